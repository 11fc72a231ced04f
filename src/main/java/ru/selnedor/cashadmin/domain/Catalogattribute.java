/*
 * JPA entity for the catalogattribute table attaching attribute data to a Catalog: an attribute
 * code, an alcohol percent, an age and egaistype. The catalog is stored as a writable catalogid
 * string plus an eager read-only association on the same column, and the generated id drives
 * equality. Unlike its neighbours it has no update time.
 */
package ru.selnedor.cashadmin.domain;

import java.io.Serializable;
import java.math.BigDecimal;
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

@Entity
@Table(name = "catalogattribute")
public class Catalogattribute implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Generated by the database on insert, so equals and hashCode rely on object identity until
	 * the row is saved.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id")
	private Integer id;
	@Column(name = "catalogid")
	private String catalogid;
	/**
	 * Mapped read-only on the catalogid column; calling setCatalogid alone leaves this reference
	 * unchanged until the entity is reloaded.
	 */
	@ManyToOne(fetch = FetchType.EAGER)
	@JoinColumn(name = "catalogid", insertable = false, updatable = false)
	private Catalog catalog;
	@Column(name = "attribute")
	private Integer attribute;
	@Column(name = "alcoholpercent")
	private BigDecimal alcoholpercent;
	@Column(name = "age")
	private Integer age;
	@Column(name = "egaistype")
	private Integer egaistype;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getCatalogid() {
		return catalogid;
	}

	public void setCatalogid(String catalogid) {
		this.catalogid = catalogid;
	}

	public Catalog getCatalog() {
		return catalog;
	}

	/**
	 * Keeps catalogid in step with the object: a catalog with id "A1" stores "A1", and null clears
	 * both.
	 */
	public void setCatalog(Catalog catalog) {
		this.catalog = catalog;
		this.catalogid = catalog == null ? null : catalog.getCatalogid();
	}

	public Integer getAttribute() {
		return attribute;
	}

	public void setAttribute(Integer attribute) {
		this.attribute = attribute;
	}

	public BigDecimal getAlcoholpercent() {
		return alcoholpercent;
	}

	public void setAlcoholpercent(BigDecimal alcoholpercent) {
		this.alcoholpercent = alcoholpercent;
	}

	public Integer getAge() {
		return age;
	}

	public void setAge(Integer age) {
		this.age = age;
	}

	public Integer getEgaistype() {
		return egaistype;
	}

	public void setEgaistype(Integer egaistype) {
		this.egaistype = egaistype;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) return true;
		if (!(obj instanceof Catalogattribute) || id == null) return false;
		Catalogattribute o = (Catalogattribute) obj;
		return Objects.equals(id, o.id);
	}

	@Override
	public int hashCode() {
		return id == null ? System.identityHashCode(this) : Objects.hash(id);
	}
}
