/*
 * Maps an accountmask table row as a JPA entity pairing a mask string and a transform string with
 * a provider. The providerid column is mapped twice: the integer field is what gets written, and
 * the Provider association is only read, so setProvider copies the provider's id into providerid.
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
@Table(name = "accountmask")
public class Accountmask implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * IDENTITY means the database assigns maskid at insert, so it stays null on a new mask until
	 * persisted, and hashCode changes at that point.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "maskid")
	private Integer maskid;
	@Column(name = "mask")
	private String mask;
	@Column(name = "transform")
	private String transform;
	@Column(name = "providerid")
	private Integer providerid;
	/**
	 * Read-only and loaded together with the mask; with NotFound IGNORE, a providerid that matches
	 * no Provider row leaves this null instead of failing the load.
	 */
	@ManyToOne(fetch = FetchType.EAGER)
	@JoinColumn(name = "providerid", insertable = false, updatable = false)
	@NotFound(action = NotFoundAction.IGNORE)
	private Provider provider;
	/**
	 * Never written by the provider, so the value comes only from the database on load;
	 * setUpdateTime changes just the in-memory copy.
	 */
	@Column(name = "updatetime", insertable = false, updatable = false)
	@Temporal(TemporalType.TIMESTAMP)
	private Date updateTime;

	public Integer getMaskid() {
		return maskid;
	}

	public void setMaskid(Integer maskid) {
		this.maskid = maskid;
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

	public Integer getProviderid() {
		return providerid;
	}

	/**
	 * Changing providerid alone leaves the loaded provider object stale until the row is reloaded.
	 */
	public void setProviderid(Integer providerid) {
		this.providerid = providerid;
	}

	public Provider getProvider() {
		return provider;
	}

	public void setProvider(Provider provider) {
		this.provider = provider;
		this.providerid = provider == null ? null : provider.getProviderid();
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
		if (!(obj instanceof Accountmask) || maskid == null) return false;
		Accountmask o = (Accountmask) obj;
		return Objects.equals(maskid, o.maskid);
	}

	@Override
	public int hashCode() {
		return maskid == null ? System.identityHashCode(this) : Objects.hash(maskid);
	}
}
