/*
 * JPA entity for the catalog table keyed by a caller-assigned string catalogid, holding a name, an
 * integer type, an image string and a database-maintained update time. getName and toString both
 * return catalogname. Equality and hashing use catalogid, or object identity while it is null.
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
@Table(name = "catalog")
public class Catalog implements Serializable {

	private static final long serialVersionUID = 1L;

	@Id
	@Column(name = "catalogid")
	private String catalogid;
	@Column(name = "catalogname")
	private String catalogname;
	@Column(name = "type")
	private Integer type;
	@Column(name = "image")
	private String image;
	@Column(name = "updatetime", insertable = false, updatable = false)
	@Temporal(TemporalType.TIMESTAMP)
	private Date updateTime;

	public String getCatalogid() {
		return catalogid;
	}

	public void setCatalogid(String catalogid) {
		this.catalogid = catalogid;
	}

	public String getCatalogname() {
		return catalogname;
	}

	public void setCatalogname(String catalogname) {
		this.catalogname = catalogname;
	}

	public Integer getType() {
		return type;
	}

	public void setType(Integer type) {
		this.type = type;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public Date getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(Date updateTime) {
		this.updateTime = updateTime;
	}

	/**
	 * Read-only alias of getCatalogname; there is no matching setName, so renaming goes through
	 * setCatalogname.
	 */
	public String getName() {
		return catalogname;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) return true;
		if (!(obj instanceof Catalog) || catalogid == null) return false;
		Catalog o = (Catalog) obj;
		return Objects.equals(catalogid, o.catalogid);
	}

	/**
	 * Identity hash until catalogid is assigned; set the id before putting the object into hashed
	 * collections.
	 */
	@Override
	public int hashCode() {
		return catalogid == null ? System.identityHashCode(this) : Objects.hash(catalogid);
	}

	/**
	 * Returns null when catalogname is null.
	 */
	@Override
	public String toString() {
		return catalogname;
	}
}
