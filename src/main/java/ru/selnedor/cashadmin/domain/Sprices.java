/*
 * Maps an sprices row keyed by the integer code, with a name and two Boolean columns, type and
 * oncheck. Equality and hashing use the code alone, and toString shows the name.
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
@Table(name = "sprices")
public class Sprices implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Set by the caller, because no generator is declared.
	 */
	@Id
	@Column(name = "code")
	private Integer code;
	@Column(name = "name")
	private String name;
	/**
	 * A Boolean wrapper, like oncheck, so a NULL column loads as null rather than false, and
	 * unboxing it then throws.
	 */
	@Column(name = "type")
	private Boolean type;
	@Column(name = "oncheck")
	private Boolean oncheck;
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

	public Boolean getType() {
		return type;
	}

	public void setType(Boolean type) {
		this.type = type;
	}

	public Boolean getOncheck() {
		return oncheck;
	}

	public void setOncheck(Boolean oncheck) {
		this.oncheck = oncheck;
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
		if (!(obj instanceof Sprices)) return false;
		Sprices o = (Sprices) obj;
		return Objects.equals(code, o.code);
	}

	@Override
	public int hashCode() {
		return Objects.hash(code);
	}

	@Override
	public String toString() {
		// Returns the name, or null when none is set.
		return name;
	}
}
