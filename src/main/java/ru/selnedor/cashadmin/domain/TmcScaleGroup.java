/*
 * JPA entity for table tmcscalegroup, a named group keyed by the string tmcscalegroupcode.
 * TmcScale rows refer to it through their plain tmcscalegroupcode column, not through an
 * association. Equality and hashing use the code alone.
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
@Table(name = "tmcscalegroup")
public class TmcScaleGroup implements Serializable {

	private static final long serialVersionUID = 1L;

	@Id
	@Column(name = "tmcscalegroupcode")
	private String tmcscalegroupcode;
	@Column(name = "name")
	private String name;
	@Column(name = "description")
	private String description;
	/**
	 * JPA never writes this column on insert or update; it is only loaded.
	 */
	@Column(name = "updatetime", insertable = false, updatable = false)
	@Temporal(TemporalType.TIMESTAMP)
	private Date updateTime;

	public String getTmcscalegroupcode() {
		return tmcscalegroupcode;
	}

	public void setTmcscalegroupcode(String tmcscalegroupcode) {
		this.tmcscalegroupcode = tmcscalegroupcode;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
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
		if (!(obj instanceof TmcScaleGroup)) return false;
		TmcScaleGroup o = (TmcScaleGroup) obj;
		// Two instances with the same code are equal even if their other fields differ, so a set
		// keeps one entry per code.
		return Objects.equals(tmcscalegroupcode, o.tmcscalegroupcode);
	}

	@Override
	public int hashCode() {
		return Objects.hash(tmcscalegroupcode);
	}

	@Override
	public String toString() {
		// Returns name so lists and choosers show the group by its name; the result is null when
		// name is unset.
		return name;
	}
}
