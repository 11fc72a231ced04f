/*
 * Maps one row of the moneyitem table as a JPA entity made of plain column values: integer codes,
 * a timestamp, decimal amounts and text fields, with no links to other entities. Each field is
 * read and written through its own getter and setter with no checks or conversion, and because @Id
 * sits on a field, the persistence provider also reads and writes the fields directly. Identity
 * rests only on moneyitemid: equals and hashCode use it once it is set and fall back to object
 * identity while it is null.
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
@Table(name = "moneyitem")
public class Moneyitem implements Serializable {

	/**
	 * Fixed serial version, so instances written by Java serialization stay readable after
	 * compatible edits to the field list; changing it makes older serialized forms fail to load.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * No generator is declared, so the caller must set moneyitemid before the entity is persisted;
	 * the provider will not fill it in.
	 */
	@Id
	@Column(name = "moneyitemid")
	private Integer moneyitemid;
	@Column(name = "documentid")
	private Integer documentid;
	@Column(name = "acode")
	private Integer acode;
	@Column(name = "scode")
	private Integer scode;
	/**
	 * TIMESTAMP keeps both the date and the time of day from the java.util.Date, not just the
	 * date.
	 */
	@Column(name = "mtime")
	@Temporal(TemporalType.TIMESTAMP)
	private Date mtime;
	@Column(name = "opcode")
	private Integer opcode;
	@Column(name = "valcode")
	private Integer valcode;
	/**
	 * Amounts use BigDecimal so stored decimal values come back exact; compare them with
	 * compareTo, since BigDecimal.equals also weighs the scale (1.0 and 1.00 are not equal).
	 */
	@Column(name = "sumb")
	private BigDecimal sumb;
	@Column(name = "docnum")
	private String docnum;
	@Column(name = "frnum")
	private String frnum;
	@Column(name = "cardnum")
	private String cardnum;
	@Column(name = "c_link")
	private Integer c_link;
	@Column(name = "cashcode")
	private Integer cashcode;
	@Column(name = "reverseoperation")
	private Integer reverseoperation;
	@Column(name = "slip")
	private String slip;
	@Column(name = "valutoperation")
	private Integer valutoperation;
	@Column(name = "valname")
	private String valname;
	@Column(name = "balance")
	private BigDecimal balance;
	@Column(name = "discnumber")
	private Integer discnumber;
	@Column(name = "authcode")
	private String authcode;
	@Column(name = "merchantid")
	private String merchantid;
	@Column(name = "sourceoperationid")
	private String sourceoperationid;
	@Column(name = "operationid")
	private String operationid;
	@Column(name = "paymentmethod")
	private Integer paymentmethod;
	@Column(name = "endcardnum")
	private String endcardnum;
	@Column(name = "terminalid")
	private String terminalid;
	@Column(name = "additionaldata")
	private String additionaldata;

	public Integer getMoneyitemid() {
		return moneyitemid;
	}

	public void setMoneyitemid(Integer moneyitemid) {
		this.moneyitemid = moneyitemid;
	}

	public Integer getDocumentid() {
		return documentid;
	}

	public void setDocumentid(Integer documentid) {
		this.documentid = documentid;
	}

	public Integer getAcode() {
		return acode;
	}

	public void setAcode(Integer acode) {
		this.acode = acode;
	}

	public Integer getScode() {
		return scode;
	}

	public void setScode(Integer scode) {
		this.scode = scode;
	}

	public Date getMtime() {
		return mtime;
	}

	public void setMtime(Date mtime) {
		this.mtime = mtime;
	}

	public Integer getOpcode() {
		return opcode;
	}

	public void setOpcode(Integer opcode) {
		this.opcode = opcode;
	}

	public Integer getValcode() {
		return valcode;
	}

	public void setValcode(Integer valcode) {
		this.valcode = valcode;
	}

	public BigDecimal getSumb() {
		return sumb;
	}

	public void setSumb(BigDecimal sumb) {
		this.sumb = sumb;
	}

	public String getDocnum() {
		return docnum;
	}

	public void setDocnum(String docnum) {
		this.docnum = docnum;
	}

	public String getFrnum() {
		return frnum;
	}

	public void setFrnum(String frnum) {
		this.frnum = frnum;
	}

	public String getCardnum() {
		return cardnum;
	}

	public void setCardnum(String cardnum) {
		this.cardnum = cardnum;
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

	public Integer getReverseoperation() {
		return reverseoperation;
	}

	public void setReverseoperation(Integer reverseoperation) {
		this.reverseoperation = reverseoperation;
	}

	public String getSlip() {
		return slip;
	}

	public void setSlip(String slip) {
		this.slip = slip;
	}

	public Integer getValutoperation() {
		return valutoperation;
	}

	public void setValutoperation(Integer valutoperation) {
		this.valutoperation = valutoperation;
	}

	public String getValname() {
		return valname;
	}

	public void setValname(String valname) {
		this.valname = valname;
	}

	public BigDecimal getBalance() {
		return balance;
	}

	public void setBalance(BigDecimal balance) {
		this.balance = balance;
	}

	public Integer getDiscnumber() {
		return discnumber;
	}

	public void setDiscnumber(Integer discnumber) {
		this.discnumber = discnumber;
	}

	public String getAuthcode() {
		return authcode;
	}

	public void setAuthcode(String authcode) {
		this.authcode = authcode;
	}

	public String getMerchantid() {
		return merchantid;
	}

	public void setMerchantid(String merchantid) {
		this.merchantid = merchantid;
	}

	public String getSourceoperationid() {
		return sourceoperationid;
	}

	public void setSourceoperationid(String sourceoperationid) {
		this.sourceoperationid = sourceoperationid;
	}

	public String getOperationid() {
		return operationid;
	}

	public void setOperationid(String operationid) {
		this.operationid = operationid;
	}

	public Integer getPaymentmethod() {
		return paymentmethod;
	}

	public void setPaymentmethod(Integer paymentmethod) {
		this.paymentmethod = paymentmethod;
	}

	public String getEndcardnum() {
		return endcardnum;
	}

	public void setEndcardnum(String endcardnum) {
		this.endcardnum = endcardnum;
	}

	public String getTerminalid() {
		return terminalid;
	}

	public void setTerminalid(String terminalid) {
		this.terminalid = terminalid;
	}

	public String getAdditionaldata() {
		return additionaldata;
	}

	public void setAdditionaldata(String additionaldata) {
		this.additionaldata = additionaldata;
	}

	/**
	 * Equality follows the primary key only and ignores every other column, so two loaded copies
	 * of the same row are equal even if one has unsaved edits.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj) return true;
		// An instance without a key equals nothing but itself through the identity check above,
		// and a null argument fails the instanceof test, so a keyed item never equals an unkeyed
		// one.
		if (!(obj instanceof Moneyitem) || moneyitemid == null) return false;
		Moneyitem o = (Moneyitem) obj;
		return Objects.equals(moneyitemid, o.moneyitemid);
	}

	/**
	 * Matches equals: the hash is based on moneyitemid once it is set and on identity before that.
	 * Because the value changes when the key is assigned, set the key before using the item in a
	 * HashSet or as a HashMap key, or it will not be found afterwards.
	 */
	@Override
	public int hashCode() {
		return moneyitemid == null ? System.identityHashCode(this) : Objects.hash(moneyitemid);
	}
}
