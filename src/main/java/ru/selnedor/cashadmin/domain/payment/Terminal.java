/*
 * Maps the terminal table to an entity holding a terminal code and address tied to an agent by its
 * code. The agent link keeps a writable agentcode column plus an eagerly loaded read-only Agent on
 * the same column, and setAgent keeps them in step. Equality uses the generated terminalid, and
 * toString shows the terminal code.
 */
package ru.selnedor.cashadmin.domain.payment;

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
import org.hibernate.annotations.NotFound;
import org.hibernate.annotations.NotFoundAction;

@Entity
@Table(name = "terminal")
public class Terminal implements Serializable {

	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "terminalid")
	private Integer terminalid;
	@Column(name = "terminalcode")
	private String terminalcode;
	@Column(name = "address")
	private String address;
	@Column(name = "agentcode")
	private String agentcode;
	/**
	 * Read-only view of agentcode; Hibernate yields null here instead of throwing when no Agent
	 * row has the code.
	 */
	@ManyToOne(fetch = FetchType.EAGER)
	@JoinColumn(name = "agentcode", insertable = false, updatable = false)
	@NotFound(action = NotFoundAction.IGNORE)
	private Agent agent;
	@Column(name = "updatetime", insertable = false, updatable = false)
	@Temporal(TemporalType.TIMESTAMP)
	private Date updateTime;

	public Integer getTerminalid() {
		return terminalid;
	}

	public void setTerminalid(Integer terminalid) {
		this.terminalid = terminalid;
	}

	public String getTerminalcode() {
		return terminalcode;
	}

	public void setTerminalcode(String terminalcode) {
		this.terminalcode = terminalcode;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getAgentcode() {
		return agentcode;
	}

	public void setAgentcode(String agentcode) {
		this.agentcode = agentcode;
	}

	public Agent getAgent() {
		return agent;
	}

	/**
	 * Also copies the agent's code into agentcode, the field that is persisted.
	 */
	public void setAgent(Agent agent) {
		this.agent = agent;
		this.agentcode = agent == null ? null : agent.getCode();
	}

	public Date getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(Date updateTime) {
		this.updateTime = updateTime;
	}

	/**
	 * With no terminalid an instance matches only itself; after that, the id alone decides
	 * equality.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj) return true;
		if (!(obj instanceof Terminal) || terminalid == null) return false;
		Terminal o = (Terminal) obj;
		return Objects.equals(terminalid, o.terminalid);
	}

	/**
	 * The identity hash is used until the id is set, so the hash changes when the row is inserted.
	 */
	@Override
	public int hashCode() {
		return terminalid == null ? System.identityHashCode(this) : Objects.hash(terminalid);
	}

	/**
	 * Provider.toString shows names, but terminals display by code, which may be null.
	 */
	@Override
	public String toString() {
		return terminalcode;
	}
}
