/*
 * Maps a gift row to a JPA entity with plain accessors. documentid and goodsitemid are bare
 * Integer columns, so no Fiscaldocument or Goodsitem is loaded with it. Equality and hashing use
 * giftid once it is set.
 */
package ru.selnedor.cashadmin.domain.docs;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Objects;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "gift")
public class Gift implements Serializable {

	private static final long serialVersionUID = 1L;

	@Id
	@Column(name = "giftid")
	private Integer giftid;
	@Column(name = "documentid")
	private Integer documentid;
	@Column(name = "goodsitemid")
	private Integer goodsitemid;
	@Column(name = "bcode")
	private String bcode;
	@Column(name = "name")
	private String name;
	/**
	 * Held as Integer, not boolean, so any stored number or null passes through unchanged.
	 */
	@Column(name = "isfiscal")
	private Integer isfiscal;
	/**
	 * BigDecimal keeps fractional quantities exact.
	 */
	@Column(name = "quant")
	private BigDecimal quant;

	public Integer getGiftid() {
		return giftid;
	}

	public void setGiftid(Integer giftid) {
		this.giftid = giftid;
	}

	public Integer getDocumentid() {
		return documentid;
	}

	public void setDocumentid(Integer documentid) {
		this.documentid = documentid;
	}

	public Integer getGoodsitemid() {
		return goodsitemid;
	}

	public void setGoodsitemid(Integer goodsitemid) {
		this.goodsitemid = goodsitemid;
	}

	public String getBcode() {
		return bcode;
	}

	public void setBcode(String bcode) {
		this.bcode = bcode;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Integer getIsfiscal() {
		return isfiscal;
	}

	public void setIsfiscal(Integer isfiscal) {
		this.isfiscal = isfiscal;
	}

	public BigDecimal getQuant() {
		return quant;
	}

	public void setQuant(BigDecimal quant) {
		this.quant = quant;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) return true;
		if (!(obj instanceof Gift) || giftid == null) return false;
		Gift o = (Gift) obj;
		return Objects.equals(giftid, o.giftid);
	}

	@Override
	public int hashCode() {
		// Identity hash until giftid is set, then Objects.hash(giftid), e.g. giftid 5 gives 36, so
		// assign the id before adding the gift to a HashSet.
		return giftid == null ? System.identityHashCode(this) : Objects.hash(giftid);
	}
}
