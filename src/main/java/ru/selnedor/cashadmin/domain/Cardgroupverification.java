/*
 * JPA entity for the cardgroupverification table linking a card group to a Verification, with an
 * input source and an extra-verification flag. Each link is stored twice, as a raw id column and
 * as a read-only eager association on the same column. The setters that take objects keep both in
 * step, and equality uses the generated id.
 */
package ru.selnedor.cashadmin.domain;

import java.io.Serializable;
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
@Table(name = "cardgroupverification")
public class Cardgroupverification implements Serializable {

	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id")
	private Integer id;
	/**
	 * This Integer is the writable copy of the idcardgroup column. The association below maps the
	 * same column read-only, so calling setIdcardgroup alone leaves getCardgroup returning the old
	 * group until the entity is reloaded.
	 */
	@Column(name = "idcardgroup")
	private Integer idcardgroup;
	/**
	 * targetEntity points at CardgroupV33 because Cardgroup is a mapped superclass, not an entity,
	 * and cannot itself be the target of an association.
	 */
	@ManyToOne(targetEntity = CardgroupV33.class, fetch = FetchType.EAGER)
	@JoinColumn(name = "idcardgroup", insertable = false, updatable = false)
	private Cardgroup cardgroup;
	@Column(name = "idverification")
	private Integer idverification;
	@ManyToOne(fetch = FetchType.EAGER)
	@JoinColumn(name = "idverification", insertable = false, updatable = false)
	private Verification verification;
	@Column(name = "inputsource")
	private Integer inputsource;
	@Column(name = "extraverification")
	private Boolean extraverification;
	@Column(name = "updatetime", insertable = false, updatable = false)
	@Temporal(TemporalType.TIMESTAMP)
	private Date updateTime;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getIdcardgroup() {
		return idcardgroup;
	}

	public void setIdcardgroup(Integer idcardgroup) {
		this.idcardgroup = idcardgroup;
	}

	public Cardgroup getCardgroup() {
		return cardgroup;
	}

	/**
	 * Copies the group's id into idcardgroup so the written column follows the object; passing
	 * null clears both.
	 */
	public void setCardgroup(Cardgroup cardgroup) {
		this.cardgroup = cardgroup;
		this.idcardgroup = cardgroup == null ? null : cardgroup.getIdcardgroup();
	}

	public Integer getIdverification() {
		return idverification;
	}

	public void setIdverification(Integer idverification) {
		this.idverification = idverification;
	}

	public Verification getVerification() {
		return verification;
	}

	/**
	 * Same pairing as setCardgroup: the verification's id is copied into idverification, and null
	 * clears both.
	 */
	public void setVerification(Verification verification) {
		this.verification = verification;
		this.idverification = verification == null ? null : verification.getIdverification();
	}

	public Integer getInputsource() {
		return inputsource;
	}

	public void setInputsource(Integer inputsource) {
		this.inputsource = inputsource;
	}

	public Boolean getExtraverification() {
		return extraverification;
	}

	public void setExtraverification(Boolean extraverification) {
		this.extraverification = extraverification;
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
		if (!(obj instanceof Cardgroupverification) || id == null) return false;
		Cardgroupverification o = (Cardgroupverification) obj;
		return Objects.equals(id, o.id);
	}

	@Override
	public int hashCode() {
		return id == null ? System.identityHashCode(this) : Objects.hash(id);
	}
}
