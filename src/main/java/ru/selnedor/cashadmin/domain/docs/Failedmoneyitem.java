/*
 * Maps one failedmoneyitem row to a JPA entity, with a field per column and getters and setters
 * that copy values in and out without checks. The @Id annotation sits on a field, so the provider
 * reads and writes the fields directly and the accessors serve application code. documentid is a
 * bare Integer column with no mapped association, so related rows are reached by querying on its
 * value. Equality and hashing rest on failedmoneyitemid alone once it is set.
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
@Table(name = "failedmoneyitem")
public class Failedmoneyitem implements Serializable {

	/**
	 * Kept fixed so serialized instances stay readable after compatible field changes; changing it
	 * makes forms serialized earlier fail to load.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * No generation strategy is declared, so the application must assign failedmoneyitemid before
	 * the entity is persisted.
	 */
	@Id
	@Column(name = "failedmoneyitemid")
	private Integer failedmoneyitemid;
	@Column(name = "documentid")
	private Integer documentid;
	@Column(name = "scode")
	private Integer scode;
	/**
	 * Mapped as TIMESTAMP, so the stored value keeps the time of day as well as the date.
	 */
	@Column(name = "mtime")
	@Temporal(TemporalType.TIMESTAMP)
	private Date mtime;
	@Column(name = "opcode")
	private Integer opcode;
	@Column(name = "valcode")
	private Integer valcode;
	/**
	 * BigDecimal keeps the column's decimal value exactly, without the binary rounding a double
	 * would add.
	 */
	@Column(name = "sumb")
	private BigDecimal sumb;
	/**
	 * docnum and frnum are Strings here, while GoodsitemBase maps columns with the same names as
	 * Integer, so copying between them needs a conversion.
	 */
	@Column(name = "docnum")
	private String docnum;
	@Column(name = "frnum")
	private String frnum;
	@Column(name = "cardnum")
	private String cardnum;
	@Column(name = "cashcode")
	private Integer cashcode;
	@Column(name = "slip")
	private String slip;
	@Column(name = "valutoperation")
	private Integer valutoperation;
	@Column(name = "valname")
	private String valname;
	@Column(name = "merchantid")
	private String merchantid;
	@Column(name = "endcardnum")
	private String endcardnum;
	@Column(name = "terminalid")
	private String terminalid;
	@Column(name = "additionaldata")
	private String additionaldata;

	public Integer getFailedmoneyitemid() {
		return failedmoneyitemid;
	}

	public void setFailedmoneyitemid(Integer failedmoneyitemid) {
		this.failedmoneyitemid = failedmoneyitemid;
	}

	public Integer getDocumentid() {
		return documentid;
	}

	public void setDocumentid(Integer documentid) {
		this.documentid = documentid;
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

	public Integer getCashcode() {
		return cashcode;
	}

	public void setCashcode(Integer cashcode) {
		this.cashcode = cashcode;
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

	public String getMerchantid() {
		return merchantid;
	}

	public void setMerchantid(String merchantid) {
		this.merchantid = merchantid;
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

	@Override
	public boolean equals(Object obj) {
		// A null failedmoneyitemid makes the object equal only to itself, so two unsaved instances
		// never match; once ids are set, only the id counts, so two objects with id 5 are equal
		// even if every other field differs.
		if (this == obj) return true;
		if (!(obj instanceof Failedmoneyitem) || failedmoneyitemid == null) return false;
		Failedmoneyitem o = (Failedmoneyitem) obj;
		return Objects.equals(failedmoneyitemid, o.failedmoneyitemid);
	}

	@Override
	public int hashCode() {
		// Uses identity hashing while the id is null and Objects.hash once it is set, e.g. id 5
		// gives 31 + 5 = 36; assign the id before adding the entity to a hash-based collection,
		// because the hash changes when the id is set.
		return failedmoneyitemid == null ? System.identityHashCode(this) : Objects.hash(failedmoneyitemid);
	}
}
