/*
 * Maps one row of aspectvalueset, a named set under an Aspectscheme with its own price, packing
 * price, remain and remain timestamp. The scheme is loaded eagerly with the row and written
 * through the aspectschemecode column. Equality and hashing use the code only, toString yields the
 * name, and updatetime is read but never written.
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
@Table(name = "aspectvalueset")
public class Aspectvalueset implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Assigned by the caller, because no generator is declared; while it is null, the object
	 * equals only itself and hashes by identity.
	 */
	@Id
	@Column(name = "aspectvaluesetcode")
	private Integer aspectvaluesetcode;
	@Column(name = "name")
	private String name;
	@Column(name = "price")
	private BigDecimal price;
	@Column(name = "packingprice")
	private BigDecimal packingprice;
	@Column(name = "remain")
	private BigDecimal remain;
	/**
	 * Unlike updatetime, this column is written on insert and update like the other fields, and
	 * its TIMESTAMP type keeps the time of day as well as the date.
	 */
	@Column(name = "remaindate")
	@Temporal(TemporalType.TIMESTAMP)
	private Date remaindate;
	/**
	 * Saving writes the scheme's code into aspectschemecode; setting null clears the link.
	 */
	@ManyToOne(fetch = FetchType.EAGER)
	@JoinColumn(name = "aspectschemecode")
	private Aspectscheme aspectscheme;
	@Column(name = "updatetime", insertable = false, updatable = false)
	@Temporal(TemporalType.TIMESTAMP)
	private Date updateTime;

	public Integer getAspectvaluesetcode() {
		return aspectvaluesetcode;
	}

	public void setAspectvaluesetcode(Integer aspectvaluesetcode) {
		this.aspectvaluesetcode = aspectvaluesetcode;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public BigDecimal getPrice() {
		return price;
	}

	public void setPrice(BigDecimal price) {
		this.price = price;
	}

	public BigDecimal getPackingprice() {
		return packingprice;
	}

	public void setPackingprice(BigDecimal packingprice) {
		this.packingprice = packingprice;
	}

	public BigDecimal getRemain() {
		return remain;
	}

	public void setRemain(BigDecimal remain) {
		this.remain = remain;
	}

	public Date getRemaindate() {
		return remaindate;
	}

	public void setRemaindate(Date remaindate) {
		this.remaindate = remaindate;
	}

	public Aspectscheme getAspectscheme() {
		return aspectscheme;
	}

	public void setAspectscheme(Aspectscheme aspectscheme) {
		this.aspectscheme = aspectscheme;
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
		if (!(obj instanceof Aspectvalueset) || aspectvaluesetcode == null) return false;
		Aspectvalueset o = (Aspectvalueset) obj;
		return Objects.equals(aspectvaluesetcode, o.aspectvaluesetcode);
	}

	@Override
	public int hashCode() {
		return aspectvaluesetcode == null ? System.identityHashCode(this) : Objects.hash(aspectvaluesetcode);
	}

	/**
	 * Uses only the name, so two sets with the same name under different schemes print alike, and
	 * an unnamed set gives null.
	 */
	@Override
	public String toString() {
		return name;
	}
}
