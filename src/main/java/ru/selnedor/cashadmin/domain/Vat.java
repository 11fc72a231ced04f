/*
 * JPA entity for table vat, keyed by an integer code that the caller assigns, with a name, a
 * decimal rate and a mode flag. Equality and hashing use code only, and toString gives name for
 * display.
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
@Table(name = "vat")
public class Vat implements Serializable {

	private static final long serialVersionUID = 1L;

	@Id
	@Column(name = "code")
	private Integer code;
	@Column(name = "name")
	private String name;
	/**
	 * BigDecimal keeps the stored rate exact. Compare values with compareTo, because equals also
	 * checks scale.
	 */
	@Column(name = "rate")
	private BigDecimal rate;
	/**
	 * Boolean wrapper: a NULL column loads as null, not false.
	 */
	@Column(name = "mode")
	private Boolean mode;
	/**
	 * Read by JPA but never written on insert or update.
	 */
	@Column(name = "updatetime", insertable = false, updatable = false)
	@Temporal(TemporalType.TIMESTAMP)
	private Date updateTime;

	public Integer getCode() {
		return code;
	}

	public void setCode(Integer code) {
		this.code = code;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public BigDecimal getRate() {
		return rate;
	}

	public void setRate(BigDecimal rate) {
		this.rate = rate;
	}

	public Boolean getMode() {
		return mode;
	}

	public void setMode(Boolean mode) {
		this.mode = mode;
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
		if (!(obj instanceof Vat)) return false;
		Vat o = (Vat) obj;
		return Objects.equals(code, o.code);
	}

	@Override
	public int hashCode() {
		return Objects.hash(code);
	}

	@Override
	public String toString() {
		// Null when name is unset.
		return name;
	}
}
