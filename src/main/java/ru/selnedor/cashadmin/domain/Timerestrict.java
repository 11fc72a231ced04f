/*
 * Maps a timerestrict row that ties an alcohol percentage to a date range, a time-of-day range and
 * a pair of integer day values, with an id generated by the database. Beyond its accessors, the
 * only behaviour is equality based on the id. With no toString override, it prints in the default
 * Object form. Dates keep only their calendar part and times only their clock part.
 */
package ru.selnedor.cashadmin.domain;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "timerestrict")
public class Timerestrict implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Set by the database on insert and null until then.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "timerestrictid")
	private Integer timerestrictid;
	/**
	 * BigDecimal.equals takes scale into account, so 40.0 and 40.00 count as different. Comparing
	 * values of this field by amount takes compareTo.
	 */
	@Column(name = "alcoholpercent")
	private BigDecimal alcoholpercent;
	/**
	 * DATE storage drops the time, so a bound set at 18:00 on some day comes back as midnight of
	 * that day.
	 */
	@Column(name = "datebeg")
	@Temporal(TemporalType.DATE)
	private Date datebeg;
	@Column(name = "dateend")
	@Temporal(TemporalType.DATE)
	private Date dateend;
	/**
	 * TIME storage keeps only the clock time held in the Date.
	 */
	@Column(name = "timebeg")
	@Temporal(TemporalType.TIME)
	private Date timebeg;
	@Column(name = "timeend")
	@Temporal(TemporalType.TIME)
	private Date timeend;
	/**
	 * Plain integers with no range check, so null and any number are accepted.
	 */
	@Column(name = "daysbeg")
	private Integer daysbeg;
	@Column(name = "daysend")
	private Integer daysend;
	@Column(name = "updatetime", insertable = false, updatable = false)
	@Temporal(TemporalType.TIMESTAMP)
	private Date updateTime;

	public Integer getTimerestrictid() {
		return timerestrictid;
	}

	public void setTimerestrictid(Integer timerestrictid) {
		this.timerestrictid = timerestrictid;
	}

	public BigDecimal getAlcoholpercent() {
		return alcoholpercent;
	}

	public void setAlcoholpercent(BigDecimal alcoholpercent) {
		this.alcoholpercent = alcoholpercent;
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

	public Date getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(Date updateTime) {
		this.updateTime = updateTime;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) return true;
		if (!(obj instanceof Timerestrict)) return false;
		Timerestrict o = (Timerestrict) obj;
		// Compares ids only. Before insert all new instances share a null id, so they are equal to
		// one another and all hash to 31.
		return Objects.equals(timerestrictid, o.timerestrictid);
	}

	@Override
	public int hashCode() {
		return Objects.hash(timerestrictid);
	}
}
