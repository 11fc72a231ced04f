/*
 * Maps table macro: a macro code with its name. Equality and hash rest on the code, and toString
 * shows the name.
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
@Table(name = "macro")
public class Macro implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * There is no generator here, so the caller must assign the code before persisting; its
	 * parameter rows refer to it.
	 */
	@Id
	@Column(name = "macrocode")
	private Integer macrocode;
	@Column(name = "macroname")
	private String macroname;
	@Column(name = "updatetime", insertable = false, updatable = false)
	@Temporal(TemporalType.TIMESTAMP)
	private Date updateTime;

	public Integer getMacrocode() {
		return macrocode;
	}

	public void setMacrocode(Integer macrocode) {
		this.macrocode = macrocode;
	}

	public String getMacroname() {
		return macroname;
	}

	public void setMacroname(String macroname) {
		this.macroname = macroname;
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
		if (!(obj instanceof Macro)) return false;
		Macro o = (Macro) obj;
		// Two macros with null codes compare equal, since Objects.equals treats two nulls as
		// equal.
		return Objects.equals(macrocode, o.macrocode);
	}

	@Override
	public int hashCode() {
		return Objects.hash(macrocode);
	}

	@Override
	public String toString() {
		// Shown as its name in lists; when macroname is unset this returns null.
		return macroname;
	}
}
