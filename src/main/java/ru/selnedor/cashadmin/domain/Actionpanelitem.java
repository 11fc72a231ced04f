/*
 * Maps one cell of an action panel grid, a row of actionpanelitem with its name, color, position
 * and span, and an eagerly loaded Cmaction reached through cmactioncode. The owning panel is
 * referenced by the plain integer actionpanelcode, which is the column Actionpanel reads its item
 * list from. The key is generated by the database, so it is null until the row is inserted.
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
@Table(name = "actionpanelitem")
public class Actionpanelitem implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * While the key is null, equals matches only the same object and hashCode falls back to the
	 * identity hash, so two unsaved items never compare equal.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "actionpanelitemcode")
	private Integer actionpanelitemcode;
	/**
	 * The caller must set this for the item to appear in its panel, since the panel side never
	 * writes this column.
	 */
	@Column(name = "actionpanelcode")
	private Integer actionpanelcode;
	@Column(name = "name")
	private String name;
	/**
	 * This join is writable: on save, the cmactioncode column is taken from the identifier of the
	 * assigned Cmaction.
	 */
	@ManyToOne(fetch = FetchType.EAGER)
	@JoinColumn(name = "cmactioncode")
	private Cmaction action;
	@Column(name = "color")
	private String color;
	/**
	 * Backticks make Hibernate quote the column names row and column, which are reserved words in
	 * SQL.
	 */
	@Column(name = "`row`")
	private Integer row;
	@Column(name = "`column`")
	private Integer column;
	@Column(name = "rowspan")
	private Integer rowspan;
	@Column(name = "columnspan")
	private Integer columnspan;
	@Column(name = "updatetime", insertable = false, updatable = false)
	@Temporal(TemporalType.TIMESTAMP)
	private Date updateTime;

	public Integer getActionpanelitemcode() {
		return actionpanelitemcode;
	}

	public void setActionpanelitemcode(Integer actionpanelitemcode) {
		this.actionpanelitemcode = actionpanelitemcode;
	}

	public Integer getActionpanelcode() {
		return actionpanelcode;
	}

	public void setActionpanelcode(Integer actionpanelcode) {
		this.actionpanelcode = actionpanelcode;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Cmaction getAction() {
		return action;
	}

	public void setAction(Cmaction action) {
		this.action = action;
	}

	public String getColor() {
		return color;
	}

	public void setColor(String color) {
		this.color = color;
	}

	public Integer getRow() {
		return row;
	}

	public void setRow(Integer row) {
		this.row = row;
	}

	public Integer getColumn() {
		return column;
	}

	public void setColumn(Integer column) {
		this.column = column;
	}

	public Integer getRowspan() {
		return rowspan;
	}

	public void setRowspan(Integer rowspan) {
		this.rowspan = rowspan;
	}

	public Integer getColumnspan() {
		return columnspan;
	}

	public void setColumnspan(Integer columnspan) {
		this.columnspan = columnspan;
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
		if (!(obj instanceof Actionpanelitem) || actionpanelitemcode == null) return false;
		Actionpanelitem o = (Actionpanelitem) obj;
		return Objects.equals(actionpanelitemcode, o.actionpanelitemcode);
	}

	@Override
	public int hashCode() {
		return actionpanelitemcode == null ? System.identityHashCode(this) : Objects.hash(actionpanelitemcode);
	}
}
