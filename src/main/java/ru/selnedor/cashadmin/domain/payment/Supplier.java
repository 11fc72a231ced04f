/*
 * Maps the supplier table to an entity keyed by a string code that the caller assigns rather than
 * the database. Equality, hashing and the name-based toString follow the other payment entities.
 */
package ru.selnedor.cashadmin.domain.payment;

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
@Table(name = "supplier")
public class Supplier implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * No generator here, so code must be set before the entity is saved.
	 */
	@Id
	@Column(name = "code")
	private String code;
	@Column(name = "name")
	private String name;
	@Column(name = "phone")
	private String phone;
	@Column(name = "inn")
	private String inn;
	@Column(name = "updatetime", insertable = false, updatable = false)
	@Temporal(TemporalType.TIMESTAMP)
	private Date updateTime;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getInn() {
		return inn;
	}

	public void setInn(String inn) {
		this.inn = inn;
	}

	public Date getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(Date updateTime) {
		this.updateTime = updateTime;
	}

	/**
	 * Two suppliers with the same code are equal; one without a code equals only itself.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj) return true;
		if (!(obj instanceof Supplier) || code == null) return false;
		Supplier o = (Supplier) obj;
		return Objects.equals(code, o.code);
	}

	/**
	 * Hash comes from the code when present, otherwise from the object identity.
	 */
	@Override
	public int hashCode() {
		return code == null ? System.identityHashCode(this) : Objects.hash(code);
	}

	@Override
	public String toString() {
		return name;
	}
}
