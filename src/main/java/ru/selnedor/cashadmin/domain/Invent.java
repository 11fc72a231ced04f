/*
 * Maps one goods row of the tmc table, keyed by bcode, with prices, quantity limits, remains,
 * integer mode columns, alcohol fields and five VAT slots. Reference data (unit, department,
 * group, price type, currency, aspect scheme, catalog and VAT) is loaded eagerly through
 * many-to-one joins, so reading one Invent also reads every row it references. Two columns,
 * groupcode and tara_flag, are mapped twice: the entity reference writes the column and a
 * read-only String mirrors it. initDefault puts zeros into six fields that are still null;
 * equality and hashing use bcode alone.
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
@Table(name = "tmc")
public class Invent implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * This is the primary key that equals and hashCode use. It has no generator, so the caller
	 * sets it, and it must be set before the entity goes into a hash-based collection or its hash
	 * will change.
	 */
	@Id
	@Column(name = "bcode")
	private String bcode;
	/**
	 * A goods code separate from the key; the invent join in HotKeyInvent matches its inventcode
	 * against this column rather than against bcode.
	 */
	@Column(name = "code")
	private String code;
	@Column(name = "name")
	private String name;
	@Column(name = "articul")
	private String articul;
	/**
	 * This join and the other eager joins in this class have no NotFound handling, unlike the
	 * joins in HotKeyInvent and InventGroup, and each referenced row is loaded together with the
	 * goods row.
	 */
	@ManyToOne(fetch = FetchType.EAGER)
	@JoinColumn(name = "measure")
	private Units measure;
	@Column(name = "price")
	private BigDecimal price;
	@Column(name = "minprice")
	private BigDecimal minprice;
	@Column(name = "minretailprice")
	private BigDecimal minretailprice;
	@Column(name = "cquant")
	private BigDecimal cquant;
	@ManyToOne(fetch = FetchType.EAGER)
	@JoinColumn(name = "dcode")
	private Dept dcode;
	@Column(name = "remain")
	private BigDecimal remain;
	@Column(name = "remaindate")
	@Temporal(TemporalType.TIMESTAMP)
	private Date remainDate;
	/**
	 * The group reference is the writable mapping of the groupcode column. The String field below
	 * reads the same column and is refreshed only on reload, so setGroup does not update
	 * getGroupcode, and setGroupcode alone never changes the saved group.
	 */
	@ManyToOne(fetch = FetchType.EAGER)
	@JoinColumn(name = "groupcode")
	private InventGroup group;
	/**
	 * Read-only copy of the group's code; after setGroup(g) it still holds the old value until the
	 * row is reloaded.
	 */
	@Column(name = "groupcode", insertable = false, updatable = false)
	private String groupcode;
	@Column(name = "links")
	private Integer links;
	@ManyToOne(fetch = FetchType.EAGER)
	@JoinColumn(name = "pricetype")
	private Sprices pricetype;
	@ManyToOne(fetch = FetchType.EAGER)
	@JoinColumn(name = "valcode")
	private Valut valcode;
	@Column(name = "quantdefault")
	private BigDecimal quantdefault;
	@Column(name = "quantlimit")
	private BigDecimal quantlimit;
	@Column(name = "documentquantlimit")
	private BigDecimal documentquantlimit;
	@ManyToOne(fetch = FetchType.EAGER)
	@JoinColumn(name = "aspectschemecode")
	private Aspectscheme aspectscheme;
	/**
	 * Integer mode columns stored as given; of these, only priceMode gets a default in
	 * initDefault, so bcodeMode, deptMode, opMode and quantMode may stay null on a new row.
	 */
	@Column(name = "bcode_mode")
	private Integer bcodeMode;
	@Column(name = "dept_mode")
	private Integer deptMode;
	@Column(name = "op_mode")
	private Integer opMode;
	@Column(name = "price_mode")
	private Integer priceMode;
	@Column(name = "quant_mode")
	private Integer quantMode;
	@Column(name = "ostat")
	private Integer ostat;
	@Column(name = "tara_mode")
	private Integer tara_mode;
	@Column(name = "unit_weight")
	private BigDecimal unitWeight;
	/**
	 * Same double mapping as group: the Catalog reference writes tara_flag, joined to Catalog's
	 * primary key, and the tara_flag String below is a read-only copy that setTara_flag cannot
	 * persist.
	 */
	@ManyToOne(fetch = FetchType.EAGER)
	@JoinColumn(name = "tara_flag")
	private Catalog catalog;
	@Column(name = "tara_flag", insertable = false, updatable = false)
	private String tara_flag;
	@Column(name = "alctypecode")
	private Integer alctypecode;
	@Column(name = "alcoholpercent")
	private BigDecimal alcoholpercent;
	@Column(name = "age")
	private Integer age;
	@Column(name = "inn")
	private String inn;
	@Column(name = "kpp")
	private String kpp;
	@Column(name = "ntin")
	private String ntin;
	@Column(name = "packagecode")
	private String packagecode;
	@Column(name = "ownertype")
	private Integer ownertype;
	@Column(name = "trucode")
	private String trucode;
	@Column(name = "paymentobject")
	private Integer paymentobject;
	@Column(name = "loyaltymode")
	private Integer loyaltymode;
	@Column(name = "extendedoptions")
	private String extendedoptions;
	/**
	 * Five separate VAT references, each with its own nullable join column; nothing in this class
	 * links them or requires any of them to be set.
	 */
	@ManyToOne(fetch = FetchType.EAGER)
	@JoinColumn(name = "vatcode1")
	private Vat vatcode1;
	@ManyToOne(fetch = FetchType.EAGER)
	@JoinColumn(name = "vatcode2")
	private Vat vatcode2;
	@ManyToOne(fetch = FetchType.EAGER)
	@JoinColumn(name = "vatcode3")
	private Vat vatcode3;
	@ManyToOne(fetch = FetchType.EAGER)
	@JoinColumn(name = "vatcode4")
	private Vat vatcode4;
	@ManyToOne(fetch = FetchType.EAGER)
	@JoinColumn(name = "vatcode5")
	private Vat vatcode5;
	/**
	 * Only the database sets this column; Hibernate neither inserts nor updates it.
	 */
	@Column(name = "updatetime", insertable = false, updatable = false)
	@Temporal(TemporalType.TIMESTAMP)
	private Date updateTime;

	/** Значения по умолчанию для нового товара (режимы и величины, не заданные панелью). */
	public void initDefault() {
		if (priceMode == null) priceMode = 0;
		if (ostat == null) ostat = 0;
		if (links == null) links = 0;
		if (tara_mode == null) tara_mode = 0;
		if (minretailprice == null) minretailprice = BigDecimal.ZERO;
		if (documentquantlimit == null) documentquantlimit = BigDecimal.ZERO;
	}

	public String getBcode() {
		return bcode;
	}

	public void setBcode(String bcode) {
		this.bcode = bcode;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getArticul() {
		return articul;
	}

	public void setArticul(String articul) {
		this.articul = articul;
	}

	public Units getMeasure() {
		return measure;
	}

	public void setMeasure(Units measure) {
		this.measure = measure;
	}

	public BigDecimal getPrice() {
		return price;
	}

	public void setPrice(BigDecimal price) {
		this.price = price;
	}

	public BigDecimal getMinprice() {
		return minprice;
	}

	public void setMinprice(BigDecimal minprice) {
		this.minprice = minprice;
	}

	public BigDecimal getMinretailprice() {
		return minretailprice;
	}

	public void setMinretailprice(BigDecimal minretailprice) {
		this.minretailprice = minretailprice;
	}

	public BigDecimal getCquant() {
		return cquant;
	}

	public void setCquant(BigDecimal cquant) {
		this.cquant = cquant;
	}

	public Dept getDcode() {
		return dcode;
	}

	public void setDcode(Dept dcode) {
		this.dcode = dcode;
	}

	public BigDecimal getRemain() {
		return remain;
	}

	public void setRemain(BigDecimal remain) {
		this.remain = remain;
	}

	public Date getRemainDate() {
		return remainDate;
	}

	public void setRemainDate(Date remainDate) {
		this.remainDate = remainDate;
	}

	public InventGroup getGroup() {
		return group;
	}

	public void setGroup(InventGroup group) {
		this.group = group;
	}

	public String getGroupcode() {
		return groupcode;
	}

	public void setGroupcode(String groupcode) {
		this.groupcode = groupcode;
	}

	public Integer getLinks() {
		return links;
	}

	public void setLinks(Integer links) {
		this.links = links;
	}

	public Sprices getPricetype() {
		return pricetype;
	}

	public void setPricetype(Sprices pricetype) {
		this.pricetype = pricetype;
	}

	public Valut getValcode() {
		return valcode;
	}

	public void setValcode(Valut valcode) {
		this.valcode = valcode;
	}

	public BigDecimal getQuantdefault() {
		return quantdefault;
	}

	public void setQuantdefault(BigDecimal quantdefault) {
		this.quantdefault = quantdefault;
	}

	public BigDecimal getQuantlimit() {
		return quantlimit;
	}

	public void setQuantlimit(BigDecimal quantlimit) {
		this.quantlimit = quantlimit;
	}

	public BigDecimal getDocumentquantlimit() {
		return documentquantlimit;
	}

	public void setDocumentquantlimit(BigDecimal documentquantlimit) {
		this.documentquantlimit = documentquantlimit;
	}

	public Aspectscheme getAspectscheme() {
		return aspectscheme;
	}

	public void setAspectscheme(Aspectscheme aspectscheme) {
		this.aspectscheme = aspectscheme;
	}

	public Integer getBcodeMode() {
		return bcodeMode;
	}

	public void setBcodeMode(Integer bcodeMode) {
		this.bcodeMode = bcodeMode;
	}

	public Integer getDeptMode() {
		return deptMode;
	}

	public void setDeptMode(Integer deptMode) {
		this.deptMode = deptMode;
	}

	public Integer getOpMode() {
		return opMode;
	}

	public void setOpMode(Integer opMode) {
		this.opMode = opMode;
	}

	public Integer getPriceMode() {
		return priceMode;
	}

	public void setPriceMode(Integer priceMode) {
		this.priceMode = priceMode;
	}

	public Integer getQuantMode() {
		return quantMode;
	}

	public void setQuantMode(Integer quantMode) {
		this.quantMode = quantMode;
	}

	public Integer getOstat() {
		return ostat;
	}

	public void setOstat(Integer ostat) {
		this.ostat = ostat;
	}

	public Integer getTara_mode() {
		return tara_mode;
	}

	public void setTara_mode(Integer tara_mode) {
		this.tara_mode = tara_mode;
	}

	public BigDecimal getUnitWeight() {
		return unitWeight;
	}

	public void setUnitWeight(BigDecimal unitWeight) {
		this.unitWeight = unitWeight;
	}

	public Catalog getCatalog() {
		return catalog;
	}

	public void setCatalog(Catalog catalog) {
		this.catalog = catalog;
	}

	public String getTara_flag() {
		return tara_flag;
	}

	public void setTara_flag(String tara_flag) {
		this.tara_flag = tara_flag;
	}

	public Integer getAlctypecode() {
		return alctypecode;
	}

	public void setAlctypecode(Integer alctypecode) {
		this.alctypecode = alctypecode;
	}

	public BigDecimal getAlcoholpercent() {
		return alcoholpercent;
	}

	public void setAlcoholpercent(BigDecimal alcoholpercent) {
		this.alcoholpercent = alcoholpercent;
	}

	public Integer getAge() {
		return age;
	}

	public void setAge(Integer age) {
		this.age = age;
	}

	public String getInn() {
		return inn;
	}

	public void setInn(String inn) {
		this.inn = inn;
	}

	public String getKpp() {
		return kpp;
	}

	public void setKpp(String kpp) {
		this.kpp = kpp;
	}

	public String getNtin() {
		return ntin;
	}

	public void setNtin(String ntin) {
		this.ntin = ntin;
	}

	public String getPackagecode() {
		return packagecode;
	}

	public void setPackagecode(String packagecode) {
		this.packagecode = packagecode;
	}

	public Integer getOwnertype() {
		return ownertype;
	}

	public void setOwnertype(Integer ownertype) {
		this.ownertype = ownertype;
	}

	public String getTrucode() {
		return trucode;
	}

	public void setTrucode(String trucode) {
		this.trucode = trucode;
	}

	public Integer getPaymentobject() {
		return paymentobject;
	}

	public void setPaymentobject(Integer paymentobject) {
		this.paymentobject = paymentobject;
	}

	public Integer getLoyaltymode() {
		return loyaltymode;
	}

	public void setLoyaltymode(Integer loyaltymode) {
		this.loyaltymode = loyaltymode;
	}

	public String getExtendedoptions() {
		return extendedoptions;
	}

	public void setExtendedoptions(String extendedoptions) {
		this.extendedoptions = extendedoptions;
	}

	public Vat getVatcode1() {
		return vatcode1;
	}

	public void setVatcode1(Vat vatcode1) {
		this.vatcode1 = vatcode1;
	}

	public Vat getVatcode2() {
		return vatcode2;
	}

	public void setVatcode2(Vat vatcode2) {
		this.vatcode2 = vatcode2;
	}

	public Vat getVatcode3() {
		return vatcode3;
	}

	public void setVatcode3(Vat vatcode3) {
		this.vatcode3 = vatcode3;
	}

	public Vat getVatcode4() {
		return vatcode4;
	}

	public void setVatcode4(Vat vatcode4) {
		this.vatcode4 = vatcode4;
	}

	public Vat getVatcode5() {
		return vatcode5;
	}

	public void setVatcode5(Vat vatcode5) {
		this.vatcode5 = vatcode5;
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
		// Objects.equals treats two nulls as equal, so unlike HotKey, goods without a bcode all
		// equal one another.
		if (!(obj instanceof Invent)) return false;
		Invent o = (Invent) obj;
		return Objects.equals(bcode, o.bcode);
	}

	@Override
	public int hashCode() {
		// Objects.hash with a single null gives a constant, so every instance without a key also
		// shares one hash.
		return Objects.hash(bcode);
	}
}
