/*
 * Maps a doctype lookup row, an integer key and its display name. Equality and hashing use only
 * the key, and toString returns the name, which is null when unset.
 */
package ru.selnedor.cashadmin.domain.docs;

import java.io.Serializable;
import java.util.Objects;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "doctype")
public class Doctype implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * The key column is also named doctype, and it is the column that Document's doctype
	 * association joins on.
	 */
	@Id
	@Column(name = "doctype")
	private Integer doctype;
	@Column(name = "name")
	private String name;

	public Integer getDoctype() {
		return doctype;
	}

	public void setDoctype(Integer doctype) {
		this.doctype = doctype;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) return true;
		if (!(obj instanceof Doctype) || doctype == null) return false;
		Doctype o = (Doctype) obj;
		return Objects.equals(doctype, o.doctype);
	}

	@Override
	public int hashCode() {
		return doctype == null ? System.identityHashCode(this) : Objects.hash(doctype);
	}

	@Override
	public String toString() {
		return name;
	}
}
