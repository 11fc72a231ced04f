/*
 * Maps a couponitem row to an entity keyed by couponid that also exposes its card as an eagerly
 * loaded Carditem. The card column is written only through the carditemid integer. The Carditem
 * field is a read-only view of that same column, and setCarditem keeps the two in step. Equality
 * and hashing use couponid alone.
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
@Table(name = "couponitem")
public class Couponitem implements Serializable {

	private static final long serialVersionUID = 1L;

	@Id
	@Column(name = "couponid")
	private Integer couponid;
	/**
	 * The only writable mapping of the carditemid column; the association below reads the same
	 * column.
	 */
	@Column(name = "carditemid")
	private Integer carditemid;
	/**
	 * Loaded together with the coupon. If no Carditem row matches carditemid, NotFound IGNORE
	 * leaves this null instead of throwing, so a non-null carditemid does not guarantee a non-null
	 * carditem.
	 */
	@ManyToOne(fetch = FetchType.EAGER)
	@JoinColumn(name = "carditemid", insertable = false, updatable = false)
	@NotFound(action = NotFoundAction.IGNORE)
	private Carditem carditem;
	@Column(name = "number")
	private String number;
	@Column(name = "awardvalue")
	private BigDecimal awardvalue;
	@Column(name = "offername")
	private String offername;
	@Column(name = "couponcondition")
	private String couponcondition;
	/**
	 * Both dates keep the time of day; null means the column was empty.
	 */
	@Column(name = "dateused")
	@Temporal(TemporalType.TIMESTAMP)
	private Date dateused;
	@Column(name = "dateexpiration")
	@Temporal(TemporalType.TIMESTAMP)
	private Date dateexpiration;

	public Integer getCouponid() {
		return couponid;
	}

	public void setCouponid(Integer couponid) {
		this.couponid = couponid;
	}

	public Integer getCarditemid() {
		return carditemid;
	}

	public void setCarditemid(Integer carditemid) {
		this.carditemid = carditemid;
	}

	public Carditem getCarditem() {
		return carditem;
	}

	/**
	 * Copies the card's id into carditemid so the saved column matches the object; passing null
	 * clears both. Setting carditemid directly does not refresh this field until the entity is
	 * loaded again.
	 */
	public void setCarditem(Carditem carditem) {
		this.carditem = carditem;
		this.carditemid = carditem == null ? null : carditem.getCarditemid();
	}

	public String getNumber() {
		return number;
	}

	public void setNumber(String number) {
		this.number = number;
	}

	public BigDecimal getAwardvalue() {
		return awardvalue;
	}

	public void setAwardvalue(BigDecimal awardvalue) {
		this.awardvalue = awardvalue;
	}

	public String getOffername() {
		return offername;
	}

	public void setOffername(String offername) {
		this.offername = offername;
	}

	public String getCouponcondition() {
		return couponcondition;
	}

	public void setCouponcondition(String couponcondition) {
		this.couponcondition = couponcondition;
	}

	public Date getDateused() {
		return dateused;
	}

	public void setDateused(Date dateused) {
		this.dateused = dateused;
	}

	public Date getDateexpiration() {
		return dateexpiration;
	}

	public void setDateexpiration(Date dateexpiration) {
		this.dateexpiration = dateexpiration;
	}

	/**
	 * Coupons with the same non-null couponid, say 5, are equal, and Objects.hash(5) = 36 keeps
	 * hashCode in agreement. A coupon whose id is null equals only itself.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj) return true;
		if (!(obj instanceof Couponitem) || couponid == null) return false;
		Couponitem o = (Couponitem) obj;
		return Objects.equals(couponid, o.couponid);
	}

	@Override
	public int hashCode() {
		return couponid == null ? System.identityHashCode(this) : Objects.hash(couponid);
	}
}
