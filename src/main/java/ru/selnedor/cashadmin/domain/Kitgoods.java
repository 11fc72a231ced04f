/*
 * Maps table kitgoods: one row of a set, pointing to either goods (Invent through goodscode) or a
 * Catalog, with an exact decimal quantity. The set's column is written through kitid, while the
 * kit relation only reads it. The same holds in reverse for goods, where the tmc relation writes
 * and goodscode only reads. The transient catalogChoice flag marks catalog rows in memory and is
 * never stored.
 */
package ru.selnedor.cashadmin.domain;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Transient;

@Entity
@Table(name = "kitgoods")
public class Kitgoods implements Serializable {

	private static final long serialVersionUID = 1L;

	@Id
	@Column(name = "kitgoodsid")
	private Integer kitgoodsid;
	/**
	 * This relation is read-only. Calling setKit does not change the stored set, and the row moves
	 * to another set only through kitid. The kit object matches kitid only after a reload.
	 */
	@ManyToOne(targetEntity = KitV36.class, fetch = FetchType.EAGER)
	@JoinColumn(name = "kitid", insertable = false, updatable = false)
	private Kit kit;
	/** The set's key, as the views give it: the written column. */
	@Column(name = "kitid")
	private Integer kitid;
	/**
	 * This relation writes goodscode: setting tmc changes the stored goods, and a null tmc stores
	 * null.
	 */
	@ManyToOne(fetch = FetchType.EAGER)
	@JoinColumn(name = "goodscode")
	private Invent tmc;
	/**
	 * Read-only mirror of goodscode. Setting it changes nothing in the database, and it shows the
	 * new code only after a reload.
	 */
	@Column(name = "goodscode", insertable = false, updatable = false)
	private String goodscode;
	/**
	 * Loaded eagerly; catalogid is written from this catalog's id, or as null when no catalog is
	 * set.
	 */
	@ManyToOne(fetch = FetchType.EAGER)
	@JoinColumn(name = "catalogid")
	private Catalog catalog;
	@Column(name = "quantity")
	private BigDecimal quantity;
	/** Строка набора-каталога (вид "Каталоги в наборе"), а не товара. */
	@Transient
	private boolean catalogChoice;
	/**
	 * Left out of inserts and updates; the value is filled only by a read.
	 */
	@Column(name = "updatetime", insertable = false, updatable = false)
	@Temporal(TemporalType.TIMESTAMP)
	private Date updateTime;

	public Integer getKitgoodsid() {
		return kitgoodsid;
	}

	public void setKitgoodsid(Integer kitgoodsid) {
		this.kitgoodsid = kitgoodsid;
	}

	public Kit getKit() {
		return kit;
	}

	public void setKit(Kit kit) {
		this.kit = kit;
	}

	public Integer getKitid() {
		return kitid;
	}

	public void setKitid(Integer kitid) {
		this.kitid = kitid;
	}

	public Invent getTmc() {
		return tmc;
	}

	public void setTmc(Invent tmc) {
		this.tmc = tmc;
	}

	public String getGoodscode() {
		return goodscode;
	}

	public void setGoodscode(String goodscode) {
		this.goodscode = goodscode;
	}

	public Catalog getCatalog() {
		return catalog;
	}

	public void setCatalog(Catalog catalog) {
		this.catalog = catalog;
	}

	public BigDecimal getQuantity() {
		return quantity;
	}

	public void setQuantity(BigDecimal quantity) {
		this.quantity = quantity;
	}

	public boolean isCatalogChoice() {
		return catalogChoice;
	}

	public void setCatalogChoice(boolean catalogChoice) {
		this.catalogChoice = catalogChoice;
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
		if (!(obj instanceof Kitgoods)) return false;
		Kitgoods o = (Kitgoods) obj;
		// Two unsaved rows with null ids compare equal, and they also share a hash code.
		return Objects.equals(kitgoodsid, o.kitgoodsid);
	}

	@Override
	public int hashCode() {
		return Objects.hash(kitgoodsid);
	}
}
