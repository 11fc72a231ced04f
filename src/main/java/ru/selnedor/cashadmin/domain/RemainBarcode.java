/*
 * Maps a remain_barcode row that holds an integer quant and a datetime for each barcode. The
 * barcode is the string primary key, and it alone decides equality and hashing.
 */
package ru.selnedor.cashadmin.domain;

import java.io.Serializable;
import java.util.Date;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "remain_barcode")
public class RemainBarcode implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Set by the caller, because no generator is declared.
	 */
	@Id
	@Column(name = "barcode")
	private String barcode;
	@Column(name = "quant")
	private Integer quant;
	@Column(name = "datetime")
	@Temporal(TemporalType.TIMESTAMP)
	private Date datetime;
	/**
	 * Never written by JPA; the database value arrives on load.
	 */
	@Column(name = "updatetime", insertable = false, updatable = false)
	@Temporal(TemporalType.TIMESTAMP)
	private Date updateTime;

	public String getBarcode() {
		return barcode;
	}

	public void setBarcode(String barcode) {
		this.barcode = barcode;
	}

	public Integer getQuant() {
		return quant;
	}

	public void setQuant(Integer quant) {
		this.quant = quant;
	}

	public Date getDatetime() {
		return datetime;
	}

	public void setDatetime(Date datetime) {
		this.datetime = datetime;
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
		if (!(obj instanceof RemainBarcode)) return false;
		RemainBarcode o = (RemainBarcode) obj;
		// Compares barcodes only, so two instances without a barcode are equal. hashCode hashes
		// the same single field.
		return Objects.equals(barcode, o.barcode);
	}

	@Override
	public int hashCode() {
		return Objects.hash(barcode);
	}
}
