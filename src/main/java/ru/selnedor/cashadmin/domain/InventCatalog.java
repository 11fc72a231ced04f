/*
 * Maps a tmccatalog row that links one goods item to a catalog, with an optional price and image.
 * The composite key is an InventCatalogPK reached through property access on its getter, while all
 * other state is field-mapped. setTmc, setTmccode and setCatalog copy codes into that key as they
 * are called. The tmc and catalog references and the tmccode String are read-only views of the key
 * columns, and equals and hashCode go through the key getter.
 */
package ru.selnedor.cashadmin.domain;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.Objects;

import javax.persistence.Access;
import javax.persistence.AccessType;
import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Transient;

@Entity
@Table(name = "tmccatalog")
@Access(AccessType.FIELD)
public class InventCatalog implements Serializable {

	private static final long serialVersionUID = 1L;

	@Transient
	private InventCatalogPK tmccatalogPK;
	@ManyToOne(fetch = FetchType.EAGER)
	@JoinColumn(name = "tmccode", insertable = false, updatable = false)
	private Invent tmc;
	@ManyToOne(fetch = FetchType.EAGER)
	@JoinColumn(name = "catalogid", insertable = false, updatable = false)
	private Catalog catalog;
	@Column(name = "tmccode", insertable = false, updatable = false)
	private String tmccode;
	@Column(name = "tmcprice")
	private BigDecimal tmcprice;
	@Column(name = "image")
	private String image;
	@Column(name = "updatetime", insertable = false, updatable = false)
	@Temporal(TemporalType.TIMESTAMP)
	private Date updateTime;

	/**
	 * Creates the key lazily so the setters can fill its parts in any order; getTmccatalogPK does
	 * not call this, so it returns null if no setter has run.
	 */
	private InventCatalogPK pk() {
		if (tmccatalogPK == null) tmccatalogPK = new InventCatalogPK();
		return tmccatalogPK;
	}

	/** The key with the catalog's id as it is when read: a code typed after the goods were ticked is the one written. */
	@EmbeddedId
	@Access(AccessType.PROPERTY)
	public InventCatalogPK getTmccatalogPK() {
		// Runs on every read of the key, including the reads in equals and hashCode, so the hash
		// changes if the catalog's id is changed while this entity sits in a hash set.
		if (catalog != null && tmccatalogPK != null) tmccatalogPK.setCatalogid(catalog.getCatalogid());
		return tmccatalogPK;
	}

	public void setTmccatalogPK(InventCatalogPK tmccatalogPK) {
		this.tmccatalogPK = tmccatalogPK;
	}

	public Invent getTmc() {
		return tmc;
	}

	public void setTmc(Invent tmc) {
		this.tmc = tmc;
		// A null goods item clears only the reference; the key and tmccode keep their previous
		// values.
		if (tmc != null) {
			pk().setTmccode(tmc.getBcode());
			tmccode = tmc.getBcode();
		}
	}

	public Catalog getCatalog() {
		return catalog;
	}

	public void setCatalog(Catalog catalog) {
		this.catalog = catalog;
		// Likewise, a null catalog leaves the catalogid already in the key unchanged.
		if (catalog != null) pk().setCatalogid(catalog.getCatalogid());
	}

	public String getTmccode() {
		return tmccode;
	}

	public void setTmccode(String tmccode) {
		this.tmccode = tmccode;
		// Unlike setTmc, this sets the code without an Invent reference, and the tmc field keeps
		// whatever it held before.
		pk().setTmccode(tmccode);
	}

	public BigDecimal getTmcprice() {
		return tmcprice;
	}

	public void setTmcprice(BigDecimal tmcprice) {
		this.tmcprice = tmcprice;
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

	@Override
	public boolean equals(Object obj) {
		if (this == obj) return true;
		if (!(obj instanceof InventCatalog)) return false;
		InventCatalog o = (InventCatalog) obj;
		return Objects.equals(getTmccatalogPK(), o.getTmccatalogPK());
	}

	@Override
	public int hashCode() {
		return Objects.hash(getTmccatalogPK());
	}
}
