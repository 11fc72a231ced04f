/*
 * Maps table mol: a person record keyed by a string code, with name, rank, inn, login, password
 * and the time the password was last changed. Equality and hash use the code, and toString shows
 * the name.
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
@Table(name = "mol")
public class Mol implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * A string key with no generator; it must be assigned before persist.
	 */
	@Id
	@Column(name = "code")
	private String code;
	@Column(name = "name")
	private String name;
	@Column(name = "rank")
	private String rank;
	@Column(name = "inn")
	private String inn;
	@Column(name = "login")
	private String login;
	/**
	 * This class stores the password string exactly as the setter received it and changes nothing
	 * about it.
	 */
	@Column(name = "password")
	private String password;
	/**
	 * Unlike updateTime this column is written, so it changes only when the caller sets it
	 * together with a new password.
	 */
	@Column(name = "passwordupdatetime")
	@Temporal(TemporalType.TIMESTAMP)
	private Date passwordupdatetime;
	/**
	 * Left out of inserts and updates; read from the row only.
	 */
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

	public String getRank() {
		return rank;
	}

	public void setRank(String rank) {
		this.rank = rank;
	}

	public String getInn() {
		return inn;
	}

	public void setInn(String inn) {
		this.inn = inn;
	}

	public String getLogin() {
		return login;
	}

	public void setLogin(String login) {
		this.login = login;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public Date getPasswordupdatetime() {
		return passwordupdatetime;
	}

	public void setPasswordupdatetime(Date passwordupdatetime) {
		this.passwordupdatetime = passwordupdatetime;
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
		if (!(obj instanceof Mol)) return false;
		Mol o = (Mol) obj;
		// Two records with null codes compare equal.
		return Objects.equals(code, o.code);
	}

	@Override
	public int hashCode() {
		return Objects.hash(code);
	}

	@Override
	public String toString() {
		// Returns the name for display, or null if it is unset.
		return name;
	}
}
