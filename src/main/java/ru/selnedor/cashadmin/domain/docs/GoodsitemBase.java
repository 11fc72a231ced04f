/*
 * Holds the column mappings and plain getters and setters that subclass entities inherit. As a
 * mapped superclass it has no table of its own, and each entity subclass maps these columns into
 * its own table. It declares no @Id and no equals or hashCode, so each entity subclass supplies
 * its key and its equality, as Goodsitem does with goodsitemid. Because Goodsitem annotates its
 * key on a field, the provider uses field access for these inherited fields as well, and the
 * accessors serve application code. Every setter stores its argument as given, with no validation
 * or rounding.
 */
package ru.selnedor.cashadmin.domain.docs;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import javax.persistence.Column;
import javax.persistence.MappedSuperclass;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/** Поля позиции чека, общие для позиций продажи и сторно. */
@MappedSuperclass
public abstract class GoodsitemBase implements Serializable {

	/**
	 * This base class has its own serialization version, separate from each subclass's; changing
	 * it breaks reading instances serialized before the change.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * documentid is a plain Integer column with no mapped association, so the owning document is
	 * found by querying on this value.
	 */
	@Column(name = "documentid")
	private Integer documentid;
	@Column(name = "deptcode")
	private Integer deptcode;
	@Column(name = "scode")
	private Integer scode;
	@Column(name = "posnum")
	private Integer posnum;
	@Column(name = "status")
	private Integer status;
	@Column(name = "bcode")
	private String bcode;
	@Column(name = "name")
	private String name;
	/**
	 * Mapped as TIMESTAMP, keeping both the date and the time of day.
	 */
	@Column(name = "tstime")
	@Temporal(TemporalType.TIMESTAMP)
	private Date tstime;
	@Column(name = "articul")
	private String articul;
	@Column(name = "measure")
	private Integer measure;
	/**
	 * Property names keep their underscores, so the accessors are getBcode_mode and setBcode_mode
	 * and JPQL refers to bcode_mode; the same holds for bquant_mode, disc_perc, disc_abs and
	 * c_link.
	 */
	@Column(name = "bcode_mode")
	private Integer bcode_mode;
	/**
	 * Quantities, prices, discounts, sums and rates are BigDecimal so decimal values round-trip
	 * exactly; the setters keep whatever scale the caller passes, and no rounding is applied in
	 * this class.
	 */
	@Column(name = "bquant")
	private BigDecimal bquant;
	@Column(name = "bquant_mode")
	private Integer bquant_mode;
	@Column(name = "cquant")
	private BigDecimal cquant;
	@Column(name = "pricetype")
	private Integer pricetype;
	@Column(name = "pricevcode")
	private Integer pricevcode;
	/**
	 * price, minprice and pricei are stored independently; nothing here compares them or checks
	 * that price stays at or above minprice.
	 */
	@Column(name = "price")
	private BigDecimal price;
	@Column(name = "minprice")
	private BigDecimal minprice;
	@Column(name = "pricei")
	private BigDecimal pricei;
	@Column(name = "tsindex")
	private Integer tsindex;
	/**
	 * disc_perc and disc_abs are separate stored values; neither is derived from the other or
	 * applied to price here.
	 */
	@Column(name = "disc_perc")
	private BigDecimal disc_perc;
	@Column(name = "disc_abs")
	private BigDecimal disc_abs;
	/**
	 * sumi, sumb and sumn are independent columns; no method derives one from another or from the
	 * price and quantity fields.
	 */
	@Column(name = "sumi")
	private BigDecimal sumi;
	@Column(name = "sumb")
	private BigDecimal sumb;
	@Column(name = "sumn")
	private BigDecimal sumn;
	@Column(name = "opcode")
	private Integer opcode;
	/**
	 * Five fixed slots of vatcode, vatrate and vatsum mirror five column triples. Nothing here
	 * keeps the three values of a slot consistent, e.g. a vatrate1 set without vatcode1 is stored
	 * as is, and a sixth slot would need three new fields and columns.
	 */
	@Column(name = "vatcode1")
	private Integer vatcode1;
	@Column(name = "vatrate1")
	private BigDecimal vatrate1;
	@Column(name = "vatsum1")
	private BigDecimal vatsum1;
	@Column(name = "vatcode2")
	private Integer vatcode2;
	@Column(name = "vatrate2")
	private BigDecimal vatrate2;
	@Column(name = "vatsum2")
	private BigDecimal vatsum2;
	@Column(name = "vatcode3")
	private Integer vatcode3;
	@Column(name = "vatrate3")
	private BigDecimal vatrate3;
	@Column(name = "vatsum3")
	private BigDecimal vatsum3;
	@Column(name = "vatcode4")
	private Integer vatcode4;
	@Column(name = "vatrate4")
	private BigDecimal vatrate4;
	@Column(name = "vatsum4")
	private BigDecimal vatsum4;
	@Column(name = "vatcode5")
	private Integer vatcode5;
	@Column(name = "vatrate5")
	private BigDecimal vatrate5;
	@Column(name = "vatsum5")
	private BigDecimal vatsum5;
	/**
	 * code is a String column while docnum, cashcode and frnum are Integer.
	 */
	@Column(name = "code")
	private String code;
	@Column(name = "docnum")
	private Integer docnum;
	@Column(name = "c_link")
	private Integer c_link;
	@Column(name = "cashcode")
	private Integer cashcode;
	@Column(name = "frnum")
	private Integer frnum;
	@Column(name = "extendetoptions")
	private String extendetoptions;
	@Column(name = "opid")
	private Integer opid;
	/**
	 * paymentitemid, opid, departmentid and consultantid are plain Integer columns; no associated
	 * entity is loaded through them.
	 */
	@Column(name = "paymentitemid")
	private Integer paymentitemid;
	@Column(name = "departmentid")
	private Integer departmentid;
	@Column(name = "taramode")
	private Integer taramode;
	@Column(name = "taracapacity")
	private BigDecimal taracapacity;
	@Column(name = "extdocid")
	private String extdocid;
	@Column(name = "reverseoperation")
	private Integer reverseoperation;
	@Column(name = "aspectschemecode")
	private Integer aspectschemecode;
	@Column(name = "aspectvaluesetcode")
	private Integer aspectvaluesetcode;
	/**
	 * excisemark, inn, kpp and ntin are held as Strings, so any leading zeros in the stored values
	 * are kept.
	 */
	@Column(name = "excisemark")
	private String excisemark;
	@Column(name = "inn")
	private String inn;
	@Column(name = "kpp")
	private String kpp;
	@Column(name = "alctypecode")
	private Integer alctypecode;
	@Column(name = "alcoholpercent")
	private BigDecimal alcoholpercent;
	@Column(name = "consultantid")
	private Integer consultantid;
	@Column(name = "ntin")
	private String ntin;
	@Column(name = "checkmarkresult")
	private Integer checkmarkresult;
	@Column(name = "ownertype")
	private Integer ownertype;
	/**
	 * TIMESTAMP mapped like tstime, unlike Medicine.shelflife, which is DATE mapped and drops the
	 * time of day.
	 */
	@Column(name = "expirationdate")
	@Temporal(TemporalType.TIMESTAMP)
	private Date expirationdate;
	@Column(name = "groupcode")
	private String groupcode;
	@Column(name = "groupname")
	private String groupname;
	@Column(name = "pricedocid")
	private String pricedocid;
	/**
	 * A String column; this class only stores and returns the text, and any structure inside it is
	 * left to callers.
	 */
	@Column(name = "verifications")
	private String verifications;

	/**
	 * Every Integer and BigDecimal getter may return null for a NULL column or an unset field;
	 * unboxing that result into an int or using it in arithmetic then throws NullPointerException.
	 */
	public Integer getDocumentid() {
		return documentid;
	}

	public void setDocumentid(Integer documentid) {
		this.documentid = documentid;
	}

	public Integer getDeptcode() {
		return deptcode;
	}

	public void setDeptcode(Integer deptcode) {
		this.deptcode = deptcode;
	}

	public Integer getScode() {
		return scode;
	}

	public void setScode(Integer scode) {
		this.scode = scode;
	}

	public Integer getPosnum() {
		return posnum;
	}

	public void setPosnum(Integer posnum) {
		this.posnum = posnum;
	}

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public String getBcode() {
		return bcode;
	}

	public void setBcode(String bcode) {
		this.bcode = bcode;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * Returns the stored Date object itself, not a copy, so calling setTime on the result changes
	 * this entity's value; the setter likewise keeps the caller's object.
	 */
	public Date getTstime() {
		return tstime;
	}

	public void setTstime(Date tstime) {
		this.tstime = tstime;
	}

	public String getArticul() {
		return articul;
	}

	public void setArticul(String articul) {
		this.articul = articul;
	}

	public Integer getMeasure() {
		return measure;
	}

	public void setMeasure(Integer measure) {
		this.measure = measure;
	}

	public Integer getBcode_mode() {
		return bcode_mode;
	}

	public void setBcode_mode(Integer bcode_mode) {
		this.bcode_mode = bcode_mode;
	}

	public BigDecimal getBquant() {
		return bquant;
	}

	public void setBquant(BigDecimal bquant) {
		this.bquant = bquant;
	}

	public Integer getBquant_mode() {
		return bquant_mode;
	}

	public void setBquant_mode(Integer bquant_mode) {
		this.bquant_mode = bquant_mode;
	}

	public BigDecimal getCquant() {
		return cquant;
	}

	public void setCquant(BigDecimal cquant) {
		this.cquant = cquant;
	}

	public Integer getPricetype() {
		return pricetype;
	}

	public void setPricetype(Integer pricetype) {
		this.pricetype = pricetype;
	}

	public Integer getPricevcode() {
		return pricevcode;
	}

	public void setPricevcode(Integer pricevcode) {
		this.pricevcode = pricevcode;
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

	public BigDecimal getPricei() {
		return pricei;
	}

	public void setPricei(BigDecimal pricei) {
		this.pricei = pricei;
	}

	public Integer getTsindex() {
		return tsindex;
	}

	public void setTsindex(Integer tsindex) {
		this.tsindex = tsindex;
	}

	public BigDecimal getDisc_perc() {
		return disc_perc;
	}

	public void setDisc_perc(BigDecimal disc_perc) {
		this.disc_perc = disc_perc;
	}

	public BigDecimal getDisc_abs() {
		return disc_abs;
	}

	public void setDisc_abs(BigDecimal disc_abs) {
		this.disc_abs = disc_abs;
	}

	public BigDecimal getSumi() {
		return sumi;
	}

	public void setSumi(BigDecimal sumi) {
		this.sumi = sumi;
	}

	public BigDecimal getSumb() {
		return sumb;
	}

	/**
	 * Stored with the caller's scale: 1.5 and 1.50 are different under BigDecimal.equals, though
	 * compareTo treats them as equal.
	 */
	public void setSumb(BigDecimal sumb) {
		this.sumb = sumb;
	}

	public BigDecimal getSumn() {
		return sumn;
	}

	public void setSumn(BigDecimal sumn) {
		this.sumn = sumn;
	}

	public Integer getOpcode() {
		return opcode;
	}

	public void setOpcode(Integer opcode) {
		this.opcode = opcode;
	}

	public Integer getVatcode1() {
		return vatcode1;
	}

	public void setVatcode1(Integer vatcode1) {
		this.vatcode1 = vatcode1;
	}

	public BigDecimal getVatrate1() {
		return vatrate1;
	}

	public void setVatrate1(BigDecimal vatrate1) {
		this.vatrate1 = vatrate1;
	}

	public BigDecimal getVatsum1() {
		return vatsum1;
	}

	public void setVatsum1(BigDecimal vatsum1) {
		this.vatsum1 = vatsum1;
	}

	public Integer getVatcode2() {
		return vatcode2;
	}

	public void setVatcode2(Integer vatcode2) {
		this.vatcode2 = vatcode2;
	}

	public BigDecimal getVatrate2() {
		return vatrate2;
	}

	public void setVatrate2(BigDecimal vatrate2) {
		this.vatrate2 = vatrate2;
	}

	public BigDecimal getVatsum2() {
		return vatsum2;
	}

	public void setVatsum2(BigDecimal vatsum2) {
		this.vatsum2 = vatsum2;
	}

	public Integer getVatcode3() {
		return vatcode3;
	}

	public void setVatcode3(Integer vatcode3) {
		this.vatcode3 = vatcode3;
	}

	public BigDecimal getVatrate3() {
		return vatrate3;
	}

	public void setVatrate3(BigDecimal vatrate3) {
		this.vatrate3 = vatrate3;
	}

	public BigDecimal getVatsum3() {
		return vatsum3;
	}

	public void setVatsum3(BigDecimal vatsum3) {
		this.vatsum3 = vatsum3;
	}

	public Integer getVatcode4() {
		return vatcode4;
	}

	public void setVatcode4(Integer vatcode4) {
		this.vatcode4 = vatcode4;
	}

	public BigDecimal getVatrate4() {
		return vatrate4;
	}

	public void setVatrate4(BigDecimal vatrate4) {
		this.vatrate4 = vatrate4;
	}

	public BigDecimal getVatsum4() {
		return vatsum4;
	}

	public void setVatsum4(BigDecimal vatsum4) {
		this.vatsum4 = vatsum4;
	}

	public Integer getVatcode5() {
		return vatcode5;
	}

	public void setVatcode5(Integer vatcode5) {
		this.vatcode5 = vatcode5;
	}

	public BigDecimal getVatrate5() {
		return vatrate5;
	}

	public void setVatrate5(BigDecimal vatrate5) {
		this.vatrate5 = vatrate5;
	}

	public BigDecimal getVatsum5() {
		return vatsum5;
	}

	public void setVatsum5(BigDecimal vatsum5) {
		this.vatsum5 = vatsum5;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public Integer getDocnum() {
		return docnum;
	}

	public void setDocnum(Integer docnum) {
		this.docnum = docnum;
	}

	public Integer getC_link() {
		return c_link;
	}

	public void setC_link(Integer c_link) {
		this.c_link = c_link;
	}

	public Integer getCashcode() {
		return cashcode;
	}

	public void setCashcode(Integer cashcode) {
		this.cashcode = cashcode;
	}

	public Integer getFrnum() {
		return frnum;
	}

	public void setFrnum(Integer frnum) {
		this.frnum = frnum;
	}

	public String getExtendetoptions() {
		return extendetoptions;
	}

	public void setExtendetoptions(String extendetoptions) {
		this.extendetoptions = extendetoptions;
	}

	public Integer getOpid() {
		return opid;
	}

	public void setOpid(Integer opid) {
		this.opid = opid;
	}

	public Integer getPaymentitemid() {
		return paymentitemid;
	}

	public void setPaymentitemid(Integer paymentitemid) {
		this.paymentitemid = paymentitemid;
	}

	public Integer getDepartmentid() {
		return departmentid;
	}

	public void setDepartmentid(Integer departmentid) {
		this.departmentid = departmentid;
	}

	public Integer getTaramode() {
		return taramode;
	}

	public void setTaramode(Integer taramode) {
		this.taramode = taramode;
	}

	public BigDecimal getTaracapacity() {
		return taracapacity;
	}

	public void setTaracapacity(BigDecimal taracapacity) {
		this.taracapacity = taracapacity;
	}

	public String getExtdocid() {
		return extdocid;
	}

	public void setExtdocid(String extdocid) {
		this.extdocid = extdocid;
	}

	public Integer getReverseoperation() {
		return reverseoperation;
	}

	public void setReverseoperation(Integer reverseoperation) {
		this.reverseoperation = reverseoperation;
	}

	public Integer getAspectschemecode() {
		return aspectschemecode;
	}

	public void setAspectschemecode(Integer aspectschemecode) {
		this.aspectschemecode = aspectschemecode;
	}

	public Integer getAspectvaluesetcode() {
		return aspectvaluesetcode;
	}

	public void setAspectvaluesetcode(Integer aspectvaluesetcode) {
		this.aspectvaluesetcode = aspectvaluesetcode;
	}

	public String getExcisemark() {
		return excisemark;
	}

	public void setExcisemark(String excisemark) {
		this.excisemark = excisemark;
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

	public Integer getConsultantid() {
		return consultantid;
	}

	public void setConsultantid(Integer consultantid) {
		this.consultantid = consultantid;
	}

	public String getNtin() {
		return ntin;
	}

	public void setNtin(String ntin) {
		this.ntin = ntin;
	}

	public Integer getCheckmarkresult() {
		return checkmarkresult;
	}

	public void setCheckmarkresult(Integer checkmarkresult) {
		this.checkmarkresult = checkmarkresult;
	}

	public Integer getOwnertype() {
		return ownertype;
	}

	public void setOwnertype(Integer ownertype) {
		this.ownertype = ownertype;
	}

	public Date getExpirationdate() {
		return expirationdate;
	}

	public void setExpirationdate(Date expirationdate) {
		this.expirationdate = expirationdate;
	}

	public String getGroupcode() {
		return groupcode;
	}

	public void setGroupcode(String groupcode) {
		this.groupcode = groupcode;
	}

	public String getGroupname() {
		return groupname;
	}

	public void setGroupname(String groupname) {
		this.groupname = groupname;
	}

	public String getPricedocid() {
		return pricedocid;
	}

	public void setPricedocid(String pricedocid) {
		this.pricedocid = pricedocid;
	}

	/**
	 * Returns the stored text unchanged; null means the column held NULL or the field was never
	 * set.
	 */
	public String getVerifications() {
		return verifications;
	}

	public void setVerifications(String verifications) {
		this.verifications = verifications;
	}
}
