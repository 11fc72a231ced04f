/*
 * Maps one row of the cashierstats table to a JPA entity that holds counters and money totals
 * keyed by cashierstatsid. It has no associations. workshiftid, shopcode, cashcode and scode are
 * kept as raw integers, so linking them to other rows takes a separate query by the caller. Totals
 * are BigDecimal and pass through this class without rounding. Identity for equals and hashCode
 * rests on the id alone.
 */
package ru.selnedor.cashadmin.domain.docs;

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
@Table(name = "cashierstats")
public class Cashierstats implements Serializable {

	/**
	 * Fixed at 1 so that Java serialization treats instances written before and after a compatible
	 * field change as the same class. Changing it makes previously serialized instances
	 * unreadable.
	 */
	private static final long serialVersionUID = 1L;

	@Id
	@Column(name = "cashierstatsid")
	private Integer cashierstatsid;
	@Column(name = "workshiftid")
	private Integer workshiftid;
	@Column(name = "shopcode")
	private Integer shopcode;
	@Column(name = "cashcode")
	private Integer cashcode;
	/**
	 * TIMESTAMP keeps both the date and the time of day when the value is written and read.
	 */
	@Column(name = "date_beg")
	@Temporal(TemporalType.TIMESTAMP)
	private Date date_beg;
	@Column(name = "scode")
	private Integer scode;
	/**
	 * A money column left empty loads as null, not zero, so code that adds these totals (cash,
	 * noncash, other, refunds) must check each one for null first.
	 */
	@Column(name = "sumsale")
	private BigDecimal sumsale;
	@Column(name = "sumgain")
	private BigDecimal sumgain;
	@Column(name = "sumsalecash")
	private BigDecimal sumsalecash;
	@Column(name = "sumsalenoncash")
	private BigDecimal sumsalenoncash;
	@Column(name = "sumsaleother")
	private BigDecimal sumsaleother;
	@Column(name = "sumrefund")
	private BigDecimal sumrefund;
	@Column(name = "sumrefundcash")
	private BigDecimal sumrefundcash;
	@Column(name = "sumrefundnoncash")
	private BigDecimal sumrefundnoncash;
	/**
	 * Counts are Integer rather than int so that an empty column can be represented as null
	 * instead of being forced into a number.
	 */
	@Column(name = "countsale")
	private Integer countsale;
	@Column(name = "countrefund")
	private Integer countrefund;
	@Column(name = "countstorno")
	private Integer countstorno;
	@Column(name = "countdisc")
	private Integer countdisc;
	@Column(name = "sumstorno")
	private BigDecimal sumstorno;
	@Column(name = "timeaddposition")
	private Integer timeaddposition;
	@Column(name = "countposition")
	private Integer countposition;

	public Integer getCashierstatsid() {
		return cashierstatsid;
	}

	public void setCashierstatsid(Integer cashierstatsid) {
		this.cashierstatsid = cashierstatsid;
	}

	public Integer getWorkshiftid() {
		return workshiftid;
	}

	public void setWorkshiftid(Integer workshiftid) {
		this.workshiftid = workshiftid;
	}

	public Integer getShopcode() {
		return shopcode;
	}

	public void setShopcode(Integer shopcode) {
		this.shopcode = shopcode;
	}

	public Integer getCashcode() {
		return cashcode;
	}

	public void setCashcode(Integer cashcode) {
		this.cashcode = cashcode;
	}

	/**
	 * Returns the stored Date itself, not a copy, so mutating the result changes this entity's
	 * state.
	 */
	public Date getDate_beg() {
		return date_beg;
	}

	public void setDate_beg(Date date_beg) {
		this.date_beg = date_beg;
	}

	public Integer getScode() {
		return scode;
	}

	public void setScode(Integer scode) {
		this.scode = scode;
	}

	public BigDecimal getSumsale() {
		return sumsale;
	}

	public void setSumsale(BigDecimal sumsale) {
		this.sumsale = sumsale;
	}

	public BigDecimal getSumgain() {
		return sumgain;
	}

	public void setSumgain(BigDecimal sumgain) {
		this.sumgain = sumgain;
	}

	public BigDecimal getSumsalecash() {
		return sumsalecash;
	}

	public void setSumsalecash(BigDecimal sumsalecash) {
		this.sumsalecash = sumsalecash;
	}

	public BigDecimal getSumsalenoncash() {
		return sumsalenoncash;
	}

	public void setSumsalenoncash(BigDecimal sumsalenoncash) {
		this.sumsalenoncash = sumsalenoncash;
	}

	public BigDecimal getSumsaleother() {
		return sumsaleother;
	}

	public void setSumsaleother(BigDecimal sumsaleother) {
		this.sumsaleother = sumsaleother;
	}

	public BigDecimal getSumrefund() {
		return sumrefund;
	}

	public void setSumrefund(BigDecimal sumrefund) {
		this.sumrefund = sumrefund;
	}

	public BigDecimal getSumrefundcash() {
		return sumrefundcash;
	}

	public void setSumrefundcash(BigDecimal sumrefundcash) {
		this.sumrefundcash = sumrefundcash;
	}

	public BigDecimal getSumrefundnoncash() {
		return sumrefundnoncash;
	}

	public void setSumrefundnoncash(BigDecimal sumrefundnoncash) {
		this.sumrefundnoncash = sumrefundnoncash;
	}

	public Integer getCountsale() {
		return countsale;
	}

	public void setCountsale(Integer countsale) {
		this.countsale = countsale;
	}

	public Integer getCountrefund() {
		return countrefund;
	}

	public void setCountrefund(Integer countrefund) {
		this.countrefund = countrefund;
	}

	public Integer getCountstorno() {
		return countstorno;
	}

	public void setCountstorno(Integer countstorno) {
		this.countstorno = countstorno;
	}

	public Integer getCountdisc() {
		return countdisc;
	}

	public void setCountdisc(Integer countdisc) {
		this.countdisc = countdisc;
	}

	public BigDecimal getSumstorno() {
		return sumstorno;
	}

	public void setSumstorno(BigDecimal sumstorno) {
		this.sumstorno = sumstorno;
	}

	public Integer getTimeaddposition() {
		return timeaddposition;
	}

	public void setTimeaddposition(Integer timeaddposition) {
		this.timeaddposition = timeaddposition;
	}

	public Integer getCountposition() {
		return countposition;
	}

	public void setCountposition(Integer countposition) {
		this.countposition = countposition;
	}

	/**
	 * Two rows are equal only when both hold the same non-null cashierstatsid. For example, two
	 * instances with id 7 compare equal even if their sums differ. An instance whose id is still
	 * null equals only itself, and null or an object of another class gives false.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj) return true;
		if (!(obj instanceof Cashierstats) || cashierstatsid == null) return false;
		Cashierstats o = (Cashierstats) obj;
		return Objects.equals(cashierstatsid, o.cashierstatsid);
	}

	/**
	 * Agrees with equals: with id 7 it returns Objects.hash(7) = 31 + 7 = 38, and before an id is
	 * set it uses the identity hash. The value changes once the id is assigned, so set the id
	 * before using the object as a hash key or set member.
	 */
	@Override
	public int hashCode() {
		return cashierstatsid == null ? System.identityHashCode(this) : Objects.hash(cashierstatsid);
	}
}
