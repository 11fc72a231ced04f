/*
 * JPA entity for table transactionreason: a named entry with a string key and a description,
 * identified by the database-generated reasonBonusTransactionId. Equality and hashing use that id
 * alone, and toString gives name for display.
 */
package ru.selnedor.cashadmin.domain;

import java.io.Serializable;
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
@Table(name = "transactionreason")
public class TransactionReason implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * IDENTITY generation leaves the id null until insert. Before saving, equals therefore treats
	 * any two new instances as equal, and hashCode gives them the same value.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "reasonbonustransactionid")
	private Integer reasonBonusTransactionId;
	/**
	 * Backtick quoting keeps the column name key from being read as the SQL reserved word KEY.
	 */
	@Column(name = "`key`")
	private String key;
	@Column(name = "name")
	private String name;
	@Column(name = "description")
	private String description;
	/**
	 * Not written by JPA; it is filled only when the row is loaded.
	 */
	@Column(name = "updatetime", insertable = false, updatable = false)
	@Temporal(TemporalType.TIMESTAMP)
	private Date updateTime;

	public Integer getReasonBonusTransactionId() {
		return reasonBonusTransactionId;
	}

	public void setReasonBonusTransactionId(Integer reasonBonusTransactionId) {
		this.reasonBonusTransactionId = reasonBonusTransactionId;
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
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
		if (!(obj instanceof TransactionReason)) return false;
		TransactionReason o = (TransactionReason) obj;
		return Objects.equals(reasonBonusTransactionId, o.reasonBonusTransactionId);
	}

	@Override
	public int hashCode() {
		return Objects.hash(reasonBonusTransactionId);
	}

	@Override
	public String toString() {
		// Returns name, which may be null when it is unset.
		return name;
	}
}
