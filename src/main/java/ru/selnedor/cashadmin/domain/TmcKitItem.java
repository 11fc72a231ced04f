/*
 * Maps a tmckititem row that puts a quantity of one Barcodes item into one TmcKit, and both
 * references load eagerly. The tmccode column is written only through the invent association,
 * while a read-only string mirrors it. setInvent keeps that mirror in step with the barcode of the
 * item it receives. Identity comes from the id generated by the database.
 */
package ru.selnedor.cashadmin.domain;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "tmckititem")
public class TmcKitItem implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Set by the database on insert and null until then. equals and hashCode use it alone.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id")
	private Integer id;
	@ManyToOne(fetch = FetchType.EAGER)
	@JoinColumn(name = "kitbarcode")
	private TmcKit tmcKit;
	@ManyToOne(fetch = FetchType.EAGER)
	@JoinColumn(name = "tmccode")
	private Barcodes invent;
	/**
	 * Filled from the column on load and by setInvent; JPA never writes it.
	 */
	@Column(name = "tmccode", insertable = false, updatable = false)
	private String tmccode;
	@Column(name = "quantity")
	private BigDecimal quantity;
	@Column(name = "updatetime", insertable = false, updatable = false)
	@Temporal(TemporalType.TIMESTAMP)
	private Date updateTime;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public TmcKit getTmcKit() {
		return tmcKit;
	}

	public void setTmcKit(TmcKit tmcKit) {
		this.tmcKit = tmcKit;
	}

	public Barcodes getInvent() {
		return invent;
	}

	public void setInvent(Barcodes invent) {
		this.invent = invent;
		// Setting an item copies its barcode here, and setting null clears the mirror. The mirror
		// is therefore up to date before the entity is saved or reloaded.
		tmccode = invent == null ? null : invent.getBarcode();
	}

	public String getTmccode() {
		return tmccode;
	}

	public void setTmccode(String tmccode) {
		// Changes only the mirror. The stored tmccode follows invent, not this field.
		this.tmccode = tmccode;
	}

	public BigDecimal getQuantity() {
		return quantity;
	}

	public void setQuantity(BigDecimal quantity) {
		this.quantity = quantity;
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
		if (!(obj instanceof TmcKitItem)) return false;
		TmcKitItem o = (TmcKitItem) obj;
		// Compares ids only, so unsaved items share a null id and are equal to one another.
		return Objects.equals(id, o.id);
	}

	@Override
	public int hashCode() {
		return Objects.hash(id);
	}
}
