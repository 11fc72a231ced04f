/*
 * JPA entity for one row of the cmevent table, keyed by a caller-assigned eventname string and
 * linked to at most one Macro row through the macrocode column, with equality resting on eventname
 * alone.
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
@Table(name = "cmevent")
public class Cmevent implements Serializable {

	private static final long serialVersionUID = 1L;

	@Id
	@Column(name = "eventname")
	private String eventname;
	@Column(name = "eventdescription")
	private String eventdescription;
	/**
	 * Eager fetch loads the Macro together with the event; a null macrocode leaves this field
	 * null.
	 */
	@ManyToOne(fetch = FetchType.EAGER)
	@JoinColumn(name = "macrocode")
	private Macro macro;
	/**
	 * Left out of INSERT and UPDATE, so setUpdateTime changes only the Java object; the value
	 * comes from the database when the row is read.
	 */
	@Column(name = "updatetime", insertable = false, updatable = false)
	@Temporal(TemporalType.TIMESTAMP)
	private Date updateTime;

	public String getEventname() {
		return eventname;
	}

	public void setEventname(String eventname) {
		this.eventname = eventname;
	}

	public String getEventdescription() {
		return eventdescription;
	}

	public void setEventdescription(String eventdescription) {
		this.eventdescription = eventdescription;
	}

	public Macro getMacro() {
		return macro;
	}

	public void setMacro(Macro macro) {
		this.macro = macro;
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
		if (!(obj instanceof Cmevent) || eventname == null) return false;
		Cmevent o = (Cmevent) obj;
		return Objects.equals(eventname, o.eventname);
	}

	/**
	 * Falls back to the identity hash while eventname is null, in line with equals; assign the
	 * name before adding the object to a hash-based collection, since the hash changes once it is
	 * set.
	 */
	@Override
	public int hashCode() {
		return eventname == null ? System.identityHashCode(this) : Objects.hash(eventname);
	}
}
