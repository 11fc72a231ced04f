/*
 * JPA entity for the command table, keyed by a caller-assigned integer commandcode, with a name, a
 * description and an update time maintained by the database; equality uses commandcode only.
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
@Table(name = "command")
public class Command implements Serializable {

	private static final long serialVersionUID = 1L;

	@Id
	@Column(name = "commandcode")
	private Integer commandcode;
	@Column(name = "commandname")
	private String commandname;
	@Column(name = "description")
	private String description;
	/**
	 * The column is excluded from INSERT and UPDATE, so only values read from the database appear
	 * here.
	 */
	@Column(name = "updatetime", insertable = false, updatable = false)
	@Temporal(TemporalType.TIMESTAMP)
	private Date updateTime;

	public Integer getCommandcode() {
		return commandcode;
	}

	public void setCommandcode(Integer commandcode) {
		this.commandcode = commandcode;
	}

	public String getCommandname() {
		return commandname;
	}

	public void setCommandname(String commandname) {
		this.commandname = commandname;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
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
		// A Command without a code equals no object except itself, so unsaved commands never merge
		// into one set entry.
		if (!(obj instanceof Command) || commandcode == null) return false;
		Command o = (Command) obj;
		return Objects.equals(commandcode, o.commandcode);
	}

	@Override
	public int hashCode() {
		return commandcode == null ? System.identityHashCode(this) : Objects.hash(commandcode);
	}

	/**
	 * Shows the description wherever the object is turned into text; returns null when no
	 * description is set.
	 */
	@Override
	public String toString() {
		return description;
	}
}
