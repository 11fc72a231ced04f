/*
 * Maps a discitem row, keyed by discitemid, holding the figures of one discount. It stores sizes
 * and sums as BigDecimal, coded integers such as discmode, disctype and discscheme, card details,
 * and a timestamp. goodsitemid and positionnum are plain integers with no association, so reaching
 * the related row takes a separate lookup. The columns of the embedded Additionalprice live in
 * this same table. Equality and hashing rely on discitemid only.
 */
package ru.selnedor.cashadmin.domain.docs;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.Objects;
import javax.persistence.Column;
import javax.persistence.Embedded;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "discitem")
public class Discitem implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * With no generator declared, the caller must set this before persisting.
	 */
	@Id
	@Column(name = "discitemid")
	private Integer discitemid;
	@Column(name = "goodsitemid")
	private Integer goodsitemid;
	@Column(name = "positionnum")
	private Integer positionnum;
	@Column(name = "scode")
	private Integer scode;
	/**
	 * Kept with both the date and the time of day.
	 */
	@Column(name = "dtime")
	@Temporal(TemporalType.TIMESTAMP)
	private Date dtime;
	/**
	 * Integer flags such as ispositiondiscount and minPriceIgnored are held as read. This class
	 * attaches no meaning to their values and leaves null as null.
	 */
	@Column(name = "ispositiondiscount")
	private Integer ispositiondiscount;
	@Column(name = "discnumber")
	private Integer discnumber;
	@Column(name = "discmode")
	private Integer discmode;
	@Column(name = "disctype")
	private Integer disctype;
	/**
	 * discsize and discsum are separate columns. Nothing here derives one from the other or from
	 * checksum, so each must be set on its own.
	 */
	@Column(name = "discsize")
	private BigDecimal discsize;
	@Column(name = "discsum")
	private BigDecimal discsum;
	@Column(name = "discname")
	private String discname;
	@Column(name = "disccode")
	private Integer disccode;
	@Column(name = "discscheme")
	private Integer discscheme;
	@Column(name = "checksum")
	private BigDecimal checksum;
	@Column(name = "cardnumber")
	private String cardnumber;
	@Column(name = "cardname")
	private String cardname;
	@Column(name = "cardtype")
	private Integer cardtype;
	@Column(name = "buttonid")
	private Integer buttonid;
	@Column(name = "cashcode")
	private Integer cashcode;
	/**
	 * The field is named minPriceIgnored while the column is minpriceignored; JPQL queries must
	 * use the field name.
	 */
	@Column(name = "minpriceignored")
	private Integer minPriceIgnored;
	/**
	 * The embedded columns are stored in the discitem row itself, not in a separate table. When
	 * every one of them is null on load, Hibernate leaves this field null, so check it before use.
	 */
	@Embedded
	private Additionalprice additionalprice;
	@Column(name = "sessionid")
	private String sessionid;

	public Integer getDiscitemid() {
		return discitemid;
	}

	public void setDiscitemid(Integer discitemid) {
		this.discitemid = discitemid;
	}

	public Integer getGoodsitemid() {
		return goodsitemid;
	}

	public void setGoodsitemid(Integer goodsitemid) {
		this.goodsitemid = goodsitemid;
	}

	public Integer getPositionnum() {
		return positionnum;
	}

	public void setPositionnum(Integer positionnum) {
		this.positionnum = positionnum;
	}

	public Integer getScode() {
		return scode;
	}

	public void setScode(Integer scode) {
		this.scode = scode;
	}

	public Date getDtime() {
		return dtime;
	}

	public void setDtime(Date dtime) {
		this.dtime = dtime;
	}

	public Integer getIspositiondiscount() {
		return ispositiondiscount;
	}

	public void setIspositiondiscount(Integer ispositiondiscount) {
		this.ispositiondiscount = ispositiondiscount;
	}

	public Integer getDiscnumber() {
		return discnumber;
	}

	public void setDiscnumber(Integer discnumber) {
		this.discnumber = discnumber;
	}

	public Integer getDiscmode() {
		return discmode;
	}

	public void setDiscmode(Integer discmode) {
		this.discmode = discmode;
	}

	public Integer getDisctype() {
		return disctype;
	}

	public void setDisctype(Integer disctype) {
		this.disctype = disctype;
	}

	public BigDecimal getDiscsize() {
		return discsize;
	}

	public void setDiscsize(BigDecimal discsize) {
		this.discsize = discsize;
	}

	public BigDecimal getDiscsum() {
		return discsum;
	}

	public void setDiscsum(BigDecimal discsum) {
		this.discsum = discsum;
	}

	public String getDiscname() {
		return discname;
	}

	public void setDiscname(String discname) {
		this.discname = discname;
	}

	public Integer getDisccode() {
		return disccode;
	}

	public void setDisccode(Integer disccode) {
		this.disccode = disccode;
	}

	public Integer getDiscscheme() {
		return discscheme;
	}

	public void setDiscscheme(Integer discscheme) {
		this.discscheme = discscheme;
	}

	public BigDecimal getChecksum() {
		return checksum;
	}

	public void setChecksum(BigDecimal checksum) {
		this.checksum = checksum;
	}

	public String getCardnumber() {
		return cardnumber;
	}

	public void setCardnumber(String cardnumber) {
		this.cardnumber = cardnumber;
	}

	public String getCardname() {
		return cardname;
	}

	public void setCardname(String cardname) {
		this.cardname = cardname;
	}

	public Integer getCardtype() {
		return cardtype;
	}

	public void setCardtype(Integer cardtype) {
		this.cardtype = cardtype;
	}

	public Integer getButtonid() {
		return buttonid;
	}

	public void setButtonid(Integer buttonid) {
		this.buttonid = buttonid;
	}

	public Integer getCashcode() {
		return cashcode;
	}

	public void setCashcode(Integer cashcode) {
		this.cashcode = cashcode;
	}

	public Integer getMinPriceIgnored() {
		return minPriceIgnored;
	}

	public void setMinPriceIgnored(Integer minPriceIgnored) {
		this.minPriceIgnored = minPriceIgnored;
	}

	/**
	 * Returns the embedded object itself, so changes made to it become part of this entity's
	 * state.
	 */
	public Additionalprice getAdditionalprice() {
		return additionalprice;
	}

	public void setAdditionalprice(Additionalprice additionalprice) {
		this.additionalprice = additionalprice;
	}

	public String getSessionid() {
		return sessionid;
	}

	public void setSessionid(String sessionid) {
		this.sessionid = sessionid;
	}

	/**
	 * Discounts with the same non-null discitemid, say 42, are equal whatever their sums. A null
	 * id matches only the same instance.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj) return true;
		if (!(obj instanceof Discitem) || discitemid == null) return false;
		Discitem o = (Discitem) obj;
		return Objects.equals(discitemid, o.discitemid);
	}

	/**
	 * Objects.hash(42) gives 31 + 42 = 73. Without an id the identity hash is used, and it changes
	 * once the id is set.
	 */
	@Override
	public int hashCode() {
		return discitemid == null ? System.identityHashCode(this) : Objects.hash(discitemid);
	}
}
