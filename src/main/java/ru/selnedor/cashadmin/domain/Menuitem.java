/*
 * Maps table menuitem: one entry of a menu, holding the menu code, the action code and the entry's
 * position. All three are plain integer columns and not relations, so loading an entry loads
 * neither the menu nor the action. The database generates the id.
 */
package ru.selnedor.cashadmin.domain;

import java.io.Serializable;
import java.util.Date;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "menuitem")
public class Menuitem implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * The id is null until insert, and Hibernate inserts at persist time to read it back.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "menuitemcode")
	private Integer menuitemcode;
	/**
	 * A raw code, not checked against the menu table by this mapping.
	 */
	@Column(name = "menucode")
	private Integer menucode;
	@Column(name = "cmactioncode")
	private Integer cmactioncode;
	/**
	 * Position of the entry within its menu; this mapping enforces neither uniqueness nor
	 * ordering.
	 */
	@Column(name = "menuitemorder")
	private Integer menuitemorder;
	@Column(name = "updatetime", insertable = false, updatable = false)
	@Temporal(TemporalType.TIMESTAMP)
	private Date updateTime;

	public Integer getMenuitemcode() {
		return menuitemcode;
	}

	public void setMenuitemcode(Integer menuitemcode) {
		this.menuitemcode = menuitemcode;
	}

	public Integer getMenucode() {
		return menucode;
	}

	public void setMenucode(Integer menucode) {
		this.menucode = menucode;
	}

	public Integer getCmactioncode() {
		return cmactioncode;
	}

	public void setCmactioncode(Integer cmactioncode) {
		this.cmactioncode = cmactioncode;
	}

	public Integer getMenuitemorder() {
		return menuitemorder;
	}

	public void setMenuitemorder(Integer menuitemorder) {
		this.menuitemorder = menuitemorder;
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
		if (!(obj instanceof Menuitem)) return false;
		Menuitem o = (Menuitem) obj;
		// Before insert the ids are null, so two new entries compare equal and share a hash; a
		// hash set of them keeps only one.
		return Objects.equals(menuitemcode, o.menuitemcode);
	}

	@Override
	public int hashCode() {
		return Objects.hash(menuitemcode);
	}
}
