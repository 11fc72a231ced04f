/*
 * Maps the region table to an entity holding a coded, named region tied to an agent by its code.
 * It also exposes the defcodes that point to it. The agent link keeps a writable agentcode column
 * plus a read-only eager Agent. The defcode list is the inverse side of Defcode.region and is
 * loaded eagerly with a separate select.
 */
package ru.selnedor.cashadmin.domain.payment;

import java.io.Serializable;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import org.hibernate.annotations.Fetch;
import org.hibernate.annotations.FetchMode;
import org.hibernate.annotations.NotFound;
import org.hibernate.annotations.NotFoundAction;

@Entity
@Table(name = "region")
public class Region implements Serializable {

	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "regionid")
	private Integer regionid;
	@Column(name = "regioncode")
	private String regioncode;
	@Column(name = "name")
	private String name;
	@Column(name = "agentcode")
	private String agentcode;
	/**
	 * Read-only view of agentcode; an unknown code loads as a null agent.
	 */
	@ManyToOne(fetch = FetchType.EAGER)
	@JoinColumn(name = "agentcode", insertable = false, updatable = false)
	@NotFound(action = NotFoundAction.IGNORE)
	private Agent agent;
	/**
	 * Filled from the regionid column of defcode rows; adding to or removing from this list alone
	 * changes no database row, because Defcode owns the link.
	 */
	@OneToMany(mappedBy = "region", fetch = FetchType.EAGER)
	@Fetch(FetchMode.SELECT)
	private List<Defcode> defcodes;
	@Column(name = "updatetime", insertable = false, updatable = false)
	@Temporal(TemporalType.TIMESTAMP)
	private Date updateTime;

	public Integer getRegionid() {
		return regionid;
	}

	public void setRegionid(Integer regionid) {
		this.regionid = regionid;
	}

	public String getRegioncode() {
		return regioncode;
	}

	public void setRegioncode(String regioncode) {
		this.regioncode = regioncode;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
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
	 * Copies the agent's code into agentcode so the column is written.
	 */
	public void setAgent(Agent agent) {
		this.agent = agent;
		this.agentcode = agent == null ? null : agent.getCode();
	}

	public List<Defcode> getDefcodes() {
		return defcodes;
	}

	public void setDefcodes(List<Defcode> defcodes) {
		this.defcodes = defcodes;
	}

	public Date getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(Date updateTime) {
		this.updateTime = updateTime;
	}

	/**
	 * Equality is by regionid only, and by identity while it is null.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj) return true;
		if (!(obj instanceof Region) || regionid == null) return false;
		Region o = (Region) obj;
		return Objects.equals(regionid, o.regionid);
	}

	@Override
	public int hashCode() {
		return regionid == null ? System.identityHashCode(this) : Objects.hash(regionid);
	}

	/**
	 * Display text is the name, possibly null.
	 */
	@Override
	public String toString() {
		return name;
	}
}
