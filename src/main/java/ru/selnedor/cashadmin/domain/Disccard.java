/*
 * JPA entity for one card row in the disccard table, keyed by the cardnumber string assigned by
 * the caller. Besides its own amounts, counts and flags, each card eagerly loads two scheme rows:
 * a Sprices through discaschemecode and an AccumulateSprices through acdiscaschemecode. Both join
 * columns are writable, so on save the column values follow the keys of the linked objects, with
 * no separate code field to keep in step. Equality and hash use cardnumber only.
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
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "disccard")
public class Disccard implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * A string key keeps leading zeros and letters in the number exactly as stored.
	 */
	@Id
	@Column(name = "cardnumber")
	private String cardnumber;
	@Column(name = "name")
	private String name;
	@Column(name = "rtext")
	private String rtext;
	@Column(name = "cardmode")
	private Integer cardmode;
	/**
	 * BigDecimal keeps the stored scale of the amount instead of rounding through double; the same
	 * applies to bonussum.
	 */
	@Column(name = "cardsum")
	private BigDecimal cardsum;
	/**
	 * Boolean wrappers let a NULL column load as null, distinct from false, so callers must check
	 * for null before unboxing.
	 */
	@Column(name = "denycard")
	private Boolean denycard;
	@Column(name = "ispaycard")
	private Boolean ispaycard;
	@Column(name = "notaccumulate")
	private Boolean notaccumulate;
	@Column(name = "positionmode")
	private Boolean positionmode;
	@Column(name = "allpositions")
	private Boolean allpositions;
	/**
	 * BigInteger allows counts beyond the long range without overflow.
	 */
	@Column(name = "rcount")
	private BigInteger rcount;
	@Column(name = "groupcode")
	private Integer groupcode;
	@Column(name = "bonussum")
	private BigDecimal bonussum;
	/**
	 * The DATE mapping stores only the calendar day; any time of day on the Date is dropped.
	 */
	@Column(name = "birthday")
	@Temporal(TemporalType.DATE)
	private Date birthday;
	/**
	 * A null discaschemecode loads as a null discasheme, and setting null here writes NULL to the
	 * column on save.
	 */
	@ManyToOne(fetch = FetchType.EAGER)
	@JoinColumn(name = "discaschemecode")
	private Sprices discasheme;
	@ManyToOne(fetch = FetchType.EAGER)
	@JoinColumn(name = "acdiscaschemecode")
	private AccumulateSprices acdiscasheme;
	@Column(name = "updatetime", insertable = false, updatable = false)
	@Temporal(TemporalType.TIMESTAMP)
	private Date updateTime;

	public String getCardnumber() {
		return cardnumber;
	}

	public void setCardnumber(String cardnumber) {
		this.cardnumber = cardnumber;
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

	public Integer getCardmode() {
		return cardmode;
	}

	public void setCardmode(Integer cardmode) {
		this.cardmode = cardmode;
	}

	public BigDecimal getCardsum() {
		return cardsum;
	}

	public void setCardsum(BigDecimal cardsum) {
		this.cardsum = cardsum;
	}

	public Boolean getDenycard() {
		return denycard;
	}

	public void setDenycard(Boolean denycard) {
		this.denycard = denycard;
	}

	public Boolean getIspaycard() {
		return ispaycard;
	}

	public void setIspaycard(Boolean ispaycard) {
		this.ispaycard = ispaycard;
	}

	public Boolean getNotaccumulate() {
		return notaccumulate;
	}

	public void setNotaccumulate(Boolean notaccumulate) {
		this.notaccumulate = notaccumulate;
	}

	public Boolean getPositionmode() {
		return positionmode;
	}

	public void setPositionmode(Boolean positionmode) {
		this.positionmode = positionmode;
	}

	public Boolean getAllpositions() {
		return allpositions;
	}

	public void setAllpositions(Boolean allpositions) {
		this.allpositions = allpositions;
	}

	public BigInteger getRcount() {
		return rcount;
	}

	public void setRcount(BigInteger rcount) {
		this.rcount = rcount;
	}

	public Integer getGroupcode() {
		return groupcode;
	}

	public void setGroupcode(Integer groupcode) {
		this.groupcode = groupcode;
	}

	public BigDecimal getBonussum() {
		return bonussum;
	}

	public void setBonussum(BigDecimal bonussum) {
		this.bonussum = bonussum;
	}

	public Date getBirthday() {
		return birthday;
	}

	public void setBirthday(Date birthday) {
		this.birthday = birthday;
	}

	public Sprices getDiscasheme() {
		return discasheme;
	}

	public void setDiscasheme(Sprices discasheme) {
		this.discasheme = discasheme;
	}

	public AccumulateSprices getAcdiscasheme() {
		return acdiscasheme;
	}

	public void setAcdiscasheme(AccumulateSprices acdiscasheme) {
		this.acdiscasheme = acdiscasheme;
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
		if (!(obj instanceof Disccard) || cardnumber == null) return false;
		Disccard o = (Disccard) obj;
		return Objects.equals(cardnumber, o.cardnumber);
	}

	/**
	 * The identity hash while cardnumber is null keeps hashCode consistent with equals, which then
	 * matches only the same object.
	 */
	@Override
	public int hashCode() {
		return cardnumber == null ? System.identityHashCode(this) : Objects.hash(cardnumber);
	}
}
