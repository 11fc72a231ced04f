/*
 * Maps one row of aspectscheme, a code and a name, with a read-only updatetime column. Equality
 * and hashing use the code, and toString yields the name.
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
@Table(name = "aspectscheme")
public class Aspectscheme implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * No generator is declared, so the code must be set before save; a null code makes the object
	 * equal only to itself.
	 */
	@Id
	@Column(name = "aspectschemecode")
	private Integer aspectschemecode;
	@Column(name = "aspectschemename")
	private String aspectschemename;
	/**
	 * Never written by Hibernate; the value comes only from reading the row.
	 */
	@Column(name = "updatetime", insertable = false, updatable = false)
	@Temporal(TemporalType.TIMESTAMP)
	private Date updateTime;

	public Integer getAspectschemecode() {
		return aspectschemecode;
	}

	public void setAspectschemecode(Integer aspectschemecode) {
		this.aspectschemecode = aspectschemecode;
	}

	public String getAspectschemename() {
		return aspectschemename;
	}

	public void setAspectschemename(String aspectschemename) {
		this.aspectschemename = aspectschemename;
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
		if (!(obj instanceof Aspectscheme) || aspectschemecode == null) return false;
		Aspectscheme o = (Aspectscheme) obj;
		return Objects.equals(aspectschemecode, o.aspectschemecode);
	}

	@Override
	public int hashCode() {
		return aspectschemecode == null ? System.identityHashCode(this) : Objects.hash(aspectschemecode);
	}

	/**
	 * Returns the name as it is, so toString gives null when the name is unset.
	 */
	@Override
	public String toString() {
		return aspectschemename;
	}
}
