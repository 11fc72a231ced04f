/*
 * Maps table medicine: one record keyed by an integer code. It holds batch details, prices,
 * packing quantities, stock on hand with the time it was taken, storage place and catalogue
 * fields. The barcode and the country are each mapped twice, once as an eagerly loaded relation
 * that writes the column and once as a read-only copy of the raw value. Equality and hash use code
 * alone.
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
@Table(name = "medicine")
public class Medicine implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * No generator, so the code must be assigned before persist.
	 */
	@Id
	@Column(name = "code")
	private Integer code;
	/**
	 * This relation owns the barcode column: changing the stored barcode means setting barcodes,
	 * and a null here stores null.
	 */
	@ManyToOne(fetch = FetchType.EAGER)
	@JoinColumn(name = "barcode")
	private Barcodes barcodes;
	/**
	 * Read-only copy of the barcode column. Its setter does not reach the database, and the field
	 * follows barcodes only after a reload.
	 */
	@Column(name = "barcode", insertable = false, updatable = false)
	private String barcode;
	@Column(name = "party")
	private String party;
	@Column(name = "series")
	private String series;
	@Column(name = "producer")
	private String producer;
	/**
	 * DATE stores only the day, so any time part given here is dropped.
	 */
	@Column(name = "shelflife")
	@Temporal(TemporalType.DATE)
	private Date shelflife;
	/**
	 * BigDecimal keeps the price exactly as stored, with no binary rounding.
	 */
	@Column(name = "price")
	private BigDecimal price;
	@Column(name = "packingprice")
	private BigDecimal packingPrice;
	/**
	 * cquant is an Integer, so it cannot hold a fraction, unlike packquant, which is a BigDecimal.
	 */
	@Column(name = "cquant")
	private Integer cquant;
	@Column(name = "packquant")
	private BigDecimal packquant;
	/**
	 * An integer stock figure. remainDatetime below keeps both date and time, so the two should be
	 * set together for them to match.
	 */
	@Column(name = "remainquant")
	private Integer remainQuant;
	@Column(name = "remaindatetime")
	@Temporal(TemporalType.TIMESTAMP)
	private Date remainDatetime;
	/**
	 * Writes countrycode from the country's id, and the country is loaded together with the
	 * medicine.
	 */
	@ManyToOne(fetch = FetchType.EAGER)
	@JoinColumn(name = "countrycode")
	private Country country;
	/**
	 * Read-only copy of countrycode; set country to change it.
	 */
	@Column(name = "countrycode", insertable = false, updatable = false)
	private Integer countryCode;
	/**
	 * DATE stores only the day of supply.
	 */
	@Column(name = "supplydate")
	@Temporal(TemporalType.DATE)
	private Date supplydate;
	@Column(name = "inn")
	private String inn;
	@Column(name = "rating")
	private Integer rating;
	@Column(name = "bonusonsale")
	private Integer bonusonsale;
	@Column(name = "row")
	private String row;
	@Column(name = "shelf")
	private String shelf;
	@Column(name = "dictcode")
	private String dictcode;
	@Column(name = "dictname")
	private String dictname;
	/**
	 * A plain integer stored as given; this class attaches no meaning to its value.
	 */
	@Column(name = "options")
	private Integer options;
	/**
	 * Left out of inserts and updates; the value is refreshed only by a read.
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

	public Barcodes getBarcodes() {
		return barcodes;
	}

	public void setBarcodes(Barcodes barcodes) {
		this.barcodes = barcodes;
	}

	public String getBarcode() {
		return barcode;
	}

	public void setBarcode(String barcode) {
		this.barcode = barcode;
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

	public String getProducer() {
		return producer;
	}

	public void setProducer(String producer) {
		this.producer = producer;
	}

	public Date getShelflife() {
		return shelflife;
	}

	public void setShelflife(Date shelflife) {
		this.shelflife = shelflife;
	}

	public BigDecimal getPrice() {
		return price;
	}

	public void setPrice(BigDecimal price) {
		this.price = price;
	}

	public BigDecimal getPackingPrice() {
		return packingPrice;
	}

	public void setPackingPrice(BigDecimal packingPrice) {
		this.packingPrice = packingPrice;
	}

	public Integer getCquant() {
		return cquant;
	}

	public void setCquant(Integer cquant) {
		this.cquant = cquant;
	}

	public BigDecimal getPackquant() {
		return packquant;
	}

	public void setPackquant(BigDecimal packquant) {
		this.packquant = packquant;
	}

	public Integer getRemainQuant() {
		return remainQuant;
	}

	public void setRemainQuant(Integer remainQuant) {
		this.remainQuant = remainQuant;
	}

	public Date getRemainDatetime() {
		return remainDatetime;
	}

	public void setRemainDatetime(Date remainDatetime) {
		this.remainDatetime = remainDatetime;
	}

	public Country getCountry() {
		return country;
	}

	public void setCountry(Country country) {
		this.country = country;
	}

	public Integer getCountryCode() {
		return countryCode;
	}

	public void setCountryCode(Integer countryCode) {
		this.countryCode = countryCode;
	}

	public Date getSupplydate() {
		return supplydate;
	}

	public void setSupplydate(Date supplydate) {
		this.supplydate = supplydate;
	}

	public String getInn() {
		return inn;
	}

	public void setInn(String inn) {
		this.inn = inn;
	}

	public Integer getRating() {
		return rating;
	}

	public void setRating(Integer rating) {
		this.rating = rating;
	}

	public Integer getBonusonsale() {
		return bonusonsale;
	}

	public void setBonusonsale(Integer bonusonsale) {
		this.bonusonsale = bonusonsale;
	}

	public String getRow() {
		return row;
	}

	public void setRow(String row) {
		this.row = row;
	}

	public String getShelf() {
		return shelf;
	}

	public void setShelf(String shelf) {
		this.shelf = shelf;
	}

	public String getDictcode() {
		return dictcode;
	}

	public void setDictcode(String dictcode) {
		this.dictcode = dictcode;
	}

	public String getDictname() {
		return dictname;
	}

	public void setDictname(String dictname) {
		this.dictname = dictname;
	}

	public Integer getOptions() {
		return options;
	}

	public void setOptions(Integer options) {
		this.options = options;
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
		if (!(obj instanceof Medicine)) return false;
		Medicine o = (Medicine) obj;
		// Two records whose codes are both null compare equal, and hashCode agrees with that.
		return Objects.equals(code, o.code);
	}

	@Override
	public int hashCode() {
		return Objects.hash(code);
	}
}
