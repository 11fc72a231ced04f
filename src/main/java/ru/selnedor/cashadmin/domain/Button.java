/*
 * Maps a row of the button table to a JPA entity whose key, code, is assigned by the caller rather
 * than generated. It also holds a name, a tag and rate settings: an object, a type, a value and
 * the value's minimum and maximum. Equality and hashing follow the code alone, falling back to
 * object identity while the code is null.
 */
package ru.selnedor.cashadmin.domain;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.Objects;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "button")
public class Button implements Serializable {

	private static final long serialVersionUID = 1L;

	@Id
	@Column(name = "code")
	private Integer code;
	@Column(name = "name")
	private String name;
	@Column(name = "tag")
	private String tag;
	@Column(name = "rateobject")
	private Integer rateobject;
	@Column(name = "ratetype")
	private Integer ratetype;
	@Column(name = "ratevalue")
	private BigDecimal ratevalue;
	@Column(name = "minratevalue")
	private BigDecimal minratevalue;
	@Column(name = "maxratevalue")
	private BigDecimal maxratevalue;
	/**
	 * Filled only from the database: insertable and updatable are false, so JPA never writes this
	 * column and setUpdateTime changes only the in-memory copy.
	 */
	@Column(name = "updatetime", insertable = false, updatable = false)
	@Temporal(TemporalType.TIMESTAMP)
	private Date updateTime;

	public Integer getCode() {
		return code;
	}

	public void setCode(Integer code) {
		this.code = code;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getTag() {
		return tag;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	public Integer getRateobject() {
		return rateobject;
	}

	public void setRateobject(Integer rateobject) {
		this.rateobject = rateobject;
	}

	public Integer getRatetype() {
		return ratetype;
	}

	public void setRatetype(Integer ratetype) {
		this.ratetype = ratetype;
	}

	public BigDecimal getRatevalue() {
		return ratevalue;
	}

	public void setRatevalue(BigDecimal ratevalue) {
		this.ratevalue = ratevalue;
	}

	public BigDecimal getMinratevalue() {
		return minratevalue;
	}

	public void setMinratevalue(BigDecimal minratevalue) {
		this.minratevalue = minratevalue;
	}

	public BigDecimal getMaxratevalue() {
		return maxratevalue;
	}

	public void setMaxratevalue(BigDecimal maxratevalue) {
		this.maxratevalue = maxratevalue;
	}

	public Date getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(Date updateTime) {
		this.updateTime = updateTime;
	}

	/**
	 * An instance without a code equals only itself; with a code it equals any Button, including a
	 * subclass, that holds the same code.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj) return true;
		if (!(obj instanceof Button) || code == null) return false;
		Button o = (Button) obj;
		return Objects.equals(code, o.code);
	}

	@Override
	public int hashCode() {
		// The hash switches from identity to code-based once a code is set, so set the code before
		// putting the instance into a hash-based collection or it will not be found there again.
		return code == null ? System.identityHashCode(this) : Objects.hash(code);
	}
}
