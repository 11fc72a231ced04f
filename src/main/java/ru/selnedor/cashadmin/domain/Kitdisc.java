/*
 * Maps table kitdisc: one discount row of a set, holding a type, a kind and an exact decimal
 * value. The set is loaded eagerly as a KitV36, and a set-row id is kept as a plain integer.
 * Equality and hash use kitdiscid.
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

@Entity
@Table(name = "kitdisc")
public class Kitdisc implements Serializable {

	private static final long serialVersionUID = 1L;

	@Id
	@Column(name = "kitdiscid")
	private Integer kitdiscid;
	/**
	 * Kit is a mapped superclass and not an entity, so the relation names KitV36 as its concrete
	 * target. The object loaded into this Kit-typed field is therefore a KitV36, and kitid is
	 * written from its id.
	 */
	@ManyToOne(targetEntity = KitV36.class, fetch = FetchType.EAGER)
	@JoinColumn(name = "kitid")
	private Kit kit;
	/**
	 * A plain column, not a relation: no Kitgoods is loaded, and the mapping does no check that
	 * the id exists.
	 */
	@Column(name = "kitgoodsid")
	private Integer kitgoodsid;
	@Column(name = "disctype")
	private Integer disctype;
	@Column(name = "disckind")
	private Integer disckind;
	/**
	 * BigDecimal keeps the exact decimal value from the column, with no rounding.
	 */
	@Column(name = "discval")
	private BigDecimal discval;
	@Column(name = "updatetime", insertable = false, updatable = false)
	@Temporal(TemporalType.TIMESTAMP)
	private Date updateTime;

	public Integer getKitdiscid() {
		return kitdiscid;
	}

	public void setKitdiscid(Integer kitdiscid) {
		this.kitdiscid = kitdiscid;
	}

	public Kit getKit() {
		return kit;
	}

	public void setKit(Kit kit) {
		this.kit = kit;
	}

	public Integer getDisctype() {
		return disctype;
	}

	public void setDisctype(Integer disctype) {
		this.disctype = disctype;
	}

	public Integer getDisckind() {
		return disckind;
	}

	public void setDisckind(Integer disckind) {
		this.disckind = disckind;
	}

	public BigDecimal getDiscval() {
		return discval;
	}

	public void setDiscval(BigDecimal discval) {
		this.discval = discval;
	}

	public Integer getKitgoodsid() {
		return kitgoodsid;
	}

	public void setKitgoodsid(Integer kitgoodsid) {
		this.kitgoodsid = kitgoodsid;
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
		if (!(obj instanceof Kitdisc)) return false;
		Kitdisc o = (Kitdisc) obj;
		// Two unsaved discounts with null ids compare equal here, and their hash codes match.
		return Objects.equals(kitdiscid, o.kitdiscid);
	}

	@Override
	public int hashCode() {
		return Objects.hash(kitdiscid);
	}
}
