/*
 * Maps table macroparameters: each row links a Macro to a Cmaction at a position given by
 * macroparameterorder. Both linked objects are loaded together with the row. The database
 * generates the id, and equality and hash rest on that id.
 */
package ru.selnedor.cashadmin.domain;

import java.io.Serializable;
import java.util.Date;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "macroparameters")
public class Macroparameters implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * With IDENTITY the id stays null until the row is inserted. Hibernate therefore inserts at
	 * persist time to read the id back. Until then, two new rows compare equal and share a hash,
	 * so a hash set of unsaved rows keeps just one of them.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "macroparametercode")
	private Integer macroparametercode;
	/**
	 * The macrocode column is written from this macro's id.
	 */
	@ManyToOne(fetch = FetchType.EAGER)
	@JoinColumn(name = "macrocode")
	private Macro macro;
	/**
	 * The cmactioncode column is written from this action's id.
	 */
	@ManyToOne(fetch = FetchType.EAGER)
	@JoinColumn(name = "cmactioncode")
	private Cmaction cmaction;
	/**
	 * A plain integer position; this mapping enforces neither uniqueness nor gaps within a macro.
	 */
	@Column(name = "macroparameterorder")
	private Integer macroparameterorder;
	@Column(name = "updatetime", insertable = false, updatable = false)
	@Temporal(TemporalType.TIMESTAMP)
	private Date updateTime;

	public Integer getMacroparametercode() {
		return macroparametercode;
	}

	public void setMacroparametercode(Integer macroparametercode) {
		this.macroparametercode = macroparametercode;
	}

	public Macro getMacro() {
		return macro;
	}

	public void setMacro(Macro macro) {
		this.macro = macro;
	}

	public Cmaction getCmaction() {
		return cmaction;
	}

	public void setCmaction(Cmaction cmaction) {
		this.cmaction = cmaction;
	}

	public Integer getMacroparameterorder() {
		return macroparameterorder;
	}

	public void setMacroparameterorder(Integer macroparameterorder) {
		this.macroparameterorder = macroparameterorder;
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
		if (!(obj instanceof Macroparameters)) return false;
		Macroparameters o = (Macroparameters) obj;
		return Objects.equals(macroparametercode, o.macroparametercode);
	}

	@Override
	public int hashCode() {
		return Objects.hash(macroparametercode);
	}
}
