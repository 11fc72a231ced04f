/*
 * JPA entity for a row of table tr, holding one translation text in a language for an object. The
 * object's key is stored in id and its kind in idtype. The four links to Invent, Barcodes, Catalog
 * and HierarchicalPicklist are transient. Each of their setters only copies that object's key into
 * id, so the last non-null one set decides id. idtype is not touched by those setters. Identity is
 * the database-generated trid.
 */
package ru.selnedor.cashadmin.domain;

import java.io.Serializable;
import java.util.Date;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Transient;

@Entity
@Table(name = "tr")
public class Tr implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Assigned by the database on insert (IDENTITY), so it is null until the entity is saved and
	 * flushed. Until then, equals treats any two new instances as equal.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "trid")
	private Integer trid;
	@Column(name = "idtype")
	private Integer idtype;
	/** The key of the translated object (goods, barcode, catalog or picklist, by idtype): set when one is chosen. */
	@Column(name = "id")
	private String id;
	@Column(name = "lang")
	private String lang;
	@Column(name = "translation")
	private String translation;
	/**
	 * Transient: none of these four links is read from or written to the table. After a load they
	 * are null, and only id carries the key.
	 */
	@Transient
	private Invent invent;
	@Transient
	private Barcodes barcode;
	@Transient
	private Catalog catalog;
	@Transient
	private HierarchicalPicklist picklist;
	@Column(name = "updatetime", insertable = false, updatable = false)
	@Temporal(TemporalType.TIMESTAMP)
	private Date updateTime;

	public Integer getTrid() {
		return trid;
	}

	public void setTrid(Integer trid) {
		this.trid = trid;
	}

	public Integer getIdtype() {
		return idtype;
	}

	public void setIdtype(Integer idtype) {
		this.idtype = idtype;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getLang() {
		return lang;
	}

	public void setLang(String lang) {
		this.lang = lang;
	}

	public String getTranslation() {
		return translation;
	}

	public void setTranslation(String translation) {
		this.translation = translation;
	}

	public Invent getInvent() {
		return invent;
	}

	public void setInvent(Invent invent) {
		this.invent = invent;
		// Writing id here overrides any key set earlier through one of the other three setters. A
		// null argument leaves id unchanged.
		if (invent != null) id = invent.getBcode();
	}

	public Barcodes getBarcode() {
		return barcode;
	}

	public void setBarcode(Barcodes barcode) {
		this.barcode = barcode;
		if (barcode != null) id = barcode.getBarcode();
	}

	public Catalog getCatalog() {
		return catalog;
	}

	public void setCatalog(Catalog catalog) {
		this.catalog = catalog;
		if (catalog != null) id = catalog.getCatalogid();
	}

	public HierarchicalPicklist getPicklist() {
		return picklist;
	}

	public void setPicklist(HierarchicalPicklist picklist) {
		this.picklist = picklist;
		if (picklist != null) id = picklist.getCode();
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
		if (!(obj instanceof Tr)) return false;
		Tr o = (Tr) obj;
		return Objects.equals(trid, o.trid);
	}

	@Override
	public int hashCode() {
		return Objects.hash(trid);
	}
}
