/*
 * Maps the tmcsupplier table to a link between a supplier and a goods item identified by tmccode,
 * plus an integer agentpaymentobject value. The supplier relation writes suppliercode itself. The
 * item is stored as the tmccode string with a read-only Invent view on the same column, and
 * setInvent fills tmccode from the item's bcode.
 */
package ru.selnedor.cashadmin.domain.payment;

import java.io.Serializable;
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
import ru.selnedor.cashadmin.domain.Invent;
import org.hibernate.annotations.NotFound;
import org.hibernate.annotations.NotFoundAction;

@Entity
@Table(name = "tmcsupplier")
public class TmcSupplier implements Serializable {

	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id")
	private Integer id;
	/**
	 * Unlike the other relations, this one owns its column and has no ignore-on-missing setting,
	 * so suppliercode is written from this field.
	 */
	@ManyToOne(fetch = FetchType.EAGER)
	@JoinColumn(name = "suppliercode")
	private Supplier supplier;
	@Column(name = "tmccode")
	private String tmccode;
	/**
	 * Read-only view of tmccode; a code with no matching Invent loads as null.
	 */
	@ManyToOne(fetch = FetchType.EAGER)
	@JoinColumn(name = "tmccode", insertable = false, updatable = false)
	@NotFound(action = NotFoundAction.IGNORE)
	private Invent invent;
	@Column(name = "agentpaymentobject")
	private Integer agentPaymentobject;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Supplier getSupplier() {
		return supplier;
	}

	public void setSupplier(Supplier supplier) {
		this.supplier = supplier;
	}

	public String getTmccode() {
		return tmccode;
	}

	public void setTmccode(String tmccode) {
		this.tmccode = tmccode;
	}

	public Invent getInvent() {
		return invent;
	}

	/**
	 * Copies invent.getBcode() into tmccode, so the join column value is the item's bcode.
	 */
	public void setInvent(Invent invent) {
		this.invent = invent;
		this.tmccode = invent == null ? null : invent.getBcode();
	}

	public Integer getAgentPaymentobject() {
		return agentPaymentobject;
	}

	public void setAgentPaymentobject(Integer agentPaymentobject) {
		this.agentPaymentobject = agentPaymentobject;
	}

	/**
	 * Equality uses only the generated id; unsaved links are equal only to themselves.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj) return true;
		if (!(obj instanceof TmcSupplier) || id == null) return false;
		TmcSupplier o = (TmcSupplier) obj;
		return Objects.equals(id, o.id);
	}

	@Override
	public int hashCode() {
		return id == null ? System.identityHashCode(this) : Objects.hash(id);
	}
}
