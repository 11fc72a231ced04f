/*
 * Maps one row of additionalcard, keyed by the additional number string, linking it to a card
 * group, a client and a card, each loaded eagerly with the row, plus an active flag. Equality and
 * hashing use the additional number only.
 */
package ru.selnedor.cashadmin.domain;

import java.io.Serializable;
import java.util.Objects;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

@Entity
@Table(name = "additionalcard")
public class Additionalcard implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * No generator is declared, so the number must be assigned before save; a null number makes
	 * the object equal only to itself.
	 */
	@Id
	@Column(name = "additionalnumber")
	private String additionalnumber;
	@Column(name = "isactive")
	private Boolean isactive;
	/**
	 * The field is typed Cardgroup, but Hibernate maps the relation to the CardgroupV33 entity
	 * through the idcardgroup column.
	 */
	@ManyToOne(targetEntity = CardgroupV33.class, fetch = FetchType.EAGER)
	@JoinColumn(name = "idcardgroup")
	private Cardgroup cardgroup;
	/**
	 * The idclient and idcard columns are written from the identifiers of the assigned objects; a
	 * null object leaves the column null.
	 */
	@ManyToOne(fetch = FetchType.EAGER)
	@JoinColumn(name = "idclient")
	private Client client;
	@ManyToOne(fetch = FetchType.EAGER)
	@JoinColumn(name = "idcard")
	private Card card;

	public String getAdditionalnumber() {
		return additionalnumber;
	}

	public void setAdditionalnumber(String additionalnumber) {
		this.additionalnumber = additionalnumber;
	}

	public Boolean getIsactive() {
		return isactive;
	}

	public void setIsactive(Boolean isactive) {
		this.isactive = isactive;
	}

	public Cardgroup getCardgroup() {
		return cardgroup;
	}

	public void setCardgroup(Cardgroup cardgroup) {
		this.cardgroup = cardgroup;
	}

	public Client getClient() {
		return client;
	}

	public void setClient(Client client) {
		this.client = client;
	}

	public Card getCard() {
		return card;
	}

	public void setCard(Card card) {
		this.card = card;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) return true;
		if (!(obj instanceof Additionalcard) || additionalnumber == null) return false;
		Additionalcard o = (Additionalcard) obj;
		return Objects.equals(additionalnumber, o.additionalnumber);
	}

	@Override
	public int hashCode() {
		return additionalnumber == null ? System.identityHashCode(this) : Objects.hash(additionalnumber);
	}
}
