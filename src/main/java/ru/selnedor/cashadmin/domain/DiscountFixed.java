/*
 * JPA entity for discountfixed rows keyed by a caller-assigned disccode with no generated value.
 * It stores the discount name, kind, mode and size, a card prefix string, three Boolean condition
 * flags and a card-sum range, plus an update time set by the database. Equality and hash follow
 * disccode.
 */
package ru.selnedor.cashadmin.domain;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.Objects;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "discountfixed")
public class DiscountFixed implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * The key is not generated, so the caller must set disccode before saving, and two objects
	 * with the same code stand for the same row.
	 */
	@Id
	@Column(name = "disccode")
	private Integer disccode;
	@Column(name = "name")
	private String name;
	@Column(name = "disctype")
	private Integer disctype;
	@Column(name = "discmode")
	private Integer discmode;
	@Column(name = "discsize")
	private BigDecimal discsize;
	@Column(name = "rtext")
	private String rtext;
	/**
	 * Kept as a free string; nothing in this class checks it against card numbers.
	 */
	@Column(name = "cardpref")
	private String cardpref;
	/**
	 * Boolean wrappers keep a NULL column as null, apart from false.
	 */
	@Column(name = "receiptmode")
	private Boolean receiptmode;
	@Column(name = "positionmode")
	private Boolean positionmode;
	@Column(name = "cardonly")
	private Boolean cardonly;
	/**
	 * BigDecimal keeps the stored scale; the range is saved as given, with no check that
	 * cardsumBeg does not exceed cardsumEnd.
	 */
	@Column(name = "cardsumbeg")
	private BigDecimal cardsumBeg;
	@Column(name = "cardsumend")
	private BigDecimal cardsumEnd;
	/**
	 * Left out of INSERT and UPDATE, so setUpdateTime affects only the Java object.
	 */
	@Column(name = "updatetime", insertable = false, updatable = false)
	@Temporal(TemporalType.TIMESTAMP)
	private Date updateTime;

	public Integer getDisccode() {
		return disccode;
	}

	public void setDisccode(Integer disccode) {
		this.disccode = disccode;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Integer getDisctype() {
		return disctype;
	}

	public void setDisctype(Integer disctype) {
		this.disctype = disctype;
	}

	public Integer getDiscmode() {
		return discmode;
	}

	public void setDiscmode(Integer discmode) {
		this.discmode = discmode;
	}

	public BigDecimal getDiscsize() {
		return discsize;
	}

	public void setDiscsize(BigDecimal discsize) {
		this.discsize = discsize;
	}

	public String getRtext() {
		return rtext;
	}

	public void setRtext(String rtext) {
		this.rtext = rtext;
	}

	public String getCardpref() {
		return cardpref;
	}

	public void setCardpref(String cardpref) {
		this.cardpref = cardpref;
	}

	public Boolean getReceiptmode() {
		return receiptmode;
	}

	public void setReceiptmode(Boolean receiptmode) {
		this.receiptmode = receiptmode;
	}

	public Boolean getPositionmode() {
		return positionmode;
	}

	public void setPositionmode(Boolean positionmode) {
		this.positionmode = positionmode;
	}

	public Boolean getCardonly() {
		return cardonly;
	}

	public void setCardonly(Boolean cardonly) {
		this.cardonly = cardonly;
	}

	public BigDecimal getCardsumBeg() {
		return cardsumBeg;
	}

	public void setCardsumBeg(BigDecimal cardsumBeg) {
		this.cardsumBeg = cardsumBeg;
	}

	public BigDecimal getCardsumEnd() {
		return cardsumEnd;
	}

	public void setCardsumEnd(BigDecimal cardsumEnd) {
		this.cardsumEnd = cardsumEnd;
	}

	public Date getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(Date updateTime) {
		this.updateTime = updateTime;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) return true;
		// A null code makes the object equal only to itself, so unsaved discounts without a code
		// never collapse into one set entry.
		if (!(obj instanceof DiscountFixed) || disccode == null) return false;
		DiscountFixed o = (DiscountFixed) obj;
		return Objects.equals(disccode, o.disccode);
	}

	@Override
	public int hashCode() {
		return disccode == null ? System.identityHashCode(this) : Objects.hash(disccode);
	}
}
