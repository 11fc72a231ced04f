/*
 * Maps one row of the hotkey table: a numeric key code as primary key, a display name, the
 * bybarcode Boolean and a timestamp kept by the database. Equality follows the key code once it is
 * set, and the name is also the object's display text.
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
@Table(name = "hotkey")
public class HotKey implements Serializable {

	private static final long serialVersionUID = 1L;

	@Id
	@Column(name = "hotkeycode")
	private Integer hotkeycode;
	@Column(name = "hotkeyname")
	private String hotkeyname;
	@Column(name = "bybarcode")
	private Boolean bybarcode;
	/**
	 * Mapped with insertable and updatable false, so Hibernate never writes this column; the value
	 * only arrives on reads, and setUpdateTime changes only the in-memory copy.
	 */
	@Column(name = "updatetime", insertable = false, updatable = false)
	@Temporal(TemporalType.TIMESTAMP)
	private Date updateTime;

	public Integer getHotkeycode() {
		return hotkeycode;
	}

	public void setHotkeycode(Integer hotkeycode) {
		this.hotkeycode = hotkeycode;
	}

	public String getHotkeyname() {
		return hotkeyname;
	}

	public void setHotkeyname(String hotkeyname) {
		this.hotkeyname = hotkeyname;
	}

	public Boolean getBybarcode() {
		return bybarcode;
	}

	public void setBybarcode(Boolean bybarcode) {
		this.bybarcode = bybarcode;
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
		// A hot key without a code equals only itself through the identity check above, so two
		// unsaved instances never collapse into one in a set.
		if (!(obj instanceof HotKey) || hotkeycode == null) return false;
		HotKey o = (HotKey) obj;
		return Objects.equals(hotkeycode, o.hotkeycode);
	}

	@Override
	public int hashCode() {
		// Uses the identity hash while hotkeycode is null, to match equals; the hash changes once
		// a code is set, so an instance added to a HashSet before that can no longer be found in
		// it.
		return hotkeycode == null ? System.identityHashCode(this) : Objects.hash(hotkeycode);
	}

	@Override
	public String toString() {
		// Returns null when no name is set.
		return hotkeyname;
	}
}
