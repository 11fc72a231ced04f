/*
 * JPA entity for the catalogrestrict table tying a restrictid to a catalog entry and a department.
 * Both targets are held as writable id columns plus eager read-only associations that ignore
 * missing rows. The object setters copy the ids across, and equality uses the generated id.
 */
package ru.selnedor.cashadmin.domain;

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
@Table(name = "catalogrestrict")
public class Catalogrestrict implements Serializable {

	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id")
	private Integer id;
	@Column(name = "restrictid")
	private Integer restrictid;
	@Column(name = "catalogid")
	private String catalogid;
	/**
	 * NotFound IGNORE turns a catalogid with no matching catalog row into a null catalog instead
	 * of a load error, so getCatalog can be null while getCatalogid is not.
	 */
	@ManyToOne(fetch = FetchType.EAGER)
	@JoinColumn(name = "catalogid", insertable = false, updatable = false)
	@NotFound(action = NotFoundAction.IGNORE)
	private Catalog catalog;
	@Column(name = "deptcode")
	private Integer deptcode;
	/**
	 * Same rule for deptcode: an unknown department code yields a null dept rather than an
	 * exception.
	 */
	@ManyToOne(fetch = FetchType.EAGER)
	@JoinColumn(name = "deptcode", insertable = false, updatable = false)
	@NotFound(action = NotFoundAction.IGNORE)
	private Dept dept;
	@Column(name = "updatetime", insertable = false, updatable = false)
	@Temporal(TemporalType.TIMESTAMP)
	private Date updateTime;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getRestrictid() {
		return restrictid;
	}

	public void setRestrictid(Integer restrictid) {
		this.restrictid = restrictid;
	}

	public String getCatalogid() {
		return catalogid;
	}

	public void setCatalogid(String catalogid) {
		this.catalogid = catalogid;
	}

	public Catalog getCatalog() {
		return catalog;
	}

	public void setCatalog(Catalog catalog) {
		this.catalog = catalog;
		this.catalogid = catalog == null ? null : catalog.getCatalogid();
	}

	public Integer getDeptcode() {
		return deptcode;
	}

	public void setDeptcode(Integer deptcode) {
		this.deptcode = deptcode;
	}

	public Dept getDept() {
		return dept;
	}

	/**
	 * Takes the stored code from dept.getCode(), and a null dept clears deptcode. Calling
	 * setDeptcode alone leaves dept stale until reload.
	 */
	public void setDept(Dept dept) {
		this.dept = dept;
		this.deptcode = dept == null ? null : dept.getCode();
	}

	public Date getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(Date updateTime) {
		this.updateTime = updateTime;
	}

	/**
	 * A restriction without an id, that is one not yet inserted, equals only itself.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj) return true;
		if (!(obj instanceof Catalogrestrict) || id == null) return false;
		Catalogrestrict o = (Catalogrestrict) obj;
		return Objects.equals(id, o.id);
	}

	@Override
	public int hashCode() {
		return id == null ? System.identityHashCode(this) : Objects.hash(id);
	}
}
