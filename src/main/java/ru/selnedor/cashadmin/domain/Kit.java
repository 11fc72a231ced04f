/*
 * Fields shared by the set entities. As a mapped superclass it has no table of its own; its
 * columns become part of each entity that extends it, such as table kit through KitV36. The
 * campaign relation and the campaignid field map the same column, and only the relation writes it.
 */
package ru.selnedor.cashadmin.domain;

import java.io.Serializable;
import java.util.Date;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.FetchType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.MappedSuperclass;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@MappedSuperclass
public class Kit implements Serializable {

	private static final long serialVersionUID = 1L;

	@Id
	@Column(name = "kitid")
	private Integer kitid;
	@Column(name = "name")
	private String name;
	@ManyToOne(fetch = FetchType.EAGER)
	@JoinColumn(name = "campaignid")
	private Campaign campaign;
	/**
	 * Read-only mirror of the column that campaign writes. Setting it does not change the row, and
	 * after a reload it again shows the campaign's id.
	 */
	@Column(name = "campaignid", insertable = false, updatable = false)
	private Integer campaignid;
	@Column(name = "updatetime", insertable = false, updatable = false)
	@Temporal(TemporalType.TIMESTAMP)
	private Date updateTime;

	public Integer getKitid() {
		return kitid;
	}

	public void setKitid(Integer kitid) {
		this.kitid = kitid;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Campaign getCampaign() {
		return campaign;
	}

	public void setCampaign(Campaign campaign) {
		this.campaign = campaign;
	}

	public Integer getCampaignid() {
		return campaignid;
	}

	public void setCampaignid(Integer campaignid) {
		this.campaignid = campaignid;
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
		// Because the check is instanceof Kit, a Kit and a subclass instance with the same kitid
		// compare equal.
		if (!(obj instanceof Kit)) return false;
		Kit o = (Kit) obj;
		return Objects.equals(kitid, o.kitid);
	}

	@Override
	public int hashCode() {
		return Objects.hash(kitid);
	}

	@Override
	public String toString() {
		// Returns the name as it is, so it is null when the name is unset.
		return name;
	}
}
