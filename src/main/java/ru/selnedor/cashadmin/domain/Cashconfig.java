/*
 * JPA entity for the cashconfig table storing a setting as a string value under its string name,
 * which is the primary key. Equality and hashing use the name, falling back to object identity
 * while it is null.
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
@Table(name = "cashconfig")
public class Cashconfig implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * equals compares names exactly, case included.
	 */
	@Id
	@Column(name = "name")
	private String name;
	@Column(name = "value")
	private String value;
	/**
	 * Set only by the database; JPA neither inserts nor updates it.
	 */
	@Column(name = "updatetime", insertable = false, updatable = false)
	@Temporal(TemporalType.TIMESTAMP)
	private Date updateTime;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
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
		if (!(obj instanceof Cashconfig) || name == null) return false;
		Cashconfig o = (Cashconfig) obj;
		return Objects.equals(name, o.name);
	}

	@Override
	public int hashCode() {
		return name == null ? System.identityHashCode(this) : Objects.hash(name);
	}
}
