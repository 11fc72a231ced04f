/*
 * Maps a document row, keyed by documentid, carrying totals, times, codes and text for one
 * document. Two many-to-one links are loaded eagerly with it. shift is read through the same
 * workshift column that the workshift integer writes, and doctype is read from the doctype column.
 * Both links are mappings excluded from insert and update, and each resolves to null when no
 * matching row exists. Id-named columns such as linkeddocumentid, clientitemid and departmentid
 * stay plain integers, so resolving them needs separate queries.
 */
package ru.selnedor.cashadmin.domain.docs;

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
import org.hibernate.annotations.NotFound;
import org.hibernate.annotations.NotFoundAction;

@Entity
@Table(name = "document")
public class Document implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * No generator is declared, so documentid must be set before persisting.
	 */
	@Id
	@Column(name = "documentid")
	private Integer documentid;
	/**
	 * Writable holder of the workshift column; the shift field below reads the same column.
	 */
	@Column(name = "workshift")
	private Integer workshift;
	/**
	 * A read-only view of the workshift column, loaded with the document. NotFound IGNORE makes it
	 * null when the id matches no Workshift row.
	 */
	@ManyToOne(fetch = FetchType.EAGER)
	@JoinColumn(name = "workshift", insertable = false, updatable = false)
	@NotFound(action = NotFoundAction.IGNORE)
	private Workshift shift;
	@Column(name = "identifier")
	private String identifier;
	@Column(name = "checknum")
	private Integer checknum;
	/**
	 * The doctype column has no writable field in this class. This association is excluded from
	 * INSERT and UPDATE, so it reflects only what was loaded, and it is null when the stored code
	 * matches no Doctype row.
	 */
	@ManyToOne(fetch = FetchType.EAGER)
	@JoinColumn(name = "doctype", insertable = false, updatable = false)
	@NotFound(action = NotFoundAction.IGNORE)
	private Doctype doctype;
	@Column(name = "scode")
	private Integer scode;
	@Column(name = "dept")
	private Integer dept;
	/**
	 * The money fields hold exactly what their columns hold. A null column stays null, so
	 * arithmetic on them needs a null check.
	 */
	@Column(name = "sum1")
	private BigDecimal sum1;
	@Column(name = "sum2")
	private BigDecimal sum2;
	@Column(name = "disc_perc")
	private BigDecimal disc_perc;
	@Column(name = "disc_abs")
	private BigDecimal disc_abs;
	@Column(name = "sumb")
	private BigDecimal sumb;
	@Column(name = "sumn")
	private BigDecimal sumn;
	@Column(name = "sume")
	private BigDecimal sume;
	@Column(name = "vatsum")
	private BigDecimal vatsum;
	/**
	 * time_beg and time_end keep the time of day. This class does not check that the end comes
	 * after the start.
	 */
	@Column(name = "time_beg")
	@Temporal(TemporalType.TIMESTAMP)
	private Date time_beg;
	@Column(name = "time_end")
	@Temporal(TemporalType.TIMESTAMP)
	private Date time_end;
	@Column(name = "vbrate")
	private BigDecimal vbrate;
	@Column(name = "verate")
	private BigDecimal verate;
	/**
	 * closed is held as the stored Integer; the class gives no meaning to its values.
	 */
	@Column(name = "closed")
	private Integer closed;
	@Column(name = "docnum")
	private Integer docnum;
	@Column(name = "c_link")
	private Integer c_link;
	@Column(name = "summode")
	private Integer summode;
	@Column(name = "sumtype")
	private Integer sumtype;
	@Column(name = "cashcode")
	private Integer cashcode;
	@Column(name = "opid")
	private Integer opid;
	@Column(name = "dateincrement")
	private Integer dateincrement;
	@Column(name = "buttonid")
	private Integer buttonid;
	@Column(name = "linkeddocumentid")
	private Integer linkeddocumentid;
	@Column(name = "departmentid")
	private Integer departmentid;
	@Column(name = "clientitemid")
	private Integer clientitemid;
	@Column(name = "rtext")
	private String rtext;
	@Column(name = "sumcash")
	private BigDecimal sumcash;
	/**
	 * This field differs from identifier only by the leading i. Its accessors are getiIdentifier
	 * and setiIdentifier, and JPQL refers to it as iIdentifier.
	 */
	@Column(name = "iidentifier")
	private String iIdentifier;
	/**
	 * Underscored field names like url_egais produce getters such as getUrl_egais, and JPQL uses
	 * url_egais as written.
	 */
	@Column(name = "url_egais")
	private String url_egais;
	@Column(name = "digital_signature_egais")
	private String digital_signature_egais;
	@Column(name = "actorcode")
	private Integer actorcode;
	@Column(name = "moneyouttype")
	private Integer moneyouttype;
	/**
	 * These fields are camel case while their columns are nopdfurlegais and
	 * nopdfdigitalsignatureegais; queries must use the field names.
	 */
	@Column(name = "nopdfurlegais")
	private String nopdfUrlEgais;
	@Column(name = "nopdfdigitalsignatureegais")
	private String nopdfDigitalSignatureEgais;

	public Integer getDocumentid() {
		return documentid;
	}

	public void setDocumentid(Integer documentid) {
		this.documentid = documentid;
	}

	/**
	 * Returns the raw shift id; the Workshift object comes from getShift.
	 */
	public Integer getWorkshift() {
		return workshift;
	}

	public void setWorkshift(Integer workshift) {
		this.workshift = workshift;
	}

	public Workshift getShift() {
		return shift;
	}

	/**
	 * Changes only the in-memory link. To move the document to another shift, also set workshift,
	 * since that is the column written.
	 */
	public void setShift(Workshift shift) {
		this.shift = shift;
	}

	public String getIdentifier() {
		return identifier;
	}

	public void setIdentifier(String identifier) {
		this.identifier = identifier;
	}

	public Integer getChecknum() {
		return checknum;
	}

	public void setChecknum(Integer checknum) {
		this.checknum = checknum;
	}

	/**
	 * May return null for a document whose doctype code has no matching row, so callers reading
	 * its name must check first.
	 */
	public Doctype getDoctype() {
		return doctype;
	}

	/**
	 * The new object is kept in memory only. Because the association is neither insertable nor
	 * updatable, setting it does not change the stored doctype column.
	 */
	public void setDoctype(Doctype doctype) {
		this.doctype = doctype;
	}

	public Integer getScode() {
		return scode;
	}

	public void setScode(Integer scode) {
		this.scode = scode;
	}

	public Integer getDept() {
		return dept;
	}

	public void setDept(Integer dept) {
		this.dept = dept;
	}

	public BigDecimal getSum1() {
		return sum1;
	}

	public void setSum1(BigDecimal sum1) {
		this.sum1 = sum1;
	}

	public BigDecimal getSum2() {
		return sum2;
	}

	public void setSum2(BigDecimal sum2) {
		this.sum2 = sum2;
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

	public BigDecimal getSumb() {
		return sumb;
	}

	public void setSumb(BigDecimal sumb) {
		this.sumb = sumb;
	}

	public BigDecimal getSumn() {
		return sumn;
	}

	public void setSumn(BigDecimal sumn) {
		this.sumn = sumn;
	}

	public BigDecimal getSume() {
		return sume;
	}

	public void setSume(BigDecimal sume) {
		this.sume = sume;
	}

	public BigDecimal getVatsum() {
		return vatsum;
	}

	public void setVatsum(BigDecimal vatsum) {
		this.vatsum = vatsum;
	}

	/**
	 * Returns the held Date itself, so mutating the result changes this document.
	 */
	public Date getTime_beg() {
		return time_beg;
	}

	public void setTime_beg(Date time_beg) {
		this.time_beg = time_beg;
	}

	public Date getTime_end() {
		return time_end;
	}

	public void setTime_end(Date time_end) {
		this.time_end = time_end;
	}

	public BigDecimal getVbrate() {
		return vbrate;
	}

	public void setVbrate(BigDecimal vbrate) {
		this.vbrate = vbrate;
	}

	public BigDecimal getVerate() {
		return verate;
	}

	public void setVerate(BigDecimal verate) {
		this.verate = verate;
	}

	public Integer getClosed() {
		return closed;
	}

	public void setClosed(Integer closed) {
		this.closed = closed;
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

	public Integer getSummode() {
		return summode;
	}

	public void setSummode(Integer summode) {
		this.summode = summode;
	}

	public Integer getSumtype() {
		return sumtype;
	}

	public void setSumtype(Integer sumtype) {
		this.sumtype = sumtype;
	}

	public Integer getCashcode() {
		return cashcode;
	}

	public void setCashcode(Integer cashcode) {
		this.cashcode = cashcode;
	}

	public Integer getOpid() {
		return opid;
	}

	public void setOpid(Integer opid) {
		this.opid = opid;
	}

	public Integer getDateincrement() {
		return dateincrement;
	}

	public void setDateincrement(Integer dateincrement) {
		this.dateincrement = dateincrement;
	}

	public Integer getButtonid() {
		return buttonid;
	}

	public void setButtonid(Integer buttonid) {
		this.buttonid = buttonid;
	}

	public Integer getLinkeddocumentid() {
		return linkeddocumentid;
	}

	public void setLinkeddocumentid(Integer linkeddocumentid) {
		this.linkeddocumentid = linkeddocumentid;
	}

	public Integer getDepartmentid() {
		return departmentid;
	}

	public void setDepartmentid(Integer departmentid) {
		this.departmentid = departmentid;
	}

	public Integer getClientitemid() {
		return clientitemid;
	}

	public void setClientitemid(Integer clientitemid) {
		this.clientitemid = clientitemid;
	}

	public String getRtext() {
		return rtext;
	}

	public void setRtext(String rtext) {
		this.rtext = rtext;
	}

	public BigDecimal getSumcash() {
		return sumcash;
	}

	public void setSumcash(BigDecimal sumcash) {
		this.sumcash = sumcash;
	}

	public String getiIdentifier() {
		return iIdentifier;
	}

	public void setiIdentifier(String iIdentifier) {
		this.iIdentifier = iIdentifier;
	}

	public String getUrl_egais() {
		return url_egais;
	}

	public void setUrl_egais(String url_egais) {
		this.url_egais = url_egais;
	}

	public String getDigital_signature_egais() {
		return digital_signature_egais;
	}

	public void setDigital_signature_egais(String digital_signature_egais) {
		this.digital_signature_egais = digital_signature_egais;
	}

	public Integer getActorcode() {
		return actorcode;
	}

	public void setActorcode(Integer actorcode) {
		this.actorcode = actorcode;
	}

	public Integer getMoneyouttype() {
		return moneyouttype;
	}

	public void setMoneyouttype(Integer moneyouttype) {
		this.moneyouttype = moneyouttype;
	}

	public String getNopdfUrlEgais() {
		return nopdfUrlEgais;
	}

	public void setNopdfUrlEgais(String nopdfUrlEgais) {
		this.nopdfUrlEgais = nopdfUrlEgais;
	}

	public String getNopdfDigitalSignatureEgais() {
		return nopdfDigitalSignatureEgais;
	}

	public void setNopdfDigitalSignatureEgais(String nopdfDigitalSignatureEgais) {
		this.nopdfDigitalSignatureEgais = nopdfDigitalSignatureEgais;
	}

	/**
	 * Documents with the same non-null documentid, for example 1001, are equal regardless of their
	 * other fields. While documentid is null, an instance equals only itself.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj) return true;
		if (!(obj instanceof Document) || documentid == null) return false;
		Document o = (Document) obj;
		return Objects.equals(documentid, o.documentid);
	}

	/**
	 * Objects.hash(1001) is 31 + 1001 = 1032. With no id the identity hash is used, and it changes
	 * when the id is assigned, so set documentid before putting the document in a hash-based
	 * collection.
	 */
	@Override
	public int hashCode() {
		return documentid == null ? System.identityHashCode(this) : Objects.hash(documentid);
	}
}
