/*
 * Defines the shared column mapping for card groups: a name, two regex strings, a discount value,
 * mode, mask and search settings, several Boolean flags, two length bounds and a
 * database-maintained update time. Being a mapped superclass it has no table of its own. An entity
 * subclass such as CardgroupV33 supplies the table and inherits these columns together with the
 * id-based equals and hashCode and the name-based toString.
 */
package ru.selnedor.cashadmin.domain;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.Objects;
import javax.persistence.Column;
import javax.persistence.Id;
import javax.persistence.MappedSuperclass;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@MappedSuperclass
public class Cardgroup implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * The key is assigned by the caller and has no generated value, so a new group needs an
	 * idcardgroup set before it is persisted.
	 */
	@Id
	@Column(name = "idcardgroup")
	private Integer idcardgroup;
	@Column(name = "name")
	private String name;
	@Column(name = "regexpattern")
	private String regexpattern;
	@Column(name = "regexrule")
	private String regexrule;
	@Column(name = "discountvalue")
	private BigDecimal discountvalue;
	@Column(name = "cardmode")
	private Integer cardmode;
	@Column(name = "inputmask")
	private Integer inputmask;
	/**
	 * The Boolean flags are wrappers and stay null when the column is null, so unboxing them
	 * directly throws NullPointerException; compare with Boolean.TRUE instead.
	 */
	@Column(name = "showinfo")
	private Boolean showinfo;
	@Column(name = "printinfo")
	private Boolean printinfo;
	@Column(name = "notaddemptycard")
	private Boolean notaddemptycard;
	@Column(name = "additionalregistration")
	private Boolean additionalregistration;
	@Column(name = "searchrule")
	private Integer searchrule;
	@Column(name = "userawdata")
	private Boolean userawdata;
	/**
	 * lenbeg and lenend are plain nullable Integers; no range or order between them is checked
	 * here.
	 */
	@Column(name = "lenbeg")
	private Integer lenbeg;
	@Column(name = "lenend")
	private Integer lenend;
	/**
	 * Never written by JPA because insertable and updatable are false; the stored value is only
	 * read back on load.
	 */
	@Column(name = "updatetime", insertable = false, updatable = false)
	@Temporal(TemporalType.TIMESTAMP)
	private Date updateTime;

	public Integer getIdcardgroup() {
		return idcardgroup;
	}

	public void setIdcardgroup(Integer idcardgroup) {
		this.idcardgroup = idcardgroup;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getRegexpattern() {
		return regexpattern;
	}

	public void setRegexpattern(String regexpattern) {
		this.regexpattern = regexpattern;
	}

	public String getRegexrule() {
		return regexrule;
	}

	public void setRegexrule(String regexrule) {
		this.regexrule = regexrule;
	}

	public BigDecimal getDiscountvalue() {
		return discountvalue;
	}

	public void setDiscountvalue(BigDecimal discountvalue) {
		this.discountvalue = discountvalue;
	}

	public Integer getCardmode() {
		return cardmode;
	}

	public void setCardmode(Integer cardmode) {
		this.cardmode = cardmode;
	}

	public Integer getInputmask() {
		return inputmask;
	}

	public void setInputmask(Integer inputmask) {
		this.inputmask = inputmask;
	}

	public Boolean getShowinfo() {
		return showinfo;
	}

	public void setShowinfo(Boolean showinfo) {
		this.showinfo = showinfo;
	}

	public Boolean getPrintinfo() {
		return printinfo;
	}

	public void setPrintinfo(Boolean printinfo) {
		this.printinfo = printinfo;
	}

	public Boolean getNotaddemptycard() {
		return notaddemptycard;
	}

	public void setNotaddemptycard(Boolean notaddemptycard) {
		this.notaddemptycard = notaddemptycard;
	}

	public Boolean getAdditionalregistration() {
		return additionalregistration;
	}

	public void setAdditionalregistration(Boolean additionalregistration) {
		this.additionalregistration = additionalregistration;
	}

	public Integer getSearchrule() {
		return searchrule;
	}

	public void setSearchrule(Integer searchrule) {
		this.searchrule = searchrule;
	}

	public Boolean getUserawdata() {
		return userawdata;
	}

	public void setUserawdata(Boolean userawdata) {
		this.userawdata = userawdata;
	}

	public Integer getLenbeg() {
		return lenbeg;
	}

	public void setLenbeg(Integer lenbeg) {
		this.lenbeg = lenbeg;
	}

	public Integer getLenend() {
		return lenend;
	}

	public void setLenend(Integer lenend) {
		this.lenend = lenend;
	}

	public Date getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(Date updateTime) {
		this.updateTime = updateTime;
	}

	/**
	 * Uses instanceof Cardgroup, so an instance of any subclass matches another with the same
	 * non-null idcardgroup; one without an id equals only itself.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj) return true;
		if (!(obj instanceof Cardgroup) || idcardgroup == null) return false;
		Cardgroup o = (Cardgroup) obj;
		return Objects.equals(idcardgroup, o.idcardgroup);
	}

	/**
	 * The hash changes from identity to id-based when idcardgroup is assigned, so assign it before
	 * storing the object in hashed collections.
	 */
	@Override
	public int hashCode() {
		return idcardgroup == null ? System.identityHashCode(this) : Objects.hash(idcardgroup);
	}

	@Override
	public String toString() {
		return name;
	}
}
