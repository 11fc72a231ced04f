/*
 * JPA entity for table unit, keyed by an integer code that the caller sets rather than one the
 * database generates. It holds a name, a flag and frunit. Equality and hashing compare code only,
 * and toString returns name so the unit shows by its name.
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
@Table(name = "unit")
public class Units implements Serializable {

	private static final long serialVersionUID = 1L;

	@Id
	@Column(name = "code")
	private Integer code;
	@Column(name = "name")
	private String name;
	/**
	 * Boolean wrapper, so a NULL column loads as null instead of false.
	 */
	@Column(name = "flag")
	private Boolean flag;
	@Column(name = "frunit")
	private Integer frunit;
	/**
	 * JPA never writes this column; it only loads it.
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

	public Boolean getFlag() {
		return flag;
	}

	public void setFlag(Boolean flag) {
		this.flag = flag;
	}

	public Integer getFrunit() {
		return frunit;
	}

	public void setFrunit(Integer frunit) {
		this.frunit = frunit;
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
		if (!(obj instanceof Units)) return false;
		Units o = (Units) obj;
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
