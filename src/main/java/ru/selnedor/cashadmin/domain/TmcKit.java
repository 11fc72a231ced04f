/*
 * Maps a tmckit row keyed by its string barcode, with a name. Equality and hashing follow the
 * barcode, and toString shows the name.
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
@Table(name = "tmckit")
public class TmcKit implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Set by the caller, because no generator is declared. TmcKitItem refers to a kit through this
	 * value in its kitbarcode column.
	 */
	@Id
	@Column(name = "barcode")
	private String barcode;
	@Column(name = "name")
	private String name;
	@Column(name = "updatetime", insertable = false, updatable = false)
	@Temporal(TemporalType.TIMESTAMP)
	private Date updateTime;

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

	public Date getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(Date updateTime) {
		this.updateTime = updateTime;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) return true;
		if (!(obj instanceof TmcKit)) return false;
		TmcKit o = (TmcKit) obj;
		return Objects.equals(barcode, o.barcode);
	}

	@Override
	public int hashCode() {
		return Objects.hash(barcode);
	}

	@Override
	public String toString() {
		// Returns the name, or null when none is set.
		return name;
	}
}
