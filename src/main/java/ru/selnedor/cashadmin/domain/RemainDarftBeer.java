/*
 * Maps a remaindraftbeer row keyed by the string markingcode. The row carries a name, connect and
 * expiration timestamps, a volume and an eagerly loaded Barcodes reference. The barcode column is
 * mapped twice: through the barcodes association, which JPA writes, and as a read-only string. The
 * two setters do not update each other. After setBarcodes the string keeps its old value until the
 * entity is reloaded, and setBarcode changes nothing in the stored row.
 */
package ru.selnedor.cashadmin.domain;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "remaindraftbeer")
public class RemainDarftBeer implements Serializable {

	private static final long serialVersionUID = 1L;

	@Id
	@Column(name = "markingcode")
	private String markingcode;
	/**
	 * Loaded together with this entity because the fetch is eager. This is the only mapping that
	 * writes the barcode column.
	 */
	@ManyToOne(fetch = FetchType.EAGER)
	@JoinColumn(name = "barcode")
	private Barcodes barcodes;
	/**
	 * Filled from the column on load, which lets the code be read without going through the
	 * association.
	 */
	@Column(name = "barcode", insertable = false, updatable = false)
	private String barcode;
	@Column(name = "name")
	private String name;
	@Column(name = "connectdate")
	@Temporal(TemporalType.TIMESTAMP)
	private Date connectdate;
	@Column(name = "expirationdate")
	@Temporal(TemporalType.TIMESTAMP)
	private Date expirationdate;
	@Column(name = "volume")
	private BigDecimal volume;
	@Column(name = "updatetime", insertable = false, updatable = false)
	@Temporal(TemporalType.TIMESTAMP)
	private Date updateTime;

	public String getMarkingcode() {
		return markingcode;
	}

	public void setMarkingcode(String markingcode) {
		this.markingcode = markingcode;
	}

	public Barcodes getBarcodes() {
		return barcodes;
	}

	public void setBarcodes(Barcodes barcodes) {
		this.barcodes = barcodes;
	}

	public String getBarcode() {
		return barcode;
	}

	public void setBarcode(String barcode) {
		this.barcode = barcode;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Date getConnectdate() {
		return connectdate;
	}

	public void setConnectdate(Date connectdate) {
		this.connectdate = connectdate;
	}

	public Date getExpirationdate() {
		return expirationdate;
	}

	public void setExpirationdate(Date expirationdate) {
		this.expirationdate = expirationdate;
	}

	public BigDecimal getVolume() {
		return volume;
	}

	public void setVolume(BigDecimal volume) {
		this.volume = volume;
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
		if (!(obj instanceof RemainDarftBeer)) return false;
		RemainDarftBeer o = (RemainDarftBeer) obj;
		// Compares marking codes only, and hashCode hashes the same field, so both follow the
		// primary key.
		return Objects.equals(markingcode, o.markingcode);
	}

	@Override
	public int hashCode() {
		return Objects.hash(markingcode);
	}
}
