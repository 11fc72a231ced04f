/*
 * Maps a timeperiod row that bounds a Campaign in three separate ways: a date range, a time-of-day
 * range and a pair of integer day values. When stored, dates keep only their calendar part and
 * times only their clock part. Six transient Boolean flags match the date, time and day bounds,
 * but they are never stored. They are therefore null on every loaded instance until something sets
 * them. Equality rests on timeperiodid, which the caller assigns.
 */
package ru.selnedor.cashadmin.domain;

import java.io.Serializable;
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
@Table(name = "timeperiod")
public class Timeperiod implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * No generator is declared, so the id must be set before persisting. It is also the only field
	 * that equals and hashCode use.
	 */
	@Id
	@Column(name = "timeperiodid")
	private Integer timeperiodid;
	/**
	 * Loaded eagerly together with the period through the campaignid column.
	 */
	@ManyToOne(fetch = FetchType.EAGER)
	@JoinColumn(name = "campaignid")
	private Campaign campaign;
	/**
	 * TemporalType.DATE keeps only the day, so a value of a given day at 14:30 is stored and read
	 * back as midnight of that day.
	 */
	@Column(name = "date_start")
	@Temporal(TemporalType.DATE)
	private Date date_start;
	@Column(name = "date_end")
	@Temporal(TemporalType.DATE)
	private Date date_end;
	/**
	 * TemporalType.TIME keeps only the time of day, so the date part of the Date is not stored.
	 */
	@Column(name = "time_start")
	@Temporal(TemporalType.TIME)
	private Date time_start;
	@Column(name = "time_end")
	@Temporal(TemporalType.TIME)
	private Date time_end;
	/**
	 * Plain integers with no range check here, so any value, including null, is accepted.
	 */
	@Column(name = "day_start")
	private Integer day_start;
	@Column(name = "day_end")
	private Integer day_end;
	/**
	 * Mapped to no column. Like the other five flags, it lives only in this instance, starts as
	 * null and is not restored on reload.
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
	@Column(name = "updatetime", insertable = false, updatable = false)
	@Temporal(TemporalType.TIMESTAMP)
	private Date updateTime;

	public Integer getTimeperiodid() {
		return timeperiodid;
	}

	public void setTimeperiodid(Integer timeperiodid) {
		this.timeperiodid = timeperiodid;
	}

	public Date getDate_start() {
		return date_start;
	}

	public void setDate_start(Date date_start) {
		this.date_start = date_start;
	}

	public Date getDate_end() {
		return date_end;
	}

	public void setDate_end(Date date_end) {
		this.date_end = date_end;
	}

	public Date getTime_start() {
		return time_start;
	}

	public void setTime_start(Date time_start) {
		this.time_start = time_start;
	}

	public Date getTime_end() {
		return time_end;
	}

	public void setTime_end(Date time_end) {
		this.time_end = time_end;
	}

	public Integer getDay_start() {
		return day_start;
	}

	public void setDay_start(Integer day_start) {
		this.day_start = day_start;
	}

	public Integer getDay_end() {
		return day_end;
	}

	public void setDay_end(Integer day_end) {
		this.day_end = day_end;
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

	public Campaign getCampaign() {
		return campaign;
	}

	public void setCampaign(Campaign campaign) {
		this.campaign = campaign;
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
		if (!(obj instanceof Timeperiod)) return false;
		Timeperiod o = (Timeperiod) obj;
		// Compares ids only, so two periods without an id are equal.
		return Objects.equals(timeperiodid, o.timeperiodid);
	}

	@Override
	public int hashCode() {
		return Objects.hash(timeperiodid);
	}
}
