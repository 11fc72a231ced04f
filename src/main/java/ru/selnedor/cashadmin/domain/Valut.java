/*
 * JPA entity for table valut, with one row per integer code set by the caller; no id is generated.
 * It maps text, integer, decimal and flag columns one to one, with plain accessors that hold no
 * logic. equals and hashCode use code alone, and toString returns name for display.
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
@Table(name = "valut")
public class Valut implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Not generated, so the code must be assigned before persisting. Two instances with the same
	 * code are equal whatever their other fields hold.
	 */
	@Id
	@Column(name = "code")
	private Integer code;
	@Column(name = "chr")
	private String chr;
	@Column(name = "name")
	private String name;
	@Column(name = "type")
	private String type;
	@Column(name = "decpoint")
	private Integer decpoint;
	@Column(name = "round")
	private Integer round;
	@Column(name = "operation")
	private Integer operation;
	/**
	 * BigDecimal keeps the stored decimal value exact, without the binary rounding of double.
	 * Compare rates with compareTo rather than equals, since equals also compares scale: 1.0 and
	 * 1.00 are not equal.
	 */
	@Column(name = "rate")
	private BigDecimal rate;
	@Column(name = "ratecb")
	private BigDecimal ratecb;
	@Column(name = "payprocdir")
	private String payprocdir;
	@Column(name = "payprocmodule")
	private String payprocmodule;
	/**
	 * Integer wrapper fields load a NULL column as null, so callers that unbox them need a null
	 * check first.
	 */
	@Column(name = "merchantid")
	private Integer merchantid;
	@Column(name = "stat")
	private Integer stat;
	@Column(name = "mode")
	private Integer mode;
	/**
	 * Boolean wrappers keep NULL distinct from false.
	 */
	@Column(name = "drawer")
	private Boolean drawer;
	@Column(name = "ishidden")
	private Boolean ishidden;
	/**
	 * Marked not insertable or updatable: JPA only reads this timestamp and ignores setUpdateTime
	 * when saving.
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

	public String getChr() {
		return chr;
	}

	public void setChr(String chr) {
		this.chr = chr;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public Integer getDecpoint() {
		return decpoint;
	}

	public void setDecpoint(Integer decpoint) {
		this.decpoint = decpoint;
	}

	public Integer getRound() {
		return round;
	}

	public void setRound(Integer round) {
		this.round = round;
	}

	public Integer getOperation() {
		return operation;
	}

	public void setOperation(Integer operation) {
		this.operation = operation;
	}

	public BigDecimal getRate() {
		return rate;
	}

	public void setRate(BigDecimal rate) {
		this.rate = rate;
	}

	public BigDecimal getRatecb() {
		return ratecb;
	}

	public void setRatecb(BigDecimal ratecb) {
		this.ratecb = ratecb;
	}

	public String getPayprocdir() {
		return payprocdir;
	}

	public void setPayprocdir(String payprocdir) {
		this.payprocdir = payprocdir;
	}

	public String getPayprocmodule() {
		return payprocmodule;
	}

	public void setPayprocmodule(String payprocmodule) {
		this.payprocmodule = payprocmodule;
	}

	public Integer getMerchantid() {
		return merchantid;
	}

	public void setMerchantid(Integer merchantid) {
		this.merchantid = merchantid;
	}

	public Integer getStat() {
		return stat;
	}

	public void setStat(Integer stat) {
		this.stat = stat;
	}

	public Integer getMode() {
		return mode;
	}

	public void setMode(Integer mode) {
		this.mode = mode;
	}

	public Boolean getDrawer() {
		return drawer;
	}

	public void setDrawer(Boolean drawer) {
		this.drawer = drawer;
	}

	public Boolean getIshidden() {
		return ishidden;
	}

	public void setIshidden(Boolean ishidden) {
		this.ishidden = ishidden;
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
		if (!(obj instanceof Valut)) return false;
		Valut o = (Valut) obj;
		// Compares only code, so a loaded row and a detached copy with edited fields are still
		// equal.
		return Objects.equals(code, o.code);
	}

	@Override
	public int hashCode() {
		return Objects.hash(code);
	}

	@Override
	public String toString() {
		// Returns name, which is null when unset.
		return name;
	}
}
