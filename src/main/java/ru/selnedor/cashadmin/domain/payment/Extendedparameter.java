/*
 * Maps the extendedparameter table to an entity holding a coded, named parameter with a mask and a
 * required flag that belongs to one provider. The provider link keeps a writable providerid column
 * plus an eagerly loaded read-only Provider on the same column. Equality and hashing rest on the
 * generated id.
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
@Table(name = "extendedparameter")
public class Extendedparameter implements Serializable {

	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "extendedparameterid")
	private Integer extendedparameterid;
	@Column(name = "code")
	private String code;
	@Column(name = "name")
	private String name;
	@Column(name = "mask")
	private String mask;
	/**
	 * Boxed Boolean, so a row can hold null as well as true or false; callers unboxing it must
	 * handle null.
	 */
	@Column(name = "required")
	private Boolean required;
	@Column(name = "providerid")
	private Integer providerid;
	/**
	 * Read-only view of providerid; a dangling id gives a null provider instead of a load failure.
	 */
	@ManyToOne(fetch = FetchType.EAGER)
	@JoinColumn(name = "providerid", insertable = false, updatable = false)
	@NotFound(action = NotFoundAction.IGNORE)
	private Provider provider;
	@Column(name = "updatetime", insertable = false, updatable = false)
	@Temporal(TemporalType.TIMESTAMP)
	private Date updateTime;

	public Integer getExtendedparameterid() {
		return extendedparameterid;
	}

	public void setExtendedparameterid(Integer extendedparameterid) {
		this.extendedparameterid = extendedparameterid;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getMask() {
		return mask;
	}

	public void setMask(String mask) {
		this.mask = mask;
	}

	public Boolean getRequired() {
		return required;
	}

	public void setRequired(Boolean required) {
		this.required = required;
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
	 * Copies the provider's id into providerid, since only that field is persisted.
	 */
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

	/**
	 * Without an id an instance equals only itself, so unsaved parameters with the same code are
	 * still distinct.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj) return true;
		if (!(obj instanceof Extendedparameter) || extendedparameterid == null) return false;
		Extendedparameter o = (Extendedparameter) obj;
		return Objects.equals(extendedparameterid, o.extendedparameterid);
	}

	/**
	 * The identity hash is used until the id exists, then the id's hash, so the value changes
	 * after insert.
	 */
	@Override
	public int hashCode() {
		return extendedparameterid == null ? System.identityHashCode(this) : Objects.hash(extendedparameterid);
	}
}
