/*
 * Holds the columns shared by the tprices mappings: bcode and tindex as key parts, plus name,
 * price and a read-only update time. Each subclass maps documentid and effectivedate and decides
 * which of them is also a key part. getPk builds the old-style key from whatever the subclass
 * returns. equals compares all four values, but only between instances of exactly the same class.
 */
package ru.selnedor.cashadmin.domain;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Id;
import javax.persistence.MappedSuperclass;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * Дополнительная цена товара (таблица tprices). Общая часть версий:
 * {@link InventPriceV40} (ключ bcode, tindex, documentid) и {@link InventPriceV138} (ключ bcode, tindex, effectivedate).
 */
@MappedSuperclass
public abstract class InventPrice implements Serializable {

	private static final long serialVersionUID = 1L;

	@Id
	@Column(name = "bcode")
	private String bcode;
	@Id
	@Column(name = "tindex")
	private Integer tindex;
	@Column(name = "name")
	private String name;
	@Column(name = "price")
	private BigDecimal price;
	@Column(name = "updatetime", insertable = false, updatable = false)
	@Temporal(TemporalType.TIMESTAMP)
	private Date updateTime;

	/**
	 * Declared abstract so the shared equals and getPk can read the value whether a subclass maps
	 * it as a key part or as a plain column.
	 */
	public abstract String getDocumentid();

	public abstract void setDocumentid(String documentid);

	public abstract Date getEffectivedate();

	public abstract void setEffectivedate(Date effectivedate);

	/** Ключ старого вида (bcode, tindex, documentid). */
	public InventPricePKOld getPk() {
		// Builds a new key on each call from the current values; for InventPriceV138, documentid
		// is a plain column, so two rows that differ only by effectivedate give equal keys.
		return new InventPricePKOld(bcode, tindex, getDocumentid());
	}

	public String getBcode() {
		return bcode;
	}

	public void setBcode(String bcode) {
		this.bcode = bcode;
	}

	public Integer getTindex() {
		return tindex;
	}

	public void setTindex(Integer tindex) {
		this.tindex = tindex;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public BigDecimal getPrice() {
		return price;
	}

	public void setPrice(BigDecimal price) {
		this.price = price;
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
		// Uses getClass rather than instanceof, so a row of one subclass never equals a row of
		// another subclass with the same values.
		if (obj == null || obj.getClass() != getClass()) return false;
		InventPrice o = (InventPrice) obj;
		return Objects.equals(bcode, o.bcode) && Objects.equals(tindex, o.tindex)
				&& Objects.equals(getDocumentid(), o.getDocumentid()) && Objects.equals(getEffectivedate(), o.getEffectivedate());
	}

	@Override
	public int hashCode() {
		// Hashes only bcode and tindex, a subset of what equals compares, so equal objects still
		// hash alike, while rows that differ only by document or date share a hash.
		return Objects.hash(bcode, tindex);
	}
}
