/*
 * Maps a role row keyed by the integer rolecode, with a name and the list of Rolecommand rows that
 * point at it. The list is loaded eagerly by a separate select. It is the inverse side, so the
 * foreign key lives in Rolecommand.role, and changes made only to this list are not written.
 * Equality uses rolecode, and toString renders the name.
 */
package ru.selnedor.cashadmin.domain;

import java.io.Serializable;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.Id;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import org.hibernate.annotations.Fetch;
import org.hibernate.annotations.FetchMode;

@Entity
@Table(name = "role")
public class Role implements Serializable {

	private static final long serialVersionUID = 1L;

	@Id
	@Column(name = "rolecode")
	private Integer rolecode;
	@Column(name = "rolename")
	private String rolename;
	/**
	 * mappedBy makes Rolecommand.role the owning side. FetchMode.SELECT loads this list with its
	 * own query rather than a join whenever a role is loaded.
	 */
	@OneToMany(mappedBy = "role", fetch = FetchType.EAGER)
	@Fetch(FetchMode.SELECT)
	private List<Rolecommand> rolecommands;
	@Column(name = "updatetime", insertable = false, updatable = false)
	@Temporal(TemporalType.TIMESTAMP)
	private Date updateTime;

	public Integer getRolecode() {
		return rolecode;
	}

	public void setRolecode(Integer rolecode) {
		this.rolecode = rolecode;
	}

	public String getRolename() {
		return rolename;
	}

	public void setRolename(String rolename) {
		this.rolename = rolename;
	}

	public List<Rolecommand> getRolecommands() {
		return rolecommands;
	}

	public void setRolecommands(List<Rolecommand> rolecommands) {
		this.rolecommands = rolecommands;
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
		if (!(obj instanceof Role)) return false;
		Role o = (Role) obj;
		// Compares role codes only, so two roles without a code are equal.
		return Objects.equals(rolecode, o.rolecode);
	}

	@Override
	public int hashCode() {
		return Objects.hash(rolecode);
	}

	@Override
	public String toString() {
		// Returns the name, or null when none is set.
		return rolename;
	}
}
