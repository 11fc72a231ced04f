/*
 * Concrete JPA entity for the cardgroup table that inherits all columns and identity rules of
 * Cardgroup and adds bonususecase and a Valut link.
 */
package ru.selnedor.cashadmin.domain;

import java.io.Serializable;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

@Entity
@Table(name = "cardgroup")
public class CardgroupV33 extends Cardgroup implements Serializable {

	private static final long serialVersionUID = 1L;

	@Column(name = "bonususecase")
	private Integer bonususecase;
	/**
	 * Eagerly loaded with the group. This join column is writable, so setValut alone decides the
	 * stored valutcode, and null stores null.
	 */
	@ManyToOne(fetch = FetchType.EAGER)
	@JoinColumn(name = "valutcode")
	private Valut valut;

	public Integer getBonususecase() {
		return bonususecase;
	}

	public void setBonususecase(Integer bonususecase) {
		this.bonususecase = bonususecase;
	}

	public Valut getValut() {
		return valut;
	}

	public void setValut(Valut valut) {
		this.valut = valut;
	}

}
