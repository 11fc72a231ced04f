/*
 * Maps one row of the organization table to a JPA entity made of text columns, keyed by the string
 * organizationcode. Data moves in and out only through the getters and setters. Identity rests on
 * the code once it is set and on the object instance before that. toString renders the entity by
 * its name. JPA reads the updatetime column on load but never writes it.
 */
package ru.selnedor.cashadmin.domain;

import java.io.Serializable;
import java.util.Date;
import java.util.Objects;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/** Организация (реквизиты для документов) справочников кассы; не путать с domain.docs.Organization базы documents. */
@Entity
@Table(name = "organization")
public class Organization implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Primary key set by the caller, since no generator is declared. It must be filled before
	 * persisting, and it alone drives equals and hashCode.
	 */
	@Id
	@Column(name = "organizationcode")
	private String organizationcode;
	@Column(name = "name")
	private String name;
	@Column(name = "registeredaddress")
	private String registeredaddress;
	@Column(name = "correspondenceaddress")
	private String correspondenceaddress;
	@Column(name = "ogrn")
	private String ogrn;
	@Column(name = "inn")
	private String inn;
	@Column(name = "kpp")
	private String kpp;
	@Column(name = "okpo")
	private String okpo;
	@Column(name = "operatingaccount")
	private String operatingaccount;
	@Column(name = "bank")
	private String bank;
	@Column(name = "correspondingaccount")
	private String correspondingaccount;
	@Column(name = "bik")
	private String bik;
	@Column(name = "receiver")
	private String receiver;
	@Column(name = "customer")
	private String customer;
	@Column(name = "payer")
	private String payer;
	@Column(name = "deliveryaddress")
	private String deliveryaddress;
	/**
	 * Left out of INSERT and UPDATE statements, so a value passed to setUpdateTime stays in memory
	 * only. The stored value is whatever the database holds, and it arrives on the next load or
	 * refresh.
	 */
	@Column(name = "updatetime", insertable = false, updatable = false)
	@Temporal(TemporalType.TIMESTAMP)
	private Date updateTime;

	public String getOrganizationcode() {
		return organizationcode;
	}

	public void setOrganizationcode(String organizationcode) {
		this.organizationcode = organizationcode;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getRegisteredaddress() {
		return registeredaddress;
	}

	public void setRegisteredaddress(String registeredaddress) {
		this.registeredaddress = registeredaddress;
	}

	public String getCorrespondenceaddress() {
		return correspondenceaddress;
	}

	public void setCorrespondenceaddress(String correspondenceaddress) {
		this.correspondenceaddress = correspondenceaddress;
	}

	public String getOgrn() {
		return ogrn;
	}

	public void setOgrn(String ogrn) {
		this.ogrn = ogrn;
	}

	public String getInn() {
		return inn;
	}

	public void setInn(String inn) {
		this.inn = inn;
	}

	public String getKpp() {
		return kpp;
	}

	public void setKpp(String kpp) {
		this.kpp = kpp;
	}

	public String getOkpo() {
		return okpo;
	}

	public void setOkpo(String okpo) {
		this.okpo = okpo;
	}

	public String getOperatingaccount() {
		return operatingaccount;
	}

	public void setOperatingaccount(String operatingaccount) {
		this.operatingaccount = operatingaccount;
	}

	public String getBank() {
		return bank;
	}

	public void setBank(String bank) {
		this.bank = bank;
	}

	public String getCorrespondingaccount() {
		return correspondingaccount;
	}

	public void setCorrespondingaccount(String correspondingaccount) {
		this.correspondingaccount = correspondingaccount;
	}

	public String getBik() {
		return bik;
	}

	public void setBik(String bik) {
		this.bik = bik;
	}

	public String getReceiver() {
		return receiver;
	}

	public void setReceiver(String receiver) {
		this.receiver = receiver;
	}

	public String getCustomer() {
		return customer;
	}

	public void setCustomer(String customer) {
		this.customer = customer;
	}

	public String getPayer() {
		return payer;
	}

	public void setPayer(String payer) {
		this.payer = payer;
	}

	public String getDeliveryaddress() {
		return deliveryaddress;
	}

	public void setDeliveryaddress(String deliveryaddress) {
		this.deliveryaddress = deliveryaddress;
	}

	public Date getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(Date updateTime) {
		this.updateTime = updateTime;
	}

	/**
	 * Two instances match only when they are the same object or both carry the same non-null code.
	 * An instance without a code equals nothing but itself, not even another instance without a
	 * code.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj) return true;
		if (!(obj instanceof Organization) || organizationcode == null) return false;
		Organization o = (Organization) obj;
		return Objects.equals(organizationcode, o.organizationcode);
	}

	@Override
	public int hashCode() {
		// Follows equals. With no code, the identity hash keeps separate unsaved instances apart.
		// With a code, the hash is Objects.hash of that code, so the value changes at the moment a
		// code is assigned. An instance placed in a hash-based collection before that point
		// therefore hashes differently afterwards.
		return organizationcode == null ? System.identityHashCode(this) : Objects.hash(organizationcode);
	}

	@Override
	public String toString() {
		return name;
	}
}
