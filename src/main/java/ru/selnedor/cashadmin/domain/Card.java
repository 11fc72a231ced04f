/*
 * JPA entity for the card table holding a card number string under a database-generated idcard;
 * toString returns the number.
 */
package ru.selnedor.cashadmin.domain;

import java.io.Serializable;
import java.util.Objects;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "card")
public class Card implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * IDENTITY generation means idcard stays null until the row is inserted, so until then equals
	 * matches only the same instance and hashCode is the identity hash.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "idcard")
	private Integer idcard;
	@Column(name = "number")
	private String number;

	public Integer getIdcard() {
		return idcard;
	}

	public void setIdcard(Integer idcard) {
		this.idcard = idcard;
	}

	public String getNumber() {
		return number;
	}

	public void setNumber(String number) {
		this.number = number;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) return true;
		if (!(obj instanceof Card) || idcard == null) return false;
		Card o = (Card) obj;
		return Objects.equals(idcard, o.idcard);
	}

	@Override
	public int hashCode() {
		return idcard == null ? System.identityHashCode(this) : Objects.hash(idcard);
	}

	/**
	 * Returns null when no number is set.
	 */
	@Override
	public String toString() {
		return number;
	}
}
