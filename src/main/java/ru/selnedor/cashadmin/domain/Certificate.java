/*
 * JPA entity for the certificate table keyed by a caller-assigned integer code. It describes a
 * certificate type by name, a string range, a sum with minimum, maximum and multiple bounds, a
 * tmccode, a regex pattern and a database-maintained update time. Equality and hashing use the
 * code, or object identity while it is null.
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
@Table(name = "certificate")
public class Certificate implements Serializable {

	private static final long serialVersionUID = 1L;

	@Id
	@Column(name = "code")
	private Integer code;
	@Column(name = "name")
	private String name;
	/**
	 * The range bounds are strings, so they keep leading zeros. If compared as text they order
	 * character by character, so "9" sorts after "10".
	 */
	@Column(name = "rangefrom")
	private String rangefrom;
	@Column(name = "rangeto")
	private String rangeto;
	/**
	 * Amounts are BigDecimal, whose equals also compares scale, so 5.0 differs from 5.00; use
	 * compareTo when checking a sum against minsum, maxsum or multiplesum.
	 */
	@Column(name = "sum")
	private BigDecimal sum;
	@Column(name = "tmccode")
	private String tmccode;
	@Column(name = "maxsum")
	private BigDecimal maxsum;
	@Column(name = "minsum")
	private BigDecimal minsum;
	@Column(name = "multiplesum")
	private BigDecimal multiplesum;
	@Column(name = "regexpattern")
	private String regexpattern;
	/**
	 * Not written by JPA because insertable and updatable are false; it is read back from the
	 * database.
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

	public String getRangefrom() {
		return rangefrom;
	}

	public void setRangefrom(String rangefrom) {
		this.rangefrom = rangefrom;
	}

	public String getRangeto() {
		return rangeto;
	}

	public void setRangeto(String rangeto) {
		this.rangeto = rangeto;
	}

	public BigDecimal getSum() {
		return sum;
	}

	public void setSum(BigDecimal sum) {
		this.sum = sum;
	}

	public String getTmccode() {
		return tmccode;
	}

	public void setTmccode(String tmccode) {
		this.tmccode = tmccode;
	}

	public BigDecimal getMaxsum() {
		return maxsum;
	}

	public void setMaxsum(BigDecimal maxsum) {
		this.maxsum = maxsum;
	}

	public BigDecimal getMinsum() {
		return minsum;
	}

	public void setMinsum(BigDecimal minsum) {
		this.minsum = minsum;
	}

	public BigDecimal getMultiplesum() {
		return multiplesum;
	}

	public void setMultiplesum(BigDecimal multiplesum) {
		this.multiplesum = multiplesum;
	}

	public String getRegexpattern() {
		return regexpattern;
	}

	public void setRegexpattern(String regexpattern) {
		this.regexpattern = regexpattern;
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
		if (!(obj instanceof Certificate) || code == null) return false;
		Certificate o = (Certificate) obj;
		return Objects.equals(code, o.code);
	}

	/**
	 * The hash flips from identity to code-based when code is assigned, so assign it before adding
	 * the object to hashed collections.
	 */
	@Override
	public int hashCode() {
		return code == null ? System.identityHashCode(this) : Objects.hash(code);
	}
}
