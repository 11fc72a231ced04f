/*
 * Maps one row of agerestrict, pairing an alcohol percentage with an age, under a key the database
 * generates on insert. Equality and hashing use that key only.
 */
package ru.selnedor.cashadmin.domain;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.Objects;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "agerestrict")
public class Agerestrict implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Null until the row is inserted; until then, equals matches only the same object and hashCode
	 * is the identity hash.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id")
	private Integer id;
	/**
	 * Stored as a decimal, so a value such as 4.5 keeps its fraction.
	 */
	@Column(name = "alcoholpercent")
	private BigDecimal alcoholpercent;
	@Column(name = "age")
	private Integer age;
	/**
	 * Hibernate reads updatetime but leaves it out of insert and update, so the setter changes
	 * only the loaded object.
	 */
	@Column(name = "updatetime", insertable = false, updatable = false)
	@Temporal(TemporalType.TIMESTAMP)
	private Date updateTime;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public BigDecimal getAlcoholpercent() {
		return alcoholpercent;
	}

	public void setAlcoholpercent(BigDecimal alcoholpercent) {
		this.alcoholpercent = alcoholpercent;
	}

	public Integer getAge() {
		return age;
	}

	public void setAge(Integer age) {
		this.age = age;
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
		if (!(obj instanceof Agerestrict) || id == null) return false;
		Agerestrict o = (Agerestrict) obj;
		return Objects.equals(id, o.id);
	}

	@Override
	public int hashCode() {
		return id == null ? System.identityHashCode(this) : Objects.hash(id);
	}
}
