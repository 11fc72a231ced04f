/*
 * Maps a shop row keyed by the string code. The row holds a title, an address, three excise text
 * columns and a text column of extended options. Only the code takes part in equality and hashing,
 * while toString renders the title. A shop is therefore displayed by its title but compared by its
 * code. JPA reads the updatetime column but never writes it.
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

@Entity
@Table(name = "shop")
public class Shop implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Set by the caller, because no generator is declared.
	 */
	@Id
	@Column(name = "code")
	private String code;
	@Column(name = "title")
	private String title;
	@Column(name = "address")
	private String address;
	@Column(name = "innexcise")
	private String innexcise;
	@Column(name = "kppexcise")
	private String kppexcise;
	@Column(name = "fsraridexcise")
	private String fsraridexcise;
	/**
	 * Kept as plain text; this entity does not parse it.
	 */
	@Column(name = "extendedoptions")
	private String extendedoptions;
	@Column(name = "updatetime", insertable = false, updatable = false)
	@Temporal(TemporalType.TIMESTAMP)
	private Date updateTime;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getInnexcise() {
		return innexcise;
	}

	public void setInnexcise(String innexcise) {
		this.innexcise = innexcise;
	}

	public String getKppexcise() {
		return kppexcise;
	}

	public void setKppexcise(String kppexcise) {
		this.kppexcise = kppexcise;
	}

	public String getFsraridexcise() {
		return fsraridexcise;
	}

	public void setFsraridexcise(String fsraridexcise) {
		this.fsraridexcise = fsraridexcise;
	}

	public String getExtendedoptions() {
		return extendedoptions;
	}

	public void setExtendedoptions(String extendedoptions) {
		this.extendedoptions = extendedoptions;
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
		if (!(obj instanceof Shop)) return false;
		Shop o = (Shop) obj;
		// Compares codes only, so two shops without a code are equal.
		return Objects.equals(code, o.code);
	}

	@Override
	public int hashCode() {
		return Objects.hash(code);
	}

	@Override
	public String toString() {
		// Returns the title, or null when none is set.
		return title;
	}
}
