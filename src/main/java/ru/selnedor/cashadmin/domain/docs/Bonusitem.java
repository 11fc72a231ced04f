/*
 * Maps one row of the bonusitem table to a JPA entity whose fields mirror its columns one to one.
 * Apart from the accessors, the only logic is identity: equals and hashCode both key on
 * bonusitemid alone. While that id is null they fall back to object identity, so unsaved instances
 * are told apart by reference.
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
@Table(name = "bonusitem")
public class Bonusitem implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Primary key with no generation strategy declared, so the value must be set before the entity
	 * is persisted.
	 */
	@Id
	@Column(name = "bonusitemid")
	private Integer bonusitemid;
	/**
	 * Integer reference to a goods item row; it is a plain column, not a JPA relation, so loading
	 * a bonus item never fetches the goods item.
	 */
	@Column(name = "goodsitemid")
	private Integer goodsitemid;
	@Column(name = "cashcode")
	private Integer cashcode;
	@Column(name = "posnum")
	private Integer posnum;
	@Column(name = "opcode")
	private Integer opcode;
	@Column(name = "cardnumber")
	private String cardnumber;
	/**
	 * Money values are BigDecimal; compare them with compareTo, since BigDecimal.equals treats 5.0
	 * and 5.00 as different.
	 */
	@Column(name = "amount")
	private BigDecimal amount;
	@Column(name = "btime")
	@Temporal(TemporalType.TIMESTAMP)
	private Date btime;
	@Column(name = "valcode")
	private Integer valcode;
	@Column(name = "initialsum")
	private BigDecimal initialsum;
	@Column(name = "scode")
	private Integer scode;
	@Column(name = "weight")
	private Integer weight;
	/**
	 * Both bounds of this time window keep the time of day, and either may be null because no
	 * column here is declared non-null.
	 */
	@Column(name = "assettimebeg")
	@Temporal(TemporalType.TIMESTAMP)
	private Date assettimebeg;
	@Column(name = "assettimeend")
	@Temporal(TemporalType.TIMESTAMP)
	private Date assettimeend;
	@Column(name = "campaignid")
	private String campaignid;
	@Column(name = "campaignname")
	private String campaignname;
	/**
	 * Held as an Integer rather than a boolean, so a null column reads back as null, and unboxing
	 * it to int would throw NullPointerException.
	 */
	@Column(name = "ispositionbonus")
	private Integer ispositionbonus;
	@Column(name = "bonusnumber")
	private Integer bonusnumber;

	public Integer getBonusitemid() {
		return bonusitemid;
	}

	public void setBonusitemid(Integer bonusitemid) {
		this.bonusitemid = bonusitemid;
	}

	public Integer getGoodsitemid() {
		return goodsitemid;
	}

	public void setGoodsitemid(Integer goodsitemid) {
		this.goodsitemid = goodsitemid;
	}

	public Integer getCashcode() {
		return cashcode;
	}

	public void setCashcode(Integer cashcode) {
		this.cashcode = cashcode;
	}

	public Integer getPosnum() {
		return posnum;
	}

	public void setPosnum(Integer posnum) {
		this.posnum = posnum;
	}

	public Integer getOpcode() {
		return opcode;
	}

	public void setOpcode(Integer opcode) {
		this.opcode = opcode;
	}

	public String getCardnumber() {
		return cardnumber;
	}

	public void setCardnumber(String cardnumber) {
		this.cardnumber = cardnumber;
	}

	public BigDecimal getAmount() {
		return amount;
	}

	public void setAmount(BigDecimal amount) {
		this.amount = amount;
	}

	public Date getBtime() {
		return btime;
	}

	public void setBtime(Date btime) {
		this.btime = btime;
	}

	public Integer getValcode() {
		return valcode;
	}

	public void setValcode(Integer valcode) {
		this.valcode = valcode;
	}

	public BigDecimal getInitialsum() {
		return initialsum;
	}

	public void setInitialsum(BigDecimal initialsum) {
		this.initialsum = initialsum;
	}

	public Integer getScode() {
		return scode;
	}

	public void setScode(Integer scode) {
		this.scode = scode;
	}

	public Integer getWeight() {
		return weight;
	}

	public void setWeight(Integer weight) {
		this.weight = weight;
	}

	public Date getAssettimebeg() {
		return assettimebeg;
	}

	public void setAssettimebeg(Date assettimebeg) {
		this.assettimebeg = assettimebeg;
	}

	public Date getAssettimeend() {
		return assettimeend;
	}

	public void setAssettimeend(Date assettimeend) {
		this.assettimeend = assettimeend;
	}

	public String getCampaignid() {
		return campaignid;
	}

	public void setCampaignid(String campaignid) {
		this.campaignid = campaignid;
	}

	public String getCampaignname() {
		return campaignname;
	}

	public void setCampaignname(String campaignname) {
		this.campaignname = campaignname;
	}

	public Integer getIspositionbonus() {
		return ispositionbonus;
	}

	public void setIspositionbonus(Integer ispositionbonus) {
		this.ispositionbonus = ispositionbonus;
	}

	public Integer getBonusnumber() {
		return bonusnumber;
	}

	public void setBonusnumber(Integer bonusnumber) {
		this.bonusnumber = bonusnumber;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) return true;
		// A null own id means the item is unsaved; such an instance equals only itself, through
		// the reference check above, even when the other object also has a null id.
		if (!(obj instanceof Bonusitem) || bonusitemid == null) return false;
		Bonusitem o = (Bonusitem) obj;
		return Objects.equals(bonusitemid, o.bonusitemid);
	}

	@Override
	public int hashCode() {
		// Example: a new item hashes by identity; after setBonusitemid(5) it hashes as
		// Objects.hash(5). Put it into hash-based sets or maps only after the id is set, or it can
		// no longer be found there.
		return bonusitemid == null ? System.identityHashCode(this) : Objects.hash(bonusitemid);
	}
}
