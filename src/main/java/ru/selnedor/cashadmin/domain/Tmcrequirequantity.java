/*
 * JPA entity for table tmcrequirequantity, with one row per goods code. Its key, tmccode, is also
 * the join column to Invent. The association is read-only, so setTmc copies the goods code into
 * the key. That key is what JPA writes and what equals and hashCode compare.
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
@Table(name = "tmcrequirequantity")
public class Tmcrequirequantity implements Serializable {

	private static final long serialVersionUID = 1L;

	@Id
	@Column(name = "tmccode")
	private String tmccode;
	/**
	 * Marked not insertable or updatable because the id field already owns the tmccode column.
	 */
	@ManyToOne(fetch = FetchType.EAGER)
	@JoinColumn(name = "tmccode", insertable = false, updatable = false)
	private Invent tmc;
	/**
	 * Loaded only; JPA writes nothing to this column.
	 */
	@Column(name = "updatetime", insertable = false, updatable = false)
	@Temporal(TemporalType.TIMESTAMP)
	private Date updateTime;

	public String getTmccode() {
		return tmccode;
	}

	public void setTmccode(String tmccode) {
		this.tmccode = tmccode;
	}

	public Invent getTmc() {
		return tmc;
	}

	public void setTmc(Invent tmc) {
		this.tmc = tmc;
		// A null tmc leaves tmccode as it was.
		if (tmc != null) tmccode = tmc.getBcode();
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
		if (!(obj instanceof Tmcrequirequantity)) return false;
		Tmcrequirequantity o = (Tmcrequirequantity) obj;
		return Objects.equals(tmccode, o.tmccode);
	}

	@Override
	public int hashCode() {
		return Objects.hash(tmccode);
	}
}
