/*
 * Maps one row of the carditem table to a JPA entity in which each field is a plain column, with
 * no relations to other entities. Besides the card's own number, sums and dates, the row carries
 * many descriptive columns (group and client names and texts, prefixes, lengths, regex strings,
 * contact fields), and all of them are read straight from this table without joins. equals and
 * hashCode key only on carditemid and fall back to object identity while it is null.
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
@Table(name = "carditem")
public class Carditem implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Primary key with no generation strategy declared, so the application must assign it before
	 * persisting.
	 */
	@Id
	@Column(name = "carditemid")
	private Integer carditemid;
	/**
	 * documentid, idcard, idcardgroup and idclient are bare Integer columns rather than mapped
	 * associations; nothing in this class checks them against the rows they refer to.
	 */
	@Column(name = "documentid")
	private Integer documentid;
	@Column(name = "idcard")
	private Integer idcard;
	@Column(name = "itemtime")
	@Temporal(TemporalType.TIMESTAMP)
	private Date itemtime;
	/**
	 * The card number is kept as a String, so leading zeros and any non-digit characters survive
	 * exactly as entered; for example, "0012" stays "0012".
	 */
	@Column(name = "number")
	private String number;
	/**
	 * cardmode, discounttype and inputsource are raw Integer codes with no enum mapping, so any
	 * integer, or null, is accepted.
	 */
	@Column(name = "cardmode")
	private Integer cardmode;
	/**
	 * The Java property is cardSum while the column is cardsum; JPQL queries must use the property
	 * name cardSum, and native SQL must use the column name.
	 */
	@Column(name = "cardsum")
	private BigDecimal cardSum;
	@Column(name = "idcardgroup")
	private Integer idcardgroup;
	@Column(name = "idclient")
	private Integer idclient;
	@Column(name = "discounttype")
	private Integer discounttype;
	/**
	 * Exact decimal value; compare with compareTo, because equals also compares scale (2.5 vs
	 * 2.50).
	 */
	@Column(name = "discountvalue")
	private BigDecimal discountvalue;
	/**
	 * The validity bounds are TIMESTAMP columns and keep the time of day, unlike the DATE columns
	 * used for birthday and the special dates below.
	 */
	@Column(name = "validitydatebeg")
	@Temporal(TemporalType.TIMESTAMP)
	private Date validitydatebeg;
	@Column(name = "validitydateend")
	@Temporal(TemporalType.TIMESTAMP)
	private Date validitydateend;
	@Column(name = "namecardgroup")
	private String namecardgroup;
	@Column(name = "textcardgroup")
	private String textcardgroup;
	/**
	 * The prefixes, lengths and the two regex strings are stored as data only; nothing in this
	 * class matches number against them.
	 */
	@Column(name = "prefixbeg")
	private String prefixbeg;
	@Column(name = "prefixend")
	private String prefixend;
	@Column(name = "lenbeg")
	private Integer lenbeg;
	@Column(name = "lenend")
	private Integer lenend;
	@Column(name = "regexpattern")
	private String regexpattern;
	/**
	 * inputmask is an Integer, while regexpattern and regexrule are free strings, so no regex is
	 * compiled or validated when these fields are set.
	 */
	@Column(name = "inputmask")
	private Integer inputmask;
	@Column(name = "regexrule")
	private String regexrule;
	@Column(name = "valutcode")
	private Integer valutcode;
	@Column(name = "nameclient")
	private String nameclient;
	@Column(name = "textclient")
	private String textclient;
	@Column(name = "sex")
	private Integer sex;
	/**
	 * The DATE mapping drops the time of day: a birthday set at 10:30 reads back at midnight of
	 * the same day after a reload.
	 */
	@Column(name = "birthday")
	@Temporal(TemporalType.DATE)
	private Date birthday;
	/**
	 * Each specialdateN pairs by its digit with specialdateNname below; the pairing exists only in
	 * the names, and each setter changes just one field.
	 */
	@Column(name = "specialdate1")
	@Temporal(TemporalType.DATE)
	private Date specialdate1;
	@Column(name = "specialdate2")
	@Temporal(TemporalType.DATE)
	private Date specialdate2;
	@Column(name = "specialdate3")
	@Temporal(TemporalType.DATE)
	private Date specialdate3;
	@Column(name = "specialdate1name")
	private String specialdate1name;
	@Column(name = "specialdate2name")
	private String specialdate2name;
	@Column(name = "specialdate3name")
	private String specialdate3name;
	/**
	 * Contact and identification values are Strings, so formatting such as spaces or leading zeros
	 * is stored exactly as given.
	 */
	@Column(name = "zipcode")
	private String zipcode;
	@Column(name = "address")
	private String address;
	@Column(name = "email")
	private String email;
	@Column(name = "webpage")
	private String webpage;
	@Column(name = "phonenumber")
	private String phonenumber;
	@Column(name = "inn")
	private String inn;
	/**
	 * The column named document holds a String and is separate from the Integer documentid above.
	 */
	@Column(name = "document")
	private String document;
	@Column(name = "okpo")
	private String okpo;
	@Column(name = "okpd")
	private String okpd;
	@Column(name = "occupation")
	private String occupation;
	/**
	 * Like the other counters, childrencount is an Integer that can be null; unboxing a null
	 * getter result into int throws NullPointerException.
	 */
	@Column(name = "childrencount")
	private Integer childrencount;
	/**
	 * extendedoptions and options are separate text columns, and this class parses neither of
	 * them.
	 */
	@Column(name = "extendedoptions")
	private String extendedoptions;
	/**
	 * itemorder only stores a number; the class does not keep it unique or contiguous among items.
	 */
	@Column(name = "itemorder")
	private Integer itemorder;
	@Column(name = "inputsource")
	private Integer inputsource;
	/**
	 * bonusbalance and bonusbalanceinactive are independent BigDecimal columns; no total of the
	 * two is computed here.
	 */
	@Column(name = "bonusbalance")
	private BigDecimal bonusbalance;
	@Column(name = "positionnumber")
	private Integer positionnumber;
	/**
	 * clientitemid, like idclient, is a plain Integer with no mapped relation.
	 */
	@Column(name = "clientitemid")
	private Integer clientitemid;
	@Column(name = "cashcode")
	private Integer cashcode;
	@Column(name = "bonusbalanceinactive")
	private BigDecimal bonusbalanceinactive;
	/**
	 * purchases is an Integer column that this class stores as given and never increments.
	 */
	@Column(name = "purchases")
	private Integer purchases;
	/**
	 * The status code is stored as a raw Integer, and its value is not checked here.
	 */
	@Column(name = "cardstatus")
	private Integer cardstatus;
	@Column(name = "excisemark")
	private String excisemark;
	@Column(name = "options")
	private String options;

	public Integer getCarditemid() {
		return carditemid;
	}

	public void setCarditemid(Integer carditemid) {
		this.carditemid = carditemid;
	}

	public Integer getDocumentid() {
		return documentid;
	}

	public void setDocumentid(Integer documentid) {
		this.documentid = documentid;
	}

	public Integer getIdcard() {
		return idcard;
	}

	public void setIdcard(Integer idcard) {
		this.idcard = idcard;
	}

	public Date getItemtime() {
		return itemtime;
	}

	public void setItemtime(Date itemtime) {
		this.itemtime = itemtime;
	}

	public String getNumber() {
		return number;
	}

	public void setNumber(String number) {
		this.number = number;
	}

	public Integer getCardmode() {
		return cardmode;
	}

	public void setCardmode(Integer cardmode) {
		this.cardmode = cardmode;
	}

	public BigDecimal getCardSum() {
		return cardSum;
	}

	public void setCardSum(BigDecimal cardSum) {
		this.cardSum = cardSum;
	}

	public Integer getIdcardgroup() {
		return idcardgroup;
	}

	public void setIdcardgroup(Integer idcardgroup) {
		this.idcardgroup = idcardgroup;
	}

	public Integer getIdclient() {
		return idclient;
	}

	public void setIdclient(Integer idclient) {
		this.idclient = idclient;
	}

	public Integer getDiscounttype() {
		return discounttype;
	}

	public void setDiscounttype(Integer discounttype) {
		this.discounttype = discounttype;
	}

	public BigDecimal getDiscountvalue() {
		return discountvalue;
	}

	public void setDiscountvalue(BigDecimal discountvalue) {
		this.discountvalue = discountvalue;
	}

	public Date getValiditydatebeg() {
		return validitydatebeg;
	}

	public void setValiditydatebeg(Date validitydatebeg) {
		this.validitydatebeg = validitydatebeg;
	}

	public Date getValiditydateend() {
		return validitydateend;
	}

	public void setValiditydateend(Date validitydateend) {
		this.validitydateend = validitydateend;
	}

	public String getNamecardgroup() {
		return namecardgroup;
	}

	public void setNamecardgroup(String namecardgroup) {
		this.namecardgroup = namecardgroup;
	}

	public String getTextcardgroup() {
		return textcardgroup;
	}

	public void setTextcardgroup(String textcardgroup) {
		this.textcardgroup = textcardgroup;
	}

	public String getPrefixbeg() {
		return prefixbeg;
	}

	public void setPrefixbeg(String prefixbeg) {
		this.prefixbeg = prefixbeg;
	}

	public String getPrefixend() {
		return prefixend;
	}

	public void setPrefixend(String prefixend) {
		this.prefixend = prefixend;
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

	public String getRegexpattern() {
		return regexpattern;
	}

	public void setRegexpattern(String regexpattern) {
		this.regexpattern = regexpattern;
	}

	public Integer getInputmask() {
		return inputmask;
	}

	public void setInputmask(Integer inputmask) {
		this.inputmask = inputmask;
	}

	public String getRegexrule() {
		return regexrule;
	}

	public void setRegexrule(String regexrule) {
		this.regexrule = regexrule;
	}

	public Integer getValutcode() {
		return valutcode;
	}

	public void setValutcode(Integer valutcode) {
		this.valutcode = valutcode;
	}

	public String getNameclient() {
		return nameclient;
	}

	public void setNameclient(String nameclient) {
		this.nameclient = nameclient;
	}

	public String getTextclient() {
		return textclient;
	}

	public void setTextclient(String textclient) {
		this.textclient = textclient;
	}

	public Integer getSex() {
		return sex;
	}

	public void setSex(Integer sex) {
		this.sex = sex;
	}

	public Date getBirthday() {
		return birthday;
	}

	public void setBirthday(Date birthday) {
		this.birthday = birthday;
	}

	public Date getSpecialdate1() {
		return specialdate1;
	}

	public void setSpecialdate1(Date specialdate1) {
		this.specialdate1 = specialdate1;
	}

	public Date getSpecialdate2() {
		return specialdate2;
	}

	public void setSpecialdate2(Date specialdate2) {
		this.specialdate2 = specialdate2;
	}

	public Date getSpecialdate3() {
		return specialdate3;
	}

	public void setSpecialdate3(Date specialdate3) {
		this.specialdate3 = specialdate3;
	}

	public String getSpecialdate1name() {
		return specialdate1name;
	}

	public void setSpecialdate1name(String specialdate1name) {
		this.specialdate1name = specialdate1name;
	}

	public String getSpecialdate2name() {
		return specialdate2name;
	}

	public void setSpecialdate2name(String specialdate2name) {
		this.specialdate2name = specialdate2name;
	}

	public String getSpecialdate3name() {
		return specialdate3name;
	}

	public void setSpecialdate3name(String specialdate3name) {
		this.specialdate3name = specialdate3name;
	}

	public String getZipcode() {
		return zipcode;
	}

	public void setZipcode(String zipcode) {
		this.zipcode = zipcode;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getWebpage() {
		return webpage;
	}

	public void setWebpage(String webpage) {
		this.webpage = webpage;
	}

	public String getPhonenumber() {
		return phonenumber;
	}

	public void setPhonenumber(String phonenumber) {
		this.phonenumber = phonenumber;
	}

	public String getInn() {
		return inn;
	}

	public void setInn(String inn) {
		this.inn = inn;
	}

	public String getDocument() {
		return document;
	}

	public void setDocument(String document) {
		this.document = document;
	}

	public String getOkpo() {
		return okpo;
	}

	public void setOkpo(String okpo) {
		this.okpo = okpo;
	}

	public String getOkpd() {
		return okpd;
	}

	public void setOkpd(String okpd) {
		this.okpd = okpd;
	}

	public String getOccupation() {
		return occupation;
	}

	public void setOccupation(String occupation) {
		this.occupation = occupation;
	}

	public Integer getChildrencount() {
		return childrencount;
	}

	public void setChildrencount(Integer childrencount) {
		this.childrencount = childrencount;
	}

	public String getExtendedoptions() {
		return extendedoptions;
	}

	public void setExtendedoptions(String extendedoptions) {
		this.extendedoptions = extendedoptions;
	}

	public Integer getItemorder() {
		return itemorder;
	}

	public void setItemorder(Integer itemorder) {
		this.itemorder = itemorder;
	}

	public Integer getInputsource() {
		return inputsource;
	}

	public void setInputsource(Integer inputsource) {
		this.inputsource = inputsource;
	}

	public BigDecimal getBonusbalance() {
		return bonusbalance;
	}

	public void setBonusbalance(BigDecimal bonusbalance) {
		this.bonusbalance = bonusbalance;
	}

	public Integer getPositionnumber() {
		return positionnumber;
	}

	public void setPositionnumber(Integer positionnumber) {
		this.positionnumber = positionnumber;
	}

	public Integer getClientitemid() {
		return clientitemid;
	}

	public void setClientitemid(Integer clientitemid) {
		this.clientitemid = clientitemid;
	}

	public Integer getCashcode() {
		return cashcode;
	}

	public void setCashcode(Integer cashcode) {
		this.cashcode = cashcode;
	}

	public BigDecimal getBonusbalanceinactive() {
		return bonusbalanceinactive;
	}

	public void setBonusbalanceinactive(BigDecimal bonusbalanceinactive) {
		this.bonusbalanceinactive = bonusbalanceinactive;
	}

	public Integer getPurchases() {
		return purchases;
	}

	public void setPurchases(Integer purchases) {
		this.purchases = purchases;
	}

	public Integer getCardstatus() {
		return cardstatus;
	}

	public void setCardstatus(Integer cardstatus) {
		this.cardstatus = cardstatus;
	}

	public String getExcisemark() {
		return excisemark;
	}

	public void setExcisemark(String excisemark) {
		this.excisemark = excisemark;
	}

	public String getOptions() {
		return options;
	}

	public void setOptions(String options) {
		this.options = options;
	}

	/**
	 * Two items are equal only when this one has a non-null carditemid and the other is a Carditem
	 * with the same id. An unsaved item (null id) equals nothing but itself, through the reference
	 * check.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj) return true;
		if (!(obj instanceof Carditem) || carditemid == null) return false;
		Carditem o = (Carditem) obj;
		return Objects.equals(carditemid, o.carditemid);
	}

	/**
	 * Consistent with equals: id 7 gives Objects.hash(7), which is 31 + 7 = 38, for every item
	 * with that id. While the id is null the identity hash is used, so the hash changes once the
	 * id is assigned, and an item already in a HashSet would no longer be found.
	 */
	@Override
	public int hashCode() {
		return carditemid == null ? System.identityHashCode(this) : Objects.hash(carditemid);
	}
}
