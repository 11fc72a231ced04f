/*
 * JPA entity for disccardaccumulate rows, each tied to an AccumulateSprices scheme. The scheme
 * code is mapped twice on the same column: discschemecode is the writable copy and discscheme a
 * read-only, eagerly loaded association, and setDiscscheme keeps the two aligned. The id is
 * generated by the database, so equality and hash follow id only after the row has been inserted.
 */
package ru.selnedor.cashadmin.domain;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.BigInteger;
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

@Entity
@Table(name = "disccardaccumulate")
public class DisccardAccumulate implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Null until persist; with IDENTITY the database assigns it on insert, after which equals and
	 * hashCode switch from object identity to this value, so keep new instances out of hash-based
	 * collections across a save.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id")
	private Integer id;
	@Column(name = "disccode")
	private Integer disccode;
	@Column(name = "discschemecode")
	private Integer discschemecode;
	@ManyToOne(fetch = FetchType.EAGER)
	@JoinColumn(name = "discschemecode", insertable = false, updatable = false)
	private AccumulateSprices discscheme;
	@Column(name = "name")
	private String name;
	@Column(name = "rtext")
	private String rtext;
	@Column(name = "discperc")
	private BigDecimal discperc;
	/**
	 * Lower and upper sum and count values are stored as given; nothing in this class checks that
	 * a beg value does not exceed its end value.
	 */
	@Column(name = "begsum")
	private BigDecimal begsum;
	@Column(name = "endsum")
	private BigDecimal endsum;
	@Column(name = "begrcount")
	private BigInteger begrcount;
	@Column(name = "endrcount")
	private BigInteger endrcount;
	/**
	 * The four is* values are Integer columns, not Boolean, and are saved exactly as set.
	 */
	@Column(name = "isbegsum")
	private Integer isbegsum;
	@Column(name = "isendsum")
	private Integer isendsum;
	@Column(name = "isbegrcount")
	private Integer isbegrcount;
	@Column(name = "isendrcount")
	private Integer isendrcount;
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

	public Integer getDiscschemecode() {
		return discschemecode;
	}

	/**
	 * Changes only the column value: discscheme keeps pointing at the old scheme until the entity
	 * is reloaded, so use setDiscscheme when both must agree.
	 */
	public void setDiscschemecode(Integer discschemecode) {
		this.discschemecode = discschemecode;
	}

	public AccumulateSprices getDiscscheme() {
		return discscheme;
	}

	public void setDiscscheme(AccumulateSprices discscheme) {
		this.discscheme = discscheme;
		// Copies the scheme's code into the writable column; a scheme with code 5 makes
		// discschemecode 5, so the saved row refers to it, and null clears both.
		this.discschemecode = discscheme == null ? null : discscheme.getCode();
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getRtext() {
		return rtext;
	}

	public void setRtext(String rtext) {
		this.rtext = rtext;
	}

	public BigDecimal getDiscperc() {
		return discperc;
	}

	public void setDiscperc(BigDecimal discperc) {
		this.discperc = discperc;
	}

	public BigDecimal getBegsum() {
		return begsum;
	}

	public void setBegsum(BigDecimal begsum) {
		this.begsum = begsum;
	}

	public BigDecimal getEndsum() {
		return endsum;
	}

	public void setEndsum(BigDecimal endsum) {
		this.endsum = endsum;
	}

	public BigInteger getBegrcount() {
		return begrcount;
	}

	public void setBegrcount(BigInteger begrcount) {
		this.begrcount = begrcount;
	}

	public BigInteger getEndrcount() {
		return endrcount;
	}

	public void setEndrcount(BigInteger endrcount) {
		this.endrcount = endrcount;
	}

	public Integer getIsbegsum() {
		return isbegsum;
	}

	public void setIsbegsum(Integer isbegsum) {
		this.isbegsum = isbegsum;
	}

	public Integer getIsendsum() {
		return isendsum;
	}

	public void setIsendsum(Integer isendsum) {
		this.isendsum = isendsum;
	}

	public Integer getIsbegrcount() {
		return isbegrcount;
	}

	public void setIsbegrcount(Integer isbegrcount) {
		this.isbegrcount = isbegrcount;
	}

	public Integer getIsendrcount() {
		return isendrcount;
	}

	public void setIsendrcount(Integer isendrcount) {
		this.isendrcount = isendrcount;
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
		if (!(obj instanceof DisccardAccumulate) || id == null) return false;
		DisccardAccumulate o = (DisccardAccumulate) obj;
		return Objects.equals(id, o.id);
	}

	@Override
	public int hashCode() {
		return id == null ? System.identityHashCode(this) : Objects.hash(id);
	}
}
