/*
 * Maps table menu: a menu code with its name. Equality and hash use the code, and toString shows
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
@Table(name = "menu")
public class Menu implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * No generator, so the caller assigns the code before persist.
	 */
	@Id
	@Column(name = "menucode")
	private Integer menucode;
	@Column(name = "menuname")
	private String menuname;
	@Column(name = "updatetime", insertable = false, updatable = false)
	@Temporal(TemporalType.TIMESTAMP)
	private Date updateTime;

	public Integer getMenucode() {
		return menucode;
	}

	public void setMenucode(Integer menucode) {
		this.menucode = menucode;
	}

	public String getMenuname() {
		return menuname;
	}

	public void setMenuname(String menuname) {
		this.menuname = menuname;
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
		if (!(obj instanceof Menu)) return false;
		Menu o = (Menu) obj;
		// Two menus with null codes compare equal, since Objects.equals treats two nulls as equal.
		return Objects.equals(menucode, o.menucode);
	}

	@Override
	public int hashCode() {
		return Objects.hash(menucode);
	}

	@Override
	public String toString() {
		// Returns the name for display, or null if it is unset.
		return menuname;
	}
}
