/*
 * Links one Valut and one Dept through the payforbiddance table, with a generated id and a
 * read-only copy of the department code. A row not yet saved compares by department and currency
 * code, and hashCode hashes only the department key, so both branches of equals give the same
 * hash.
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

@Entity
@Table(name = "payforbiddance")
public class PayForbiddance implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Filled by the database on insert and null before that.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id")
	private Integer id;
	@ManyToOne(fetch = FetchType.EAGER)
	@JoinColumn(name = "valcode")
	private Valut valut;
	@ManyToOne(fetch = FetchType.EAGER)
	@JoinColumn(name = "deptcode")
	private Dept dept;
	/**
	 * Shares its column with dept, and only dept writes it. This field is read on load and stands
	 * in as the department key when dept is null.
	 */
	@Column(name = "deptcode", insertable = false, updatable = false)
	private Integer deptcode;
	@Column(name = "updatetime", insertable = false, updatable = false)
	@Temporal(TemporalType.TIMESTAMP)
	private Date updateTime;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Valut getValut() {
		return valut;
	}

	public void setValut(Valut valut) {
		this.valut = valut;
	}

	public Dept getDept() {
		return dept;
	}

	public void setDept(Dept dept) {
		this.dept = dept;
	}

	public Integer getDeptcode() {
		return deptcode;
	}

	public void setDeptcode(Integer deptcode) {
		this.deptcode = deptcode;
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
		if (!(obj instanceof PayForbiddance)) return false;
		PayForbiddance o = (PayForbiddance) obj;
		// When both ids are present, the id alone decides. Otherwise the comparison falls through
		// to department and currency code. For example, a saved row with id 7 and department 3
		// equals a new row with a null id, department 3 and the same currency code.
		if (id != null && o.id != null) return id.equals(o.id);
		// a row not saved yet is the saved one of the same currency and department (ticked again or unticked)
		return Objects.equals(deptKey(), o.deptKey()) && Objects.equals(valut == null ? null : valut.getCode(), o.valut == null ? null : o.valut.getCode());
	}

	/**
	 * Prefers the loaded association's code and falls back to the raw column.
	 */
	private Integer deptKey() {
		return dept != null ? dept.getCode() : deptcode;
	}

	@Override
	public int hashCode() {
		// For department 3 both rows above hash to Objects.hashCode(3) = 3, whatever their
		// currency.
		return Objects.hashCode(deptKey());
	}
}
