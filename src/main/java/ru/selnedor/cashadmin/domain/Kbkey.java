/*
 * Maps table kbkey: a key code with its shown value and a context string, bound to a Cmaction that
 * is loaded together with the key. Equality and hash both use keycode only.
 */
package ru.selnedor.cashadmin.domain;

import java.io.Serializable;
import java.util.Date;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "kbkey")
public class Kbkey implements Serializable {

	private static final long serialVersionUID = 1L;

	@Id
	@Column(name = "keycode")
	private Integer keycode;
	/** Shown name of the key; empty until a key is caught (KbKeyEditPanel, KbKeyEditDialog shortens it). */
	@Column(name = "keyvalue")
	private String keyvalue = "";
	/**
	 * With EAGER fetch, each key that is loaded brings its action along. The cmactioncode column
	 * is written from the action's id, and a null action writes null.
	 */
	@ManyToOne(fetch = FetchType.EAGER)
	@JoinColumn(name = "cmactioncode")
	private Cmaction cmaction;
	@Column(name = "context")
	private String context;
	/**
	 * Left out of inserts and updates; the value comes only from a read.
	 */
	@Column(name = "updatetime", insertable = false, updatable = false)
	@Temporal(TemporalType.TIMESTAMP)
	private Date updateTime;

	public Integer getKeycode() {
		return keycode;
	}

	public void setKeycode(Integer keycode) {
		this.keycode = keycode;
	}

	public String getKeyvalue() {
		return keyvalue;
	}

	public void setKeyvalue(String keyvalue) {
		this.keyvalue = keyvalue;
	}

	public Cmaction getCmaction() {
		return cmaction;
	}

	public void setCmaction(Cmaction cmaction) {
		this.cmaction = cmaction;
	}

	public String getContext() {
		return context;
	}

	public void setContext(String context) {
		this.context = context;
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
		if (!(obj instanceof Kbkey)) return false;
		Kbkey o = (Kbkey) obj;
		// Objects.equals treats two null codes as equal, so two unsaved keys match each other.
		// hashCode uses the same field, which keeps it consistent with this method.
		return Objects.equals(keycode, o.keycode);
	}

	@Override
	public int hashCode() {
		return Objects.hash(keycode);
	}
}
