/*
 * Maps table note: a note with an id, a name, a type, a trigger type, a flag for keeping the
 * result and a template stored as large text. It also carries a dialog template object and a
 * dialog parameter container, which JPA does not store and XML binding skips. The template string
 * is therefore the only persisted form of this data. Equality and hash use the id, and toString
 * shows the name.
 */
package ru.selnedor.cashadmin.domain;

import java.io.Serializable;
import java.util.Date;
import java.util.Objects;
import ru.selnedor.cashadmin.domain.dict.notes.DialogParamContainer;
import ru.selnedor.cashadmin.domain.dict.notes.DialogTemlate;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Lob;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Transient;
import javax.xml.bind.annotation.XmlTransient;

@Entity
@Table(name = "note")
public class Note implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * No generator, so the id must be set before persist.
	 */
	@Id
	@Column(name = "id")
	private Integer id;
	@Column(name = "name")
	private String name;
	@Column(name = "type")
	private Integer type;
	@Column(name = "triggertype")
	private Integer triggertype;
	/**
	 * A Boolean that may be null when the column holds no value.
	 */
	@Column(name = "saveresult")
	private Boolean saveresult;
	/**
	 * With Lob the template is mapped as a large text column, so it is not bound by a short string
	 * length.
	 */
	@Column(name = "template")
	@Lob
	private String template;
	/**
	 * Transient, so it is null after each load until code fills it; changes to it are not saved
	 * unless they are also written into template.
	 */
	@Transient
	private DialogTemlate dialogTemlate;
	/**
	 * Transient as well: not saved and null after each load.
	 */
	@Transient
	private DialogParamContainer dialogParams;
	@Column(name = "updatetime", insertable = false, updatable = false)
	@Temporal(TemporalType.TIMESTAMP)
	private Date updateTime;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Integer getType() {
		return type;
	}

	public void setType(Integer type) {
		this.type = type;
	}

	public Integer getTriggertype() {
		return triggertype;
	}

	public void setTriggertype(Integer triggertype) {
		this.triggertype = triggertype;
	}

	public Boolean getSaveresult() {
		return saveresult;
	}

	public void setSaveresult(Boolean saveresult) {
		this.saveresult = saveresult;
	}

	public String getTemplate() {
		return template;
	}

	public void setTemplate(String template) {
		this.template = template;
	}

	/**
	 * XmlTransient on the getter makes JAXB leave this property out when it writes or reads XML.
	 */
	@XmlTransient
	public DialogTemlate getDialogTemlate() {
		return dialogTemlate;
	}

	public void setDialogTemlate(DialogTemlate dialogTemlate) {
		this.dialogTemlate = dialogTemlate;
	}

	/**
	 * JAXB skips this property in the same way.
	 */
	@XmlTransient
	public DialogParamContainer getDialogParams() {
		return dialogParams;
	}

	public void setDialogParams(DialogParamContainer dialogParams) {
		this.dialogParams = dialogParams;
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
		if (!(obj instanceof Note)) return false;
		Note o = (Note) obj;
		// Two notes with null ids compare equal, and hashCode agrees with that.
		return Objects.equals(id, o.id);
	}

	@Override
	public int hashCode() {
		return Objects.hash(id);
	}

	@Override
	public String toString() {
		// Returns the name for display, or null if it is unset.
		return name;
	}
}
