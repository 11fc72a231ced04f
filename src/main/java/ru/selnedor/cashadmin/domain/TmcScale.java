/*
 * JPA entity for a row of table tmcscale, keyed by tmcscalecode, which is also the join column to
 * Barcodes, so each row's key is a barcode string. The link to goods goes through invent, and that
 * association alone writes the tmccode column. The plain tmccode field is a read-only mirror of
 * that column, and setInvent keeps it in step. Equality and hashing use the key string alone.
 */
package ru.selnedor.cashadmin.domain;

import java.io.Serializable;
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
@Table(name = "tmcscale")
public class TmcScale implements Serializable {

	private static final long serialVersionUID = 1L;

	@Id
	@Column(name = "tmcscalecode")
	private String tmcscalecode;
	/**
	 * Shares the tmcscalecode column with the id, so it is marked not insertable or updatable and
	 * only the id field writes that column.
	 */
	@ManyToOne(fetch = FetchType.EAGER)
	@JoinColumn(name = "tmcscalecode", insertable = false, updatable = false)
	private Barcodes barcode;
	@ManyToOne(fetch = FetchType.EAGER)
	@JoinColumn(name = "tmccode")
	private Invent invent;
	/**
	 * Read-only mapping of the column that invent writes. JPA stores tmccode only through the
	 * invent association.
	 */
	@Column(name = "tmccode", insertable = false, updatable = false)
	private String tmccode;
	@Column(name = "tmcscalegroupcode")
	private String tmcscalegroupcode;
	@Column(name = "plu")
	private Integer plu;
	/**
	 * JPA never writes this column; the value only arrives when the row is loaded.
	 */
	@Column(name = "updatetime", insertable = false, updatable = false)
	@Temporal(TemporalType.TIMESTAMP)
	private Date updateTime;

	public String getTmcscalecode() {
		return tmcscalecode;
	}

	public void setTmcscalecode(String tmcscalecode) {
		this.tmcscalecode = tmcscalecode;
	}

	public Barcodes getBarcode() {
		return barcode;
	}

	public void setBarcode(Barcodes barcode) {
		this.barcode = barcode;
		// Copies the barcode string into the key, so choosing a barcode also sets the id. A null
		// argument leaves the key as it was.
		if (barcode != null) tmcscalecode = barcode.getBarcode();
	}

	public Invent getInvent() {
		return invent;
	}

	public void setInvent(Invent invent) {
		this.invent = invent;
		// Unlike setBarcode, a null invent also clears tmccode, so the mirror never points at a
		// goods entry that was removed.
		tmccode = invent == null ? null : invent.getBcode();
	}

	public String getTmccode() {
		return tmccode;
	}

	public void setTmccode(String tmccode) {
		this.tmccode = tmccode;
	}

	public String getTmcscalegroupcode() {
		return tmcscalegroupcode;
	}

	public void setTmcscalegroupcode(String tmcscalegroupcode) {
		this.tmcscalegroupcode = tmcscalegroupcode;
	}

	public Integer getPlu() {
		return plu;
	}

	public void setPlu(Integer plu) {
		this.plu = plu;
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
		if (!(obj instanceof TmcScale)) return false;
		TmcScale o = (TmcScale) obj;
		return Objects.equals(tmcscalecode, o.tmcscalecode);
	}

	@Override
	public int hashCode() {
		return Objects.hash(tmcscalecode);
	}
}
