/*
 * Maps a noteitem table row as a JPA entity, keyed by id and holding documentid, noteid, a trigger
 * type and trigger id, and a text data column, with plain getters and setters. The id is not
 * generated and must be set by the caller, and equals and hashCode use only id, falling back to
 * object identity while it is null.
 */
package ru.selnedor.cashadmin.domain.docs;

import java.io.Serializable;
import java.util.Objects;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "noteitem")
public class Noteitem implements Serializable {

	private static final long serialVersionUID = 1L;

	@Id
	@Column(name = "id")
	private Integer id;
	@Column(name = "documentid")
	private Integer documentid;
	@Column(name = "noteid")
	private Integer noteid;
	@Column(name = "triggertype")
	private Integer triggertype;
	@Column(name = "triggerid")
	private String triggerid;
	@Column(name = "data")
	private String data;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getDocumentid() {
		return documentid;
	}

	public void setDocumentid(Integer documentid) {
		this.documentid = documentid;
	}

	public Integer getNoteid() {
		return noteid;
	}

	public void setNoteid(Integer noteid) {
		this.noteid = noteid;
	}

	public Integer getTriggertype() {
		return triggertype;
	}

	public void setTriggertype(Integer triggertype) {
		this.triggertype = triggertype;
	}

	public String getTriggerid() {
		return triggerid;
	}

	public void setTriggerid(String triggerid) {
		this.triggerid = triggerid;
	}

	public String getData() {
		return data;
	}

	public void setData(String data) {
		this.data = data;
	}

	/**
	 * Two notes with the same id are equal whatever their data holds, and an unsaved note with a
	 * null id equals only itself.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj) return true;
		if (!(obj instanceof Noteitem) || id == null) return false;
		Noteitem o = (Noteitem) obj;
		return Objects.equals(id, o.id);
	}

	@Override
	public int hashCode() {
		return id == null ? System.identityHashCode(this) : Objects.hash(id);
	}
}
