/*
 * Maps the provider table to an entity describing a payee: identity data (code, name, tax number,
 * phone, address), an allowed payment range (minsum, maxsum) and several paired mask and transform
 * strings. It links to one terminal and one category, each stored as a writable integer id plus an
 * eagerly loaded read-only entity on the same column. The entity setters keep those pairs in step.
 * Equality and hashing rest on the generated providerid, and toString shows the name, so the
 * entity can be displayed directly in lists.
 */
package ru.selnedor.cashadmin.domain.payment;

import java.io.Serializable;
import java.math.BigDecimal;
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
import org.hibernate.annotations.NotFound;
import org.hibernate.annotations.NotFoundAction;

@Entity
@Table(name = "provider")
public class Provider implements Serializable {

	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "providerid")
	private Integer providerid;
	@Column(name = "providercode")
	private String providercode;
	@Column(name = "terminalid")
	private Integer terminalid;
	/**
	 * Read-only view of terminalid; a missing terminal row leaves this null instead of failing the
	 * load.
	 */
	@ManyToOne(fetch = FetchType.EAGER)
	@JoinColumn(name = "terminalid", insertable = false, updatable = false)
	@NotFound(action = NotFoundAction.IGNORE)
	private Terminal terminal;
	@Column(name = "categoryid")
	private Integer categoryid;
	/**
	 * Read-only view of categoryid with the same null-on-missing behaviour.
	 */
	@ManyToOne(fetch = FetchType.EAGER)
	@JoinColumn(name = "categoryid", insertable = false, updatable = false)
	@NotFound(action = NotFoundAction.IGNORE)
	private Category category;
	@Column(name = "name")
	private String name;
	@Column(name = "inn")
	private String inn;
	@Column(name = "phone")
	private String phone;
	@Column(name = "address")
	private String address;
	/**
	 * Mask and transform strings are stored as given; nothing here checks their syntax or that
	 * each mask has a matching transform.
	 */
	@Column(name = "accountmask")
	private String accountmask;
	/**
	 * Range bounds are BigDecimal to keep exact decimal sums; either may be null, and no ordering
	 * between them is enforced here.
	 */
	@Column(name = "minsum")
	private BigDecimal minsum;
	@Column(name = "maxsum")
	private BigDecimal maxsum;
	@Column(name = "bcodemask")
	private String bcodemask;
	@Column(name = "bcodetransform")
	private String bcodetransform;
	@Column(name = "inputmask")
	private String inputmask;
	@Column(name = "inputtransform")
	private String inputtransform;
	@Column(name = "accountdatamask")
	private String accountdatamask;
	@Column(name = "accountdatatransform")
	private String accountdatatransform;
	@Column(name = "updatetime", insertable = false, updatable = false)
	@Temporal(TemporalType.TIMESTAMP)
	private Date updateTime;

	public Integer getProviderid() {
		return providerid;
	}

	public void setProviderid(Integer providerid) {
		this.providerid = providerid;
	}

	public String getProvidercode() {
		return providercode;
	}

	public void setProvidercode(String providercode) {
		this.providercode = providercode;
	}

	public Integer getTerminalid() {
		return terminalid;
	}

	public void setTerminalid(Integer terminalid) {
		this.terminalid = terminalid;
	}

	public Terminal getTerminal() {
		return terminal;
	}

	/**
	 * Copies the terminal's id into terminalid, which is the column actually written.
	 */
	public void setTerminal(Terminal terminal) {
		this.terminal = terminal;
		this.terminalid = terminal == null ? null : terminal.getTerminalid();
	}

	public Integer getCategoryid() {
		return categoryid;
	}

	public void setCategoryid(Integer categoryid) {
		this.categoryid = categoryid;
	}

	public Category getCategory() {
		return category;
	}

	/**
	 * Likewise syncs categoryid; clearing the category clears the id.
	 */
	public void setCategory(Category category) {
		this.category = category;
		this.categoryid = category == null ? null : category.getCategoryid();
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getInn() {
		return inn;
	}

	public void setInn(String inn) {
		this.inn = inn;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getAccountmask() {
		return accountmask;
	}

	public void setAccountmask(String accountmask) {
		this.accountmask = accountmask;
	}

	public BigDecimal getMinsum() {
		return minsum;
	}

	public void setMinsum(BigDecimal minsum) {
		this.minsum = minsum;
	}

	public BigDecimal getMaxsum() {
		return maxsum;
	}

	public void setMaxsum(BigDecimal maxsum) {
		this.maxsum = maxsum;
	}

	public String getBcodemask() {
		return bcodemask;
	}

	public void setBcodemask(String bcodemask) {
		this.bcodemask = bcodemask;
	}

	public String getBcodetransform() {
		return bcodetransform;
	}

	public void setBcodetransform(String bcodetransform) {
		this.bcodetransform = bcodetransform;
	}

	public String getInputmask() {
		return inputmask;
	}

	public void setInputmask(String inputmask) {
		this.inputmask = inputmask;
	}

	public String getInputtransform() {
		return inputtransform;
	}

	public void setInputtransform(String inputtransform) {
		this.inputtransform = inputtransform;
	}

	public String getAccountdatamask() {
		return accountdatamask;
	}

	public void setAccountdatamask(String accountdatamask) {
		this.accountdatamask = accountdatamask;
	}

	public String getAccountdatatransform() {
		return accountdatatransform;
	}

	public void setAccountdatatransform(String accountdatatransform) {
		this.accountdatatransform = accountdatatransform;
	}

	public Date getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(Date updateTime) {
		this.updateTime = updateTime;
	}

	/**
	 * An unsaved provider equals only itself; once the id exists, two instances with the same
	 * providerid are equal whatever their other fields.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj) return true;
		if (!(obj instanceof Provider) || providerid == null) return false;
		Provider o = (Provider) obj;
		return Objects.equals(providerid, o.providerid);
	}

	/**
	 * The identity hash is used until the id is assigned, so the hash differs before and after
	 * insert.
	 */
	@Override
	public int hashCode() {
		return providerid == null ? System.identityHashCode(this) : Objects.hash(providerid);
	}

	/**
	 * Returns the name as is, which may be null for a provider without a name.
	 */
	@Override
	public String toString() {
		return name;
	}
}
