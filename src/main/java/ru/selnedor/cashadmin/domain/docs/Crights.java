/*
 * JPA entity for a row of table crights, which records an operation with its time, codes, card and
 * name pairs, and register code, tied to a work shift. The shift is mapped twice over the same
 * column. workshiftid is the writable column, while workshift is a read-only relation loaded
 * eagerly. Equality and hashing rest only on crightsid.
 */
package ru.selnedor.cashadmin.domain.docs;

import java.io.Serializable;
import java.util.Date;
import java.util.Objects;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import org.hibernate.annotations.NotFound;
import org.hibernate.annotations.NotFoundAction;

@Entity
@Table(name = "crights")
public class Crights implements Serializable {

	private static final long serialVersionUID = 1L;

	@Id
	@Column(name = "crightsid")
	private Integer crightsid;
	/**
	 * This field is the only writable mapping of workshiftid. The relation below is marked
	 * insertable and updatable false, so the stored value comes from here.
	 */
	@Column(name = "workshiftid")
	private Integer workshiftid;
	/**
	 * EAGER loads the shift together with each row. NotFound IGNORE turns a workshiftid that
	 * points to no shift row into null instead of a load failure.
	 */
	@ManyToOne(fetch = FetchType.EAGER)
	@JoinColumn(name = "workshiftid", insertable = false, updatable = false)
	@NotFound(action = NotFoundAction.IGNORE)
	private Workshift workshift;
	@Column(name = "cashiercard")
	private String cashiercard;
	@Column(name = "cashiername")
	private String cashiername;
	@Column(name = "actorcard")
	private String actorcard;
	@Column(name = "actorname")
	private String actorname;
	@Column(name = "op")
	private String op;
	@Column(name = "isgoodsitem")
	private Integer isgoodsitem;
	/**
	 * TIMESTAMP keeps both the date and the time of day.
	 */
	@Column(name = "optime")
	@Temporal(TemporalType.TIMESTAMP)
	private Date optime;
	@Column(name = "opcode")
	private Integer opcode;
	@Column(name = "commandname")
	private String commandname;
	@Column(name = "cashcode")
	private Integer cashcode;
	@Column(name = "identifier")
	private String identifier;

	public Integer getCrightsid() {
		return crightsid;
	}

	public void setCrightsid(Integer crightsid) {
		this.crightsid = crightsid;
	}

	public Integer getWorkshiftid() {
		return workshiftid;
	}

	public void setWorkshiftid(Integer workshiftid) {
		this.workshiftid = workshiftid;
	}

	public Workshift getWorkshift() {
		return workshift;
	}

	public void setWorkshift(Workshift workshift) {
		this.workshift = workshift;
		// Keeps the written id column in step with the object, since only workshiftid is stored;
		// passing null clears both. setWorkshiftid alone leaves the loaded workshift as it was.
		workshiftid = workshift == null ? null : workshift.getWorkshiftid();
	}

	public String getCashiercard() {
		return cashiercard;
	}

	public void setCashiercard(String cashiercard) {
		this.cashiercard = cashiercard;
	}

	public String getCashiername() {
		return cashiername;
	}

	public void setCashiername(String cashiername) {
		this.cashiername = cashiername;
	}

	public String getActorcard() {
		return actorcard;
	}

	public void setActorcard(String actorcard) {
		this.actorcard = actorcard;
	}

	public String getActorname() {
		return actorname;
	}

	public void setActorname(String actorname) {
		this.actorname = actorname;
	}

	public String getOp() {
		return op;
	}

	public void setOp(String op) {
		this.op = op;
	}

	public Integer getIsgoodsitem() {
		return isgoodsitem;
	}

	public void setIsgoodsitem(Integer isgoodsitem) {
		this.isgoodsitem = isgoodsitem;
	}

	public Date getOptime() {
		return optime;
	}

	public void setOptime(Date optime) {
		this.optime = optime;
	}

	public Integer getOpcode() {
		return opcode;
	}

	public void setOpcode(Integer opcode) {
		this.opcode = opcode;
	}

	public String getCommandname() {
		return commandname;
	}

	public void setCommandname(String commandname) {
		this.commandname = commandname;
	}

	public Integer getCashcode() {
		return cashcode;
	}

	public void setCashcode(Integer cashcode) {
		this.cashcode = cashcode;
	}

	public String getIdentifier() {
		return identifier;
	}

	public void setIdentifier(String identifier) {
		this.identifier = identifier;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) return true;
		// An entity without an id equals only itself, so two unsaved objects are never equal.
		if (!(obj instanceof Crights) || crightsid == null) return false;
		Crights o = (Crights) obj;
		return Objects.equals(crightsid, o.crightsid);
	}

	@Override
	public int hashCode() {
		// Without an id, this falls back to the identity hash to match equals. The hash therefore
		// changes once an id is assigned, so do not assign one while the entity sits in a
		// hash-based collection.
		return crightsid == null ? System.identityHashCode(this) : Objects.hash(crightsid);
	}
}
