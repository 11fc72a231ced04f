/*
 * JPA entity for the cmaction table keyed by a caller-assigned cmactioncode, naming an action,
 * linking it to a Command and owning its Actionparameter list. The command is held as a writable
 * commandcode plus a read-only eager association. The parameter list is loaded eagerly and removed
 * along with the action, and toString returns cmactionname.
 */
package ru.selnedor.cashadmin.domain;

import java.io.Serializable;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import org.hibernate.annotations.Fetch;
import org.hibernate.annotations.FetchMode;
import org.hibernate.annotations.NotFound;
import org.hibernate.annotations.NotFoundAction;

@Entity
@Table(name = "cmaction")
public class Cmaction implements Serializable {

	private static final long serialVersionUID = 1L;

	@Id
	@Column(name = "cmactioncode")
	private Integer cmactioncode;
	@Column(name = "cmactionname")
	private String cmactionname;
	@Column(name = "commandcode")
	private Integer commandcode;
	/**
	 * Missing command rows are ignored, so getCommand returns null for a commandcode that matches
	 * nothing. Calling setCommandcode alone does not refresh this field until reload.
	 */
	@ManyToOne(fetch = FetchType.EAGER)
	@JoinColumn(name = "commandcode", insertable = false, updatable = false)
	@NotFound(action = NotFoundAction.IGNORE)
	private Command command;
	@Column(name = "logmode")
	private Boolean logmode;
	@Column(name = "notshowinservicemenu")
	private Boolean notshowinservicemenu;
	/**
	 * Inverse side of the link owned by the cmaction property of Actionparameter, so adding to
	 * this list alone stores nothing. FetchMode.SELECT loads the list with a separate query
	 * instead of a join. CascadeType.REMOVE deletes the parameters when the action is removed,
	 * while persist and merge are not cascaded.
	 */
	@OneToMany(mappedBy = "cmaction", fetch = FetchType.EAGER, cascade = CascadeType.REMOVE)
	@Fetch(FetchMode.SELECT)
	private List<Actionparameter> actionparameterCollection;
	@Column(name = "updatetime", insertable = false, updatable = false)
	@Temporal(TemporalType.TIMESTAMP)
	private Date updateTime;

	public Integer getCmactioncode() {
		return cmactioncode;
	}

	public void setCmactioncode(Integer cmactioncode) {
		this.cmactioncode = cmactioncode;
	}

	public String getCmactionname() {
		return cmactionname;
	}

	public void setCmactionname(String cmactionname) {
		this.cmactionname = cmactionname;
	}

	public Integer getCommandcode() {
		return commandcode;
	}

	public void setCommandcode(Integer commandcode) {
		this.commandcode = commandcode;
	}

	public Command getCommand() {
		return command;
	}

	/**
	 * Copies the command's code into commandcode so the written column follows the object; null
	 * clears both.
	 */
	public void setCommand(Command command) {
		this.command = command;
		this.commandcode = command == null ? null : command.getCommandcode();
	}

	public Boolean getLogmode() {
		return logmode;
	}

	public void setLogmode(Boolean logmode) {
		this.logmode = logmode;
	}

	public Boolean getNotshowinservicemenu() {
		return notshowinservicemenu;
	}

	public void setNotshowinservicemenu(Boolean notshowinservicemenu) {
		this.notshowinservicemenu = notshowinservicemenu;
	}

	public List<Actionparameter> getActionparameterCollection() {
		return actionparameterCollection;
	}

	public void setActionparameterCollection(List<Actionparameter> actionparameterCollection) {
		this.actionparameterCollection = actionparameterCollection;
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
		if (!(obj instanceof Cmaction) || cmactioncode == null) return false;
		Cmaction o = (Cmaction) obj;
		return Objects.equals(cmactioncode, o.cmactioncode);
	}

	/**
	 * Identity hash until cmactioncode is set; set it before storing the action in a hash-based
	 * collection.
	 */
	@Override
	public int hashCode() {
		return cmactioncode == null ? System.identityHashCode(this) : Objects.hash(cmactioncode);
	}

	@Override
	public String toString() {
		return cmactionname;
	}
}
