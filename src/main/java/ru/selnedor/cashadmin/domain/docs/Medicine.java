/*
 * Maps a medicine row to a JPA entity whose documentid, goodsitemid and stornogoodsitemid are
 * plain Integer columns with no mapped association, so related rows are reached by querying on
 * those values. Accessors copy values in and out unchecked, and equality and hashing follow
 * medicineid once it is assigned.
 */
package ru.selnedor.cashadmin.domain.docs;

import java.io.Serializable;
import java.util.Date;
import java.util.Objects;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "medicine")
public class Medicine implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * No generation strategy is declared, so medicineid must be assigned before persisting.
	 */
	@Id
	@Column(name = "medicineid")
	private Integer medicineid;
	@Column(name = "documentid")
	private Integer documentid;
	@Column(name = "goodsitemid")
	private Integer goodsitemid;
	@Column(name = "stornogoodsitemid")
	private Integer stornogoodsitemid;
	@Column(name = "code")
	private String code;
	@Column(name = "party")
	private String party;
	@Column(name = "series")
	private String series;
	/**
	 * Mapped as DATE, so only the calendar date is stored; a value set with a time of day comes
	 * back from the database without that time part, unlike the TIMESTAMP fields elsewhere in this
	 * package.
	 */
	@Column(name = "shelflife")
	@Temporal(TemporalType.DATE)
	private Date shelflife;
	@Column(name = "producer")
	private String producer;
	@Column(name = "inn")
	private String inn;
	@Column(name = "country")
	private String country;
	@Column(name = "options")
	private String options;

	public Integer getMedicineid() {
		return medicineid;
	}

	public void setMedicineid(Integer medicineid) {
		this.medicineid = medicineid;
	}

	public Integer getDocumentid() {
		return documentid;
	}

	public void setDocumentid(Integer documentid) {
		this.documentid = documentid;
	}

	public Integer getGoodsitemid() {
		return goodsitemid;
	}

	public void setGoodsitemid(Integer goodsitemid) {
		this.goodsitemid = goodsitemid;
	}

	public Integer getStornogoodsitemid() {
		return stornogoodsitemid;
	}

	public void setStornogoodsitemid(Integer stornogoodsitemid) {
		this.stornogoodsitemid = stornogoodsitemid;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getParty() {
		return party;
	}

	public void setParty(String party) {
		this.party = party;
	}

	public String getSeries() {
		return series;
	}

	public void setSeries(String series) {
		this.series = series;
	}

	/**
	 * Returns the held Date object itself, so changing it with setTime alters the entity.
	 */
	public Date getShelflife() {
		return shelflife;
	}

	public void setShelflife(Date shelflife) {
		this.shelflife = shelflife;
	}

	public String getProducer() {
		return producer;
	}

	public void setProducer(String producer) {
		this.producer = producer;
	}

	public String getInn() {
		return inn;
	}

	public void setInn(String inn) {
		this.inn = inn;
	}

	public String getCountry() {
		return country;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public String getOptions() {
		return options;
	}

	public void setOptions(String options) {
		this.options = options;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) return true;
		// A null medicineid makes the object equal only to itself; once ids are set, two objects
		// with id 12 are equal whatever their other fields hold.
		if (!(obj instanceof Medicine) || medicineid == null) return false;
		Medicine o = (Medicine) obj;
		return Objects.equals(medicineid, o.medicineid);
	}

	@Override
	public int hashCode() {
		// Identity hash while medicineid is null and Objects.hash(medicineid) after, e.g. 12 gives
		// 31 + 12 = 43; assign the id before adding the object to a hash-based collection.
		return medicineid == null ? System.identityHashCode(this) : Objects.hash(medicineid);
	}
}
