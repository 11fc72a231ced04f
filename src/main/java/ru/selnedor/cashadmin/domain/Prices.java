/*
 * Maps a prices row keyed by an embedded PricesPK of barcode and documentid. Besides the key, the
 * row holds a price, minimum prices, a document type and an effective date range. The key parts
 * exist twice, in pk and in the read-only barcode and documentid fields, and the setters keep the
 * two copies in step. Equality and hashing rest on pk alone, and initDefault fills defaults for a
 * new record.
 */
package ru.selnedor.cashadmin.domain;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "prices")
public class Prices implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * The only mapping that writes barcode and documentid; the plain fields below mirror the same
	 * columns and are read-only.
	 */
	@EmbeddedId
	private PricesPK pk;
	@Column(name = "barcode", insertable = false, updatable = false)
	private String barcode;
	@Column(name = "documentid", insertable = false, updatable = false)
	private String documentid;
	@Column(name = "doctype")
	private Integer doctype;
	@Column(name = "effectivedate")
	@Temporal(TemporalType.TIMESTAMP)
	private Date effectivedate;
	@Column(name = "effectivedateend")
	@Temporal(TemporalType.TIMESTAMP)
	private Date effectivedateend;
	@Column(name = "price")
	private BigDecimal price;
	@Column(name = "minprice")
	private BigDecimal minprice;
	@Column(name = "minretailprice")
	private BigDecimal minretailprice;
	@Column(name = "updatetime", insertable = false, updatable = false)
	@Temporal(TemporalType.TIMESTAMP)
	private Date updateTime;

	/**
	 * Creates the key lazily, so setBarcode and setDocumentid can be called in either order on a
	 * new entity without hitting a null key.
	 */
	private PricesPK pk() {
		if (pk == null) pk = new PricesPK();
		return pk;
	}

	/** Значения по умолчанию для новой переоценки. */
	public void initDefault() {
		// Fills only null values, so a value the caller has already set is kept. Price and
		// minprice get no default.
		if (minretailprice == null) minretailprice = BigDecimal.ZERO;
		if (doctype == null) doctype = 0;
	}

	public PricesPK getPk() {
		return pk;
	}

	public void setPk(PricesPK pk) {
		this.pk = pk;
		// Copies both key parts into the mirror fields. A null key leaves the previous mirror
		// values in place.
		if (pk != null) {
			barcode = pk.getBarcode();
			documentid = pk.getDocumentid();
		}
	}

	public String getBarcode() {
		return barcode;
	}

	public void setBarcode(String barcode) {
		this.barcode = barcode;
		// Writes to both the mirror and the key, so getBarcode and getPk agree. Calling setBarcode
		// and then setDocumentid on a new entity builds one PricesPK that holds both values.
		pk().setBarcode(barcode);
	}

	public String getDocumentid() {
		return documentid;
	}

	public void setDocumentid(String documentid) {
		this.documentid = documentid;
		pk().setDocumentid(documentid);
	}

	public Integer getDoctype() {
		return doctype;
	}

	public void setDoctype(Integer doctype) {
		this.doctype = doctype;
	}

	public Date getEffectivedate() {
		return effectivedate;
	}

	public void setEffectivedate(Date effectivedate) {
		this.effectivedate = effectivedate;
	}

	public Date getEffectivedateend() {
		return effectivedateend;
	}

	public void setEffectivedateend(Date effectivedateend) {
		this.effectivedateend = effectivedateend;
	}

	public BigDecimal getPrice() {
		return price;
	}

	public void setPrice(BigDecimal price) {
		this.price = price;
	}

	public BigDecimal getMinprice() {
		return minprice;
	}

	public void setMinprice(BigDecimal minprice) {
		this.minprice = minprice;
	}

	public BigDecimal getMinretailprice() {
		return minretailprice;
	}

	public void setMinretailprice(BigDecimal minretailprice) {
		this.minretailprice = minretailprice;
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
		if (!(obj instanceof Prices)) return false;
		Prices o = (Prices) obj;
		// Compares keys only, so two entities that both lack a key are equal.
		return Objects.equals(pk, o.pk);
	}

	@Override
	public int hashCode() {
		// Objects.hash wraps pk in an array, so a null key hashes to 31.
		return Objects.hash(pk);
	}
}
