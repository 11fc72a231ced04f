/*
 * JPA entity for the campaign table keyed by a caller-assigned campaignid, holding a display name
 * that toString returns and a database-maintained update time. Equality and hashing use
 * campaignid, or object identity while it is null.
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
@Table(name = "campaign")
public class Campaign implements Serializable {

	private static final long serialVersionUID = 1L;

	@Id
	@Column(name = "campaignid")
	private Integer campaignid;
	@Column(name = "name")
	private String name;
	/**
	 * Read-only to JPA (insertable and updatable are false), so its value comes from the database
	 * on load.
	 */
	@Column(name = "updatetime", insertable = false, updatable = false)
	@Temporal(TemporalType.TIMESTAMP)
	private Date updateTime;

	public Integer getCampaignid() {
		return campaignid;
	}

	public void setCampaignid(Integer campaignid) {
		this.campaignid = campaignid;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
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
		if (!(obj instanceof Campaign) || campaignid == null) return false;
		Campaign o = (Campaign) obj;
		return Objects.equals(campaignid, o.campaignid);
	}

	@Override
	public int hashCode() {
		// Identity hash while campaignid is null; assign the id before adding the object to a
		// HashSet or HashMap.
		return campaignid == null ? System.identityHashCode(this) : Objects.hash(campaignid);
	}

	@Override
	public String toString() {
		return name;
	}
}
