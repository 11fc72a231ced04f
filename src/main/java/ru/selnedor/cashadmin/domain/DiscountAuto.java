/*
 * JPA entity for discountauto rows, each describing one discount under a database-generated id. It
 * holds the discount size and kind, date, time-of-day, day, quantity and sum ranges, card-group
 * and birthday conditions, and catalog-level quantity and sum ranges. Two eager associations hang
 * off it: a read-only Sprices scheme mirroring the writable schemecode column, kept aligned by
 * setScheme, and a Catalog that loads as null when catalogid matches no row. Equality and hash use
 * the generated id.
 */
package ru.selnedor.cashadmin.domain;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.Objects;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import org.hibernate.annotations.NotFound;
import org.hibernate.annotations.NotFoundAction;

@Entity
@Table(name = "discountauto")
public class DiscountAuto implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Assigned by the database on insert; until then equals matches only the same object and
	 * hashCode is the identity hash, and both change once the id arrives.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id")
	private Integer id;
	/**
	 * A plain integer column, not the key; rows here are identified by id.
	 */
	@Column(name = "disccode")
	private Integer disccode;
	@Column(name = "schemecode")
	private Integer schemecode;
	/**
	 * Shares the schemecode column but is never written; schemecode decides what is saved, and
	 * this object reflects it after a load.
	 */
	@ManyToOne(fetch = FetchType.EAGER)
	@JoinColumn(name = "schemecode", insertable = false, updatable = false)
	private Sprices scheme;
	@Column(name = "name")
	private String name;
	@Column(name = "disctype")
	private Integer disctype;
	@Column(name = "discmode")
	private Integer discmode;
	@Column(name = "discsize")
	private BigDecimal discsize;
	@Column(name = "rtext")
	private String rtext;
	/**
	 * Stored as a bare integer with no association, so no referenced row is loaded or checked.
	 */
	@Column(name = "pricecode")
	private Integer pricecode;
	/**
	 * The DATE mapping keeps only the calendar day of dateBeg and dateEnd.
	 */
	@Column(name = "datebeg")
	@Temporal(TemporalType.DATE)
	private Date dateBeg;
	@Column(name = "dateend")
	@Temporal(TemporalType.DATE)
	private Date dateEnd;
	/**
	 * TIME keeps only the time of day; values read back are java.sql.Time objects whose date part
	 * is the epoch day, so compare them by time of day only.
	 */
	@Column(name = "timebeg")
	@Temporal(TemporalType.TIME)
	private Date timeBeg;
	@Column(name = "timeend")
	@Temporal(TemporalType.TIME)
	private Date timeEnd;
	@Column(name = "daysbeg")
	private Integer daysBeg;
	@Column(name = "daysend")
	private Integer daysEnd;
	/**
	 * The quantity and sum bounds, like the day bounds above, are stored as given, with no check
	 * that the lower value stays below the upper one; BigDecimal keeps their exact scale.
	 */
	@Column(name = "quantbeg")
	private BigDecimal quantBeg;
	@Column(name = "quantend")
	private BigDecimal quantEnd;
	@Column(name = "sumbeg")
	private BigDecimal sumBeg;
	@Column(name = "sumend")
	private BigDecimal sumEnd;
	/**
	 * Boolean wrappers let a NULL column stay null, apart from false; unboxing such a value throws
	 * NullPointerException.
	 */
	@Column(name = "rsummode")
	private Boolean rsummode;
	@Column(name = "cardgroupcode")
	private Integer cardgroupcode;
	@Column(name = "birthdaymode")
	private Boolean birthdaymode;
	/**
	 * With NotFound IGNORE, a catalogid that points to no Catalog row loads as null instead of
	 * raising an error, so a null catalog does not prove the column is empty.
	 */
	@ManyToOne(fetch = FetchType.EAGER)
	@JoinColumn(name = "catalogid")
	@NotFound(action = NotFoundAction.IGNORE)
	private Catalog catalog;
	@Column(name = "catalogquantbeg")
	private BigDecimal catalogquantbeg;
	@Column(name = "catalogquantend")
	private BigDecimal catalogquantend;
	@Column(name = "catalogsumbeg")
	private BigDecimal catalogsumbeg;
	@Column(name = "catalogsumend")
	private BigDecimal catalogsumend;
	@Column(name = "updatetime", insertable = false, updatable = false)
	@Temporal(TemporalType.TIMESTAMP)
	private Date updateTime;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getDisccode() {
		return disccode;
	}

	public void setDisccode(Integer disccode) {
		this.disccode = disccode;
	}

	public Integer getSchemecode() {
		return schemecode;
	}

	/**
	 * Sets only the column copy; scheme still holds the previous Sprices until reload, so use
	 * setScheme when both must agree.
	 */
	public void setSchemecode(Integer schemecode) {
		this.schemecode = schemecode;
	}

	public Sprices getScheme() {
		return scheme;
	}

	public void setScheme(Sprices scheme) {
		this.scheme = scheme;
		// Keeps the writable column in step: a scheme with code 4 sets schemecode to 4, and null
		// sets both to null.
		this.schemecode = scheme == null ? null : scheme.getCode();
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Integer getDisctype() {
		return disctype;
	}

	public void setDisctype(Integer disctype) {
		this.disctype = disctype;
	}

	public Integer getDiscmode() {
		return discmode;
	}

	public void setDiscmode(Integer discmode) {
		this.discmode = discmode;
	}

	public BigDecimal getDiscsize() {
		return discsize;
	}

	public void setDiscsize(BigDecimal discsize) {
		this.discsize = discsize;
	}

	public String getRtext() {
		return rtext;
	}

	public void setRtext(String rtext) {
		this.rtext = rtext;
	}

	public Integer getPricecode() {
		return pricecode;
	}

	public void setPricecode(Integer pricecode) {
		this.pricecode = pricecode;
	}

	public Date getDateBeg() {
		return dateBeg;
	}

	public void setDateBeg(Date dateBeg) {
		this.dateBeg = dateBeg;
	}

	public Date getDateEnd() {
		return dateEnd;
	}

	public void setDateEnd(Date dateEnd) {
		this.dateEnd = dateEnd;
	}

	public Date getTimeBeg() {
		return timeBeg;
	}

	public void setTimeBeg(Date timeBeg) {
		this.timeBeg = timeBeg;
	}

	public Date getTimeEnd() {
		return timeEnd;
	}

	public void setTimeEnd(Date timeEnd) {
		this.timeEnd = timeEnd;
	}

	public Integer getDaysBeg() {
		return daysBeg;
	}

	public void setDaysBeg(Integer daysBeg) {
		this.daysBeg = daysBeg;
	}

	public Integer getDaysEnd() {
		return daysEnd;
	}

	public void setDaysEnd(Integer daysEnd) {
		this.daysEnd = daysEnd;
	}

	public BigDecimal getQuantBeg() {
		return quantBeg;
	}

	public void setQuantBeg(BigDecimal quantBeg) {
		this.quantBeg = quantBeg;
	}

	public BigDecimal getQuantEnd() {
		return quantEnd;
	}

	public void setQuantEnd(BigDecimal quantEnd) {
		this.quantEnd = quantEnd;
	}

	public BigDecimal getSumBeg() {
		return sumBeg;
	}

	public void setSumBeg(BigDecimal sumBeg) {
		this.sumBeg = sumBeg;
	}

	public BigDecimal getSumEnd() {
		return sumEnd;
	}

	public void setSumEnd(BigDecimal sumEnd) {
		this.sumEnd = sumEnd;
	}

	public Boolean getRsummode() {
		return rsummode;
	}

	public void setRsummode(Boolean rsummode) {
		this.rsummode = rsummode;
	}

	public Integer getCardgroupcode() {
		return cardgroupcode;
	}

	public void setCardgroupcode(Integer cardgroupcode) {
		this.cardgroupcode = cardgroupcode;
	}

	public Boolean getBirthdaymode() {
		return birthdaymode;
	}

	public void setBirthdaymode(Boolean birthdaymode) {
		this.birthdaymode = birthdaymode;
	}

	public Catalog getCatalog() {
		return catalog;
	}

	public void setCatalog(Catalog catalog) {
		this.catalog = catalog;
	}

	public BigDecimal getCatalogquantbeg() {
		return catalogquantbeg;
	}

	public void setCatalogquantbeg(BigDecimal catalogquantbeg) {
		this.catalogquantbeg = catalogquantbeg;
	}

	public BigDecimal getCatalogquantend() {
		return catalogquantend;
	}

	public void setCatalogquantend(BigDecimal catalogquantend) {
		this.catalogquantend = catalogquantend;
	}

	public BigDecimal getCatalogsumbeg() {
		return catalogsumbeg;
	}

	public void setCatalogsumbeg(BigDecimal catalogsumbeg) {
		this.catalogsumbeg = catalogsumbeg;
	}

	public BigDecimal getCatalogsumend() {
		return catalogsumend;
	}

	public void setCatalogsumend(BigDecimal catalogsumend) {
		this.catalogsumend = catalogsumend;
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
		if (!(obj instanceof DiscountAuto) || id == null) return false;
		DiscountAuto o = (DiscountAuto) obj;
		return Objects.equals(id, o.id);
	}

	@Override
	public int hashCode() {
		return id == null ? System.identityHashCode(this) : Objects.hash(id);
	}
}
