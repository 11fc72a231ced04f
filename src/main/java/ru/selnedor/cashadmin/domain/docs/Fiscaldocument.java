/*
 * Maps a fiscaldocument row to a JPA entity keyed by documentid, with each column held in a
 * nullable wrapper, String, BigDecimal or Date field behind unchecked getters and setters. The
 * other entities in this package carry a documentid column as a plain Integer with no mapped
 * association, so any link to this row is made by value in queries. Equality and hashing follow
 * documentid once it is assigned and fall back to object identity before that.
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
@Table(name = "fiscaldocument")
public class Fiscaldocument implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * No generation strategy is declared, so documentid must be set before persisting and before
	 * the object goes into a hash-based collection.
	 */
	@Id
	@Column(name = "documentid")
	private Integer documentid;
	@Column(name = "fnnumber")
	private String fnnumber;
	@Column(name = "serialnum")
	private String serialnum;
	@Column(name = "fdnumber")
	private Integer fdnumber;
	@Column(name = "taxsystem")
	private Integer taxsystem;
	@Column(name = "shiftnumber")
	private Integer shiftnumber;
	@Column(name = "sum")
	private BigDecimal sum;
	/**
	 * Held as Integer rather than boolean, so whatever number or null the column holds passes
	 * through unchanged.
	 */
	@Column(name = "hasofdticket")
	private Integer hasofdticket;
	/**
	 * Both fndate and ofddate are mapped as TIMESTAMP and keep the time of day along with the
	 * date.
	 */
	@Column(name = "fndate")
	@Temporal(TemporalType.TIMESTAMP)
	private Date fndate;
	@Column(name = "ofddate")
	@Temporal(TemporalType.TIMESTAMP)
	private Date ofddate;
	@Column(name = "fiscalsign")
	private String fiscalsign;
	@Column(name = "ofdfiscalsign")
	private String ofdfiscalsign;
	@Column(name = "tlv")
	private String tlv;

	public Integer getDocumentid() {
		return documentid;
	}

	public void setDocumentid(Integer documentid) {
		this.documentid = documentid;
	}

	public String getFnnumber() {
		return fnnumber;
	}

	public void setFnnumber(String fnnumber) {
		this.fnnumber = fnnumber;
	}

	public String getSerialnum() {
		return serialnum;
	}

	public void setSerialnum(String serialnum) {
		this.serialnum = serialnum;
	}

	public Integer getFdnumber() {
		return fdnumber;
	}

	public void setFdnumber(Integer fdnumber) {
		this.fdnumber = fdnumber;
	}

	public Integer getTaxsystem() {
		return taxsystem;
	}

	public void setTaxsystem(Integer taxsystem) {
		this.taxsystem = taxsystem;
	}

	public Integer getShiftnumber() {
		return shiftnumber;
	}

	public void setShiftnumber(Integer shiftnumber) {
		this.shiftnumber = shiftnumber;
	}

	public BigDecimal getSum() {
		return sum;
	}

	public void setSum(BigDecimal sum) {
		this.sum = sum;
	}

	public Integer getHasofdticket() {
		return hasofdticket;
	}

	public void setHasofdticket(Integer hasofdticket) {
		this.hasofdticket = hasofdticket;
	}

	public Date getFndate() {
		return fndate;
	}

	public void setFndate(Date fndate) {
		this.fndate = fndate;
	}

	public Date getOfddate() {
		return ofddate;
	}

	public void setOfddate(Date ofddate) {
		this.ofddate = ofddate;
	}

	public String getFiscalsign() {
		return fiscalsign;
	}

	public void setFiscalsign(String fiscalsign) {
		this.fiscalsign = fiscalsign;
	}

	public String getOfdfiscalsign() {
		return ofdfiscalsign;
	}

	public void setOfdfiscalsign(String ofdfiscalsign) {
		this.ofdfiscalsign = ofdfiscalsign;
	}

	public String getTlv() {
		return tlv;
	}

	public void setTlv(String tlv) {
		this.tlv = tlv;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) return true;
		// An unassigned documentid makes the object equal only to itself; otherwise two documents
		// with documentid 7 are equal whatever their other fields hold.
		if (!(obj instanceof Fiscaldocument) || documentid == null) return false;
		Fiscaldocument o = (Fiscaldocument) obj;
		return Objects.equals(documentid, o.documentid);
	}

	@Override
	public int hashCode() {
		// With documentid 7 this returns Objects.hash(7) = 31 + 7 = 38; with a null id it returns
		// the identity hash.
		return documentid == null ? System.identityHashCode(this) : Objects.hash(documentid);
	}
}
