/*
 * Maps the defcode table to an entity holding a range bound pair (rangemin, rangemax, both kept as
 * strings) linked to one provider and one region. Each link keeps a writable integer id column
 * plus an eagerly loaded read-only entity on the same column, and the entity setters keep the pair
 * in step. This entity owns the region link that Region.defcodes reads back.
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
@Table(name = "defcode")
public class Defcode implements Serializable {

	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "defcodeid")
	private Integer defcodeid;
	/**
	 * Both bounds are strings; no check here keeps rangemin at or below rangemax.
	 */
	@Column(name = "rangemin")
	private String rangemin;
	@Column(name = "rangemax")
	private String rangemax;
	@Column(name = "providerid")
	private Integer providerid;
	/**
	 * Read-only view of providerid; a dangling id loads as a null provider rather than an error.
	 */
	@ManyToOne(fetch = FetchType.EAGER)
	@JoinColumn(name = "providerid", insertable = false, updatable = false)
	@NotFound(action = NotFoundAction.IGNORE)
	private Provider provider;
	@Column(name = "regionid")
	private Integer regionid;
	/**
	 * This mapping is the owning side of Region.defcodes; changing regionid is what moves a row to
	 * another region.
	 */
	@ManyToOne(fetch = FetchType.EAGER)
	@JoinColumn(name = "regionid", insertable = false, updatable = false)
	@NotFound(action = NotFoundAction.IGNORE)
	private Region region;
	@Column(name = "updatetime", insertable = false, updatable = false)
	@Temporal(TemporalType.TIMESTAMP)
	private Date updateTime;

	public Integer getDefcodeid() {
		return defcodeid;
	}

	public void setDefcodeid(Integer defcodeid) {
		this.defcodeid = defcodeid;
	}

	public String getRangemin() {
		return rangemin;
	}

	public void setRangemin(String rangemin) {
		this.rangemin = rangemin;
	}

	public String getRangemax() {
		return rangemax;
	}

	public void setRangemax(String rangemax) {
		this.rangemax = rangemax;
	}

	public Integer getProviderid() {
		return providerid;
	}

	public void setProviderid(Integer providerid) {
		this.providerid = providerid;
	}

	public Provider getProvider() {
		return provider;
	}

	/**
	 * Keeps providerid equal to the provider's id, or null when the provider is cleared.
	 */
	public void setProvider(Provider provider) {
		this.provider = provider;
		this.providerid = provider == null ? null : provider.getProviderid();
	}

	public Integer getRegionid() {
		return regionid;
	}

	public void setRegionid(Integer regionid) {
		this.regionid = regionid;
	}

	public Region getRegion() {
		return region;
	}

	/**
	 * Keeps regionid in step; a Region not yet saved has a null id, so regionid becomes null.
	 */
	public void setRegion(Region region) {
		this.region = region;
		this.regionid = region == null ? null : region.getRegionid();
	}

	public Date getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(Date updateTime) {
		this.updateTime = updateTime;
	}

	/**
	 * Equality and hash use only defcodeid, with identity semantics before it is assigned.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj) return true;
		if (!(obj instanceof Defcode) || defcodeid == null) return false;
		Defcode o = (Defcode) obj;
		return Objects.equals(defcodeid, o.defcodeid);
	}

	@Override
	public int hashCode() {
		return defcodeid == null ? System.identityHashCode(this) : Objects.hash(defcodeid);
	}
}
