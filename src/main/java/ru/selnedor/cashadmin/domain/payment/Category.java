/*
 * Maps a category table row that links a goods code to an Invent and an agent and gives it a name.
 * Both links load eagerly and tolerate missing targets. For the goods, the categorycode field is
 * the column that gets written; for the agent, the association writes agentcode and the string
 * field is read-only. The association setters copy the target's code into the matching field.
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
import ru.selnedor.cashadmin.domain.Invent;
import org.hibernate.annotations.NotFound;
import org.hibernate.annotations.NotFoundAction;

@Entity
@Table(name = "category")
public class Category implements Serializable {

	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "categoryid")
	private Integer categoryid;
	@Column(name = "categorycode")
	private String categorycode;
	/**
	 * Joined on Invent.code rather than on its key; with NotFound IGNORE, an unknown categorycode
	 * leaves invent null.
	 */
	@ManyToOne(fetch = FetchType.EAGER)
	@JoinColumn(name = "categorycode", referencedColumnName = "code", insertable = false, updatable = false)
	@NotFound(action = NotFoundAction.IGNORE)
	private Invent invent;
	@Column(name = "name")
	private String name;
	@Column(name = "agentcode", insertable = false, updatable = false)
	private String agentcode;
	/** Written by its code as it is at the save (an agent's code may be typed after its goods are ticked). */
	@ManyToOne(fetch = FetchType.EAGER)
	@JoinColumn(name = "agentcode")
	@NotFound(action = NotFoundAction.IGNORE)
	private Agent agent;
	@Column(name = "updatetime", insertable = false, updatable = false)
	@Temporal(TemporalType.TIMESTAMP)
	private Date updateTime;

	public Integer getCategoryid() {
		return categoryid;
	}

	public void setCategoryid(Integer categoryid) {
		this.categoryid = categoryid;
	}

	public String getCategorycode() {
		return categorycode;
	}

	public void setCategorycode(String categorycode) {
		this.categorycode = categorycode;
	}

	public Invent getInvent() {
		return invent;
	}

	public void setInvent(Invent invent) {
		this.invent = invent;
		this.categorycode = invent == null ? null : invent.getCode();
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

	/**
	 * Changes only the in-memory field, which agentKey still uses when agent is null; the saved
	 * column follows the agent association.
	 */
	public void setAgentcode(String agentcode) {
		this.agentcode = agentcode;
	}

	public Agent getAgent() {
		return agent;
	}

	public void setAgent(Agent agent) {
		this.agent = agent;
		this.agentcode = agent == null ? null : agent.getCode();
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
		if (!(obj instanceof Category)) return false;
		Category o = (Category) obj;
		// The id comparison applies only when both sides are saved. For example, a saved row (id
		// 7, goods X, agent A) equals a new row with goods X and agent A.
		if (categoryid != null && o.categoryid != null) return categoryid.equals(o.categoryid);
		// a row not saved yet is the saved one of the same agent and goods (ticked again or unticked)
		return Objects.equals(categorycode, o.categorycode) && Objects.equals(agentKey(), o.agentKey());
	}

	/**
	 * Prefers the linked agent's current code over the stored field, so if the agent's code was
	 * typed in after linking, that newer code is the one compared.
	 */
	private String agentKey() {
		return agent != null ? agent.getCode() : agentcode;
	}

	/**
	 * The hash uses categorycode alone, which the fallback branch of equals also compares, so a
	 * new row and its saved twin land in the same bucket.
	 */
	@Override
	public int hashCode() {
		return Objects.hashCode(categorycode);
	}

	@Override
	public String toString() {
		return name;
	}
}
