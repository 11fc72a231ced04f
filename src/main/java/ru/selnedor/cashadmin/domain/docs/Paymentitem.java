/*
 * Maps one row of the paymentitem table as a JPA entity that stores a payment as flat columns:
 * identifiers, creation time, account, amount and two commissions, text code, name, inn, phone and
 * address columns for the provider, agent and subagent, and terminal, card and info fields.
 * Nothing links to other entities; every value is a copied column. The key column is mapped twice,
 * once as the writable id and once as a read-only copy, and equality uses only the writable id,
 * falling back to object identity until it is set.
 */
package ru.selnedor.cashadmin.domain.docs;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.Objects;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "paymentitem")
public class Paymentitem implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Not generated: the caller must set paymentitemid before persisting.
	 */
	@Id
	@Column(name = "paymentitemid")
	private Integer paymentitemid;
	/**
	 * A second, read-only mapping of the same key column. Because insertable and updatable are
	 * false, the provider never writes it, so only paymentitemid controls the stored key, while
	 * this field is filled on load and can appear as an ordinary attribute in queries.
	 */
	@Column(name = "paymentitemid", insertable = false, updatable = false)
	private Integer paymentitemidFilter;
	/**
	 * A plain integer column, not a link to any entity, so no lookup or check happens when it is
	 * set.
	 */
	@Column(name = "cashcode")
	private Integer cashcode;
	@Column(name = "paymentid")
	private String paymentid;
	/**
	 * TIMESTAMP keeps both the date and the time of day.
	 */
	@Column(name = "creationtime")
	@Temporal(TemporalType.TIMESTAMP)
	private Date creationtime;
	@Column(name = "providername")
	private String providername;
	@Column(name = "accountnumber")
	private String accountnumber;
	/**
	 * The amount and both commissions are BigDecimal and stay exact; sum and compare them with
	 * BigDecimal arithmetic and compareTo rather than equals, which also checks scale (5.0 and
	 * 5.00 are not equal).
	 */
	@Column(name = "amount")
	private BigDecimal amount;
	/**
	 * The agent and subagent commissions are separate columns; nothing here derives one from the
	 * amount or from the other, so callers must compute any totals.
	 */
	@Column(name = "commissionagent")
	private BigDecimal commissionagent;
	@Column(name = "commissionsubagent")
	private BigDecimal commissionsubagent;
	@Column(name = "terminalcode")
	private String terminalcode;
	@Column(name = "terminaladdress")
	private String terminaladdress;
	@Column(name = "categoryname")
	private String categoryname;
	@Column(name = "providercode")
	private String providercode;
	@Column(name = "providerinn")
	private String providerinn;
	@Column(name = "providerphone")
	private String providerphone;
	@Column(name = "provideraddress")
	private String provideraddress;
	@Column(name = "categorycode")
	private String categorycode;
	@Column(name = "agentcode")
	private String agentcode;
	@Column(name = "agentname")
	private String agentname;
	@Column(name = "agentinn")
	private String agentinn;
	@Column(name = "agentphone")
	private String agentphone;
	@Column(name = "agentaddress")
	private String agentaddress;
	@Column(name = "subagentcode")
	private String subagentcode;
	@Column(name = "subagentname")
	private String subagentname;
	@Column(name = "subagentinn")
	private String subagentinn;
	@Column(name = "subagentphone")
	private String subagentphone;
	@Column(name = "subagentaddress")
	private String subagentaddress;
	@Column(name = "cardnumber")
	private String cardnumber;
	@Column(name = "paymentsysteminfo")
	private String paymentsysteminfo;
	@Column(name = "organizationinfo")
	private String organizationinfo;
	@Column(name = "providerinf")
	private String providerinf;

	public Integer getPaymentitemid() {
		return paymentitemid;
	}

	public void setPaymentitemid(Integer paymentitemid) {
		this.paymentitemid = paymentitemid;
	}

	/**
	 * Holds only what the provider loaded from the key column; on a new item it keeps whatever was
	 * set here (null by default), even after setPaymentitemid.
	 */
	public Integer getPaymentitemidFilter() {
		return paymentitemidFilter;
	}

	/**
	 * Changes the in-memory value only and never the key that gets saved; use setPaymentitemid for
	 * that.
	 */
	public void setPaymentitemidFilter(Integer paymentitemidFilter) {
		this.paymentitemidFilter = paymentitemidFilter;
	}

	public Integer getCashcode() {
		return cashcode;
	}

	public void setCashcode(Integer cashcode) {
		this.cashcode = cashcode;
	}

	public String getPaymentid() {
		return paymentid;
	}

	public void setPaymentid(String paymentid) {
		this.paymentid = paymentid;
	}

	public Date getCreationtime() {
		return creationtime;
	}

	public void setCreationtime(Date creationtime) {
		this.creationtime = creationtime;
	}

	public String getProvidername() {
		return providername;
	}

	public void setProvidername(String providername) {
		this.providername = providername;
	}

	public String getAccountnumber() {
		return accountnumber;
	}

	public void setAccountnumber(String accountnumber) {
		this.accountnumber = accountnumber;
	}

	public BigDecimal getAmount() {
		return amount;
	}

	public void setAmount(BigDecimal amount) {
		this.amount = amount;
	}

	public BigDecimal getCommissionagent() {
		return commissionagent;
	}

	public void setCommissionagent(BigDecimal commissionagent) {
		this.commissionagent = commissionagent;
	}

	public BigDecimal getCommissionsubagent() {
		return commissionsubagent;
	}

	public void setCommissionsubagent(BigDecimal commissionsubagent) {
		this.commissionsubagent = commissionsubagent;
	}

	public String getTerminalcode() {
		return terminalcode;
	}

	public void setTerminalcode(String terminalcode) {
		this.terminalcode = terminalcode;
	}

	public String getTerminaladdress() {
		return terminaladdress;
	}

	public void setTerminaladdress(String terminaladdress) {
		this.terminaladdress = terminaladdress;
	}

	public String getCategoryname() {
		return categoryname;
	}

	public void setCategoryname(String categoryname) {
		this.categoryname = categoryname;
	}

	public String getProvidercode() {
		return providercode;
	}

	public void setProvidercode(String providercode) {
		this.providercode = providercode;
	}

	public String getProviderinn() {
		return providerinn;
	}

	public void setProviderinn(String providerinn) {
		this.providerinn = providerinn;
	}

	public String getProviderphone() {
		return providerphone;
	}

	public void setProviderphone(String providerphone) {
		this.providerphone = providerphone;
	}

	public String getProvideraddress() {
		return provideraddress;
	}

	public void setProvideraddress(String provideraddress) {
		this.provideraddress = provideraddress;
	}

	public String getCategorycode() {
		return categorycode;
	}

	public void setCategorycode(String categorycode) {
		this.categorycode = categorycode;
	}

	public String getAgentcode() {
		return agentcode;
	}

	public void setAgentcode(String agentcode) {
		this.agentcode = agentcode;
	}

	public String getAgentname() {
		return agentname;
	}

	public void setAgentname(String agentname) {
		this.agentname = agentname;
	}

	public String getAgentinn() {
		return agentinn;
	}

	public void setAgentinn(String agentinn) {
		this.agentinn = agentinn;
	}

	public String getAgentphone() {
		return agentphone;
	}

	public void setAgentphone(String agentphone) {
		this.agentphone = agentphone;
	}

	public String getAgentaddress() {
		return agentaddress;
	}

	public void setAgentaddress(String agentaddress) {
		this.agentaddress = agentaddress;
	}

	public String getSubagentcode() {
		return subagentcode;
	}

	public void setSubagentcode(String subagentcode) {
		this.subagentcode = subagentcode;
	}

	public String getSubagentname() {
		return subagentname;
	}

	public void setSubagentname(String subagentname) {
		this.subagentname = subagentname;
	}

	public String getSubagentinn() {
		return subagentinn;
	}

	public void setSubagentinn(String subagentinn) {
		this.subagentinn = subagentinn;
	}

	public String getSubagentphone() {
		return subagentphone;
	}

	public void setSubagentphone(String subagentphone) {
		this.subagentphone = subagentphone;
	}

	public String getSubagentaddress() {
		return subagentaddress;
	}

	public void setSubagentaddress(String subagentaddress) {
		this.subagentaddress = subagentaddress;
	}

	public String getCardnumber() {
		return cardnumber;
	}

	public void setCardnumber(String cardnumber) {
		this.cardnumber = cardnumber;
	}

	public String getPaymentsysteminfo() {
		return paymentsysteminfo;
	}

	public void setPaymentsysteminfo(String paymentsysteminfo) {
		this.paymentsysteminfo = paymentsysteminfo;
	}

	public String getOrganizationinfo() {
		return organizationinfo;
	}

	public void setOrganizationinfo(String organizationinfo) {
		this.organizationinfo = organizationinfo;
	}

	public String getProviderinf() {
		return providerinf;
	}

	public void setProviderinf(String providerinf) {
		this.providerinf = providerinf;
	}

	/**
	 * Two payments are equal only when both carry the same non-null paymentitemid; the read-only
	 * copy and all other columns play no part.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj) return true;
		if (!(obj instanceof Paymentitem) || paymentitemid == null) return false;
		Paymentitem o = (Paymentitem) obj;
		return Objects.equals(paymentitemid, o.paymentitemid);
	}

	/**
	 * The hash is based on identity before the key is set and on the key after, so assign the key
	 * before adding the item to a hash-based collection, or its bucket changes underneath it.
	 */
	@Override
	public int hashCode() {
		return paymentitemid == null ? System.identityHashCode(this) : Objects.hash(paymentitemid);
	}
}
