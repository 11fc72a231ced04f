/*
 * Maps a rolecommand row that ties one Role to one Command, with a document type and a Boolean
 * rule. Both references load eagerly. This entity owns the rolecode foreign key that
 * Role.rolecommands reads through mappedBy, so assigning the role here is what links the row to a
 * role in the database.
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
@Table(name = "rolecommand")
public class Rolecommand implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Set by the database on insert and null until the entity is persisted.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id")
	private Integer id;
	@ManyToOne(fetch = FetchType.EAGER)
	@JoinColumn(name = "rolecode")
	private Role role;
	@ManyToOne(fetch = FetchType.EAGER)
	@JoinColumn(name = "commandcode")
	private Command command;
	@Column(name = "documenttype")
	private Integer documenttype;
	/**
	 * A Boolean wrapper, so a NULL column loads as null rather than false.
	 */
	@Column(name = "rule")
	private Boolean rule;
	@Column(name = "updatetime", insertable = false, updatable = false)
	@Temporal(TemporalType.TIMESTAMP)
	private Date updateTime;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Role getRole() {
		return role;
	}

	public void setRole(Role role) {
		this.role = role;
	}

	public Command getCommand() {
		return command;
	}

	public void setCommand(Command command) {
		this.command = command;
	}

	public Integer getDocumenttype() {
		return documenttype;
	}

	public void setDocumenttype(Integer documenttype) {
		this.documenttype = documenttype;
	}

	public Boolean getRule() {
		return rule;
	}

	public void setRule(Boolean rule) {
		this.rule = rule;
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
		if (!(obj instanceof Rolecommand)) return false;
		Rolecommand o = (Rolecommand) obj;
		// Compares ids only. Before insert every new instance has a null id, so it equals any
		// other new instance, and hashCode gives 31 for all of them.
		return Objects.equals(id, o.id);
	}

	@Override
	public int hashCode() {
		return Objects.hash(id);
	}
}
