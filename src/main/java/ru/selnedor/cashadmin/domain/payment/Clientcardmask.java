/*
 * Maps the clientcardmask table to an entity holding a mask string and a transform string, both
 * tied to an agent by its code. The agent code is stored twice: as a plain column field, which is
 * what gets written, and as an eagerly loaded read-only Agent relation on the same column.
 * Identity rests on the generated id, so saved and unsaved instances compare differently.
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
@Table(name = "clientcardmask")
public class Clientcardmask implements Serializable {

	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "clientcardmaskid")
	private Integer clientcardmaskid;
	@Column(name = "mask")
	private String mask;
	@Column(name = "transform")
	private String transform;
	@Column(name = "agentcode")
	private String agentcode;
	/**
	 * Read-only view of the agentcode column; Hibernate leaves this null instead of failing when
	 * no Agent row has the stored code.
	 */
	@ManyToOne(fetch = FetchType.EAGER)
	@JoinColumn(name = "agentcode", insertable = false, updatable = false)
	@NotFound(action = NotFoundAction.IGNORE)
	private Agent agent;
	@Column(name = "updatetime", insertable = false, updatable = false)
	@Temporal(TemporalType.TIMESTAMP)
	private Date updateTime;

	public Integer getClientcardmaskid() {
		return clientcardmaskid;
	}

	public void setClientcardmaskid(Integer clientcardmaskid) {
		this.clientcardmaskid = clientcardmaskid;
	}

	public String getMask() {
		return mask;
	}

	public void setMask(String mask) {
		this.mask = mask;
	}

	public String getTransform() {
		return transform;
	}

	public void setTransform(String transform) {
		this.transform = transform;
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
	 * Also copies the agent's code into agentcode, because only that field is written to the
	 * column.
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
	 * An instance without an id equals only itself, so two unsaved masks never match even with
	 * identical fields.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj) return true;
		if (!(obj instanceof Clientcardmask) || clientcardmaskid == null) return false;
		Clientcardmask o = (Clientcardmask) obj;
		return Objects.equals(clientcardmaskid, o.clientcardmaskid);
	}

	/**
	 * Falls back to the identity hash until the database assigns an id, so the hash changes once
	 * the row is inserted.
	 */
	@Override
	public int hashCode() {
		return clientcardmaskid == null ? System.identityHashCode(this) : Objects.hash(clientcardmaskid);
	}
}
