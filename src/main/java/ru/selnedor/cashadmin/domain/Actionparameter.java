/*
 * Maps one named, ordered parameter value of a Cmaction, stored in actionparameter under a
 * database-generated key. The cmactioncode column is mapped twice, as a writable integer and as a
 * read-only eager Cmaction relation, and setCmaction keeps the two in step. Equality and hashing
 * use the generated key only.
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
import javax.xml.bind.annotation.XmlTransient;
import javax.persistence.TemporalType;

@Entity
@Table(name = "actionparameter")
public class Actionparameter implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * The key is null until insert, so unsaved parameters are equal only to themselves and hash by
	 * identity.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "actionparametercode")
	private Integer actionparametercode;
	@Column(name = "parameterorder")
	private Integer parameterorder;
	@Column(name = "parametername")
	private String parametername;
	@Column(name = "parametervalue")
	private String parametervalue;
	/**
	 * Hibernate writes the cmactioncode column from this field; the cmaction relation below is
	 * neither inserted nor updated.
	 */
	@Column(name = "cmactioncode")
	private Integer cmactioncode;
	/**
	 * Filled only when the row is loaded; after setCmactioncode alone, it still holds the previous
	 * object until the entity is read again.
	 */
	@ManyToOne(fetch = FetchType.EAGER)
	@JoinColumn(name = "cmactioncode", insertable = false, updatable = false)
	private Cmaction cmaction;
	@Column(name = "updatetime", insertable = false, updatable = false)
	@Temporal(TemporalType.TIMESTAMP)
	private Date updateTime;

	public Integer getActionparametercode() {
		return actionparametercode;
	}

	public void setActionparametercode(Integer actionparametercode) {
		this.actionparametercode = actionparametercode;
	}

	public Integer getParameterorder() {
		return parameterorder;
	}

	public void setParameterorder(Integer parameterorder) {
		this.parameterorder = parameterorder;
	}

	public String getParametername() {
		return parametername;
	}

	public void setParametername(String parametername) {
		this.parametername = parametername;
	}

	public String getParametervalue() {
		return parametervalue;
	}

	public void setParametervalue(String parametervalue) {
		this.parametervalue = parametervalue;
	}

	public Integer getCmactioncode() {
		return cmactioncode;
	}

	public void setCmactioncode(Integer cmactioncode) {
		this.cmactioncode = cmactioncode;
	}

	/**
	 * Excluded from JAXB XML binding, so marshalled parameters carry only cmactioncode.
	 */
	@XmlTransient
	public Cmaction getCmaction() {
		return cmaction;
	}

	/**
	 * Copies the action's code into cmactioncode so that the saved row points at the action just
	 * set; passing null clears both.
	 */
	public void setCmaction(Cmaction cmaction) {
		this.cmaction = cmaction;
		this.cmactioncode = cmaction == null ? null : cmaction.getCmactioncode();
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
		if (!(obj instanceof Actionparameter) || actionparametercode == null) return false;
		Actionparameter o = (Actionparameter) obj;
		return Objects.equals(actionparametercode, o.actionparametercode);
	}

	@Override
	public int hashCode() {
		return actionparametercode == null ? System.identityHashCode(this) : Objects.hash(actionparametercode);
	}
}
