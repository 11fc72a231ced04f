/*
 * Maps one row of table tmcsalerestrict: a restriction keyed by a string code and tied to a goods
 * code, with optional begin and end bounds held as dates, times and integer day values. Next to
 * the stored columns it carries six transient Boolean flags, one per bound, that JPA neither reads
 * nor writes. It also holds a numeric copy of the code computed by the database and an update time
 * kept on the database side. Identity rests on the code alone.
 */
package ru.selnedor.cashadmin.domain;

import java.io.Serializable;
import java.util.Date;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Transient;

import org.hibernate.annotations.Formula;

@Entity
@Table(name = "tmcsalerestrict")
public class InventSaleRestrict implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * The key is a string assigned by the caller, with no generator, so it must be set before the
	 * row is persisted.
	 */
	@Id
	@Column(name = "salerestrictcode")
	private String salerestrictcode;
	/** The code as a number: the greatest one gives the next code (InventEditDialog). */
	@Formula("salerestrictcode + 0")
	private Long salerestrictcodeInt;
	@Column(name = "tmccode")
	private String tmccode;
	/**
	 * DATE keeps only the day, so a time of day set on datebeg or dateend is not stored.
	 */
	@Column(name = "datebeg")
	@Temporal(TemporalType.DATE)
	private Date datebeg;
	@Column(name = "dateend")
	@Temporal(TemporalType.DATE)
	private Date dateend;
	/**
	 * TIME keeps only the time of day, so the date part of timebeg or timeend is not stored.
	 */
	@Column(name = "timebeg")
	@Temporal(TemporalType.TIME)
	private Date timebeg;
	@Column(name = "timeend")
	@Temporal(TemporalType.TIME)
	private Date timeend;
	@Column(name = "daysbeg")
	private Integer daysbeg;
	@Column(name = "daysend")
	private Integer daysend;
	/**
	 * Transient flags start as null, are not saved, and are null again on every reload; whoever
	 * uses them must fill them after loading.
	 */
	@Transient
	private Boolean isDateBeg;
	@Transient
	private Boolean isDateEnd;
	@Transient
	private Boolean isTimeBeg;
	@Transient
	private Boolean isTimeEnd;
	@Transient
	private Boolean isDaysBeg;
	@Transient
	private Boolean isDaysEnd;
	/**
	 * Insert and update statements leave this column out, so a value set through the setter is
	 * never saved; it changes only on reload.
	 */
	@Column(name = "updatetime", insertable = false, updatable = false)
	@Temporal(TemporalType.TIMESTAMP)
	private Date updateTime;

	public String getSalerestrictcode() {
		return salerestrictcode;
	}

	public void setSalerestrictcode(String salerestrictcode) {
		this.salerestrictcode = salerestrictcode;
	}

	public String getTmccode() {
		return tmccode;
	}

	public void setTmccode(String tmccode) {
		this.tmccode = tmccode;
	}

	public Date getDatebeg() {
		return datebeg;
	}

	public void setDatebeg(Date datebeg) {
		this.datebeg = datebeg;
	}

	public Date getDateend() {
		return dateend;
	}

	public void setDateend(Date dateend) {
		this.dateend = dateend;
	}

	public Date getTimebeg() {
		return timebeg;
	}

	public void setTimebeg(Date timebeg) {
		this.timebeg = timebeg;
	}

	public Date getTimeend() {
		return timeend;
	}

	public void setTimeend(Date timeend) {
		this.timeend = timeend;
	}

	public Integer getDaysbeg() {
		return daysbeg;
	}

	public void setDaysbeg(Integer daysbeg) {
		this.daysbeg = daysbeg;
	}

	public Integer getDaysend() {
		return daysend;
	}

	public void setDaysend(Integer daysend) {
		this.daysend = daysend;
	}

	public Boolean getIsDateBeg() {
		return isDateBeg;
	}

	public void setIsDateBeg(Boolean isDateBeg) {
		this.isDateBeg = isDateBeg;
	}

	public Boolean getIsDateEnd() {
		return isDateEnd;
	}

	public void setIsDateEnd(Boolean isDateEnd) {
		this.isDateEnd = isDateEnd;
	}

	public Boolean getIsTimeBeg() {
		return isTimeBeg;
	}

	public void setIsTimeBeg(Boolean isTimeBeg) {
		this.isTimeBeg = isTimeBeg;
	}

	public Boolean getIsTimeEnd() {
		return isTimeEnd;
	}

	public void setIsTimeEnd(Boolean isTimeEnd) {
		this.isTimeEnd = isTimeEnd;
	}

	public Boolean getIsDaysBeg() {
		return isDaysBeg;
	}

	public void setIsDaysBeg(Boolean isDaysBeg) {
		this.isDaysBeg = isDaysBeg;
	}

	public Boolean getIsDaysEnd() {
		return isDaysEnd;
	}

	public void setIsDaysEnd(Boolean isDaysEnd) {
		this.isDaysEnd = isDaysEnd;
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
		// A null code returns false even when both sides have a null code, so two new restrictions
		// count as equal only through the identity check above. For example, restrictions with
		// codes "7" and "7" are equal, but two with null codes are not.
		if (!(obj instanceof InventSaleRestrict) || salerestrictcode == null) return false;
		InventSaleRestrict o = (InventSaleRestrict) obj;
		return Objects.equals(salerestrictcode, o.salerestrictcode);
	}

	/** One value for all: the goods dialog gives new restrictions (equal only to themselves) their code while they are keys of its map. */
	@Override
	public int hashCode() {
		return InventSaleRestrict.class.getName().hashCode();
	}
}
