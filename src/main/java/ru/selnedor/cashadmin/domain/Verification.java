/*
 * JPA entity for table verification, keyed by an integer idverification that the caller assigns,
 * with a name, a type and an integer attribute. equals and hashCode use idverification alone, and
 * toString returns name.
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
@Table(name = "verification")
public class Verification implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * There is no generator, so idverification must be set before persisting. Two unsaved
	 * instances with null ids compare equal.
	 */
	@Id
	@Column(name = "idverification")
	private Integer idverification;
	@Column(name = "name")
	private String name;
	@Column(name = "type")
	private String type;
	/**
	 * Integer wrapper: a NULL column loads as null.
	 */
	@Column(name = "attribute")
	private Integer attribute;
	/**
	 * Only loaded: JPA leaves this column out of inserts and updates, so setUpdateTime has no
	 * effect on the stored value.
	 */
	@Column(name = "updatetime", insertable = false, updatable = false)
	@Temporal(TemporalType.TIMESTAMP)
	private Date updateTime;

	public Integer getIdverification() {
		return idverification;
	}

	public void setIdverification(Integer idverification) {
		this.idverification = idverification;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public Integer getAttribute() {
		return attribute;
	}

	public void setAttribute(Integer attribute) {
		this.attribute = attribute;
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
		if (!(obj instanceof Verification)) return false;
		Verification o = (Verification) obj;
		return Objects.equals(idverification, o.idverification);
	}

	@Override
	public int hashCode() {
		return Objects.hash(idverification);
	}

	@Override
	public String toString() {
		// Returns name for display; null when unset.
		return name;
	}
}
