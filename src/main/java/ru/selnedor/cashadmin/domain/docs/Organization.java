/*
 * Maps an organization table row (id, code, name and inn) as a JPA entity; the id is assigned by
 * the caller, and equality and hashing use only organizationId, with object identity standing in
 * while it is null.
 */
package ru.selnedor.cashadmin.domain.docs;

import java.io.Serializable;
import java.util.Objects;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "organization")
public class Organization implements Serializable {

	private static final long serialVersionUID = 1L;

	@Id
	@Column(name = "organizationid")
	private Integer organizationId;
	@Column(name = "code")
	private String code;
	@Column(name = "name")
	private String name;
	@Column(name = "inn")
	private String inn;

	public Integer getOrganizationId() {
		return organizationId;
	}

	public void setOrganizationId(Integer organizationId) {
		this.organizationId = organizationId;
	}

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

	public String getInn() {
		return inn;
	}

	public void setInn(String inn) {
		this.inn = inn;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) return true;
		if (!(obj instanceof Organization) || organizationId == null) return false;
		Organization o = (Organization) obj;
		return Objects.equals(organizationId, o.organizationId);
	}

	@Override
	public int hashCode() {
		return organizationId == null ? System.identityHashCode(this) : Objects.hash(organizationId);
	}

	/**
	 * String conversion yields only the name, so an organization with no name prints as null (for
	 * example through String.valueOf), and two organizations with the same name print alike.
	 */
	@Override
	public String toString() {
		return name;
	}
}
