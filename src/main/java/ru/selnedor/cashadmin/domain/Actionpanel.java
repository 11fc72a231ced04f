/*
 * Maps one row of the actionpanel table, keyed by actionpanelcode, with its context, page and grid
 * size. It eagerly loads the Actionpanelitem rows that carry the same actionpanelcode. The item
 * list is read through the panel but never written through it, because each item keeps the link in
 * its own actionpanelcode column. Equality and hashing use the key only.
 */
package ru.selnedor.cashadmin.domain;

import java.io.Serializable;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import org.hibernate.annotations.Fetch;
import org.hibernate.annotations.FetchMode;

@Entity
@Table(name = "actionpanel")
public class Actionpanel implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Assigned by the caller, because no generator is declared; while it is null the panel equals
	 * only itself.
	 */
	@Id
	@Column(name = "actionpanelcode")
	private Integer actionpanelcode;
	@Column(name = "context")
	private Integer context;
	@Column(name = "page")
	private Integer page;
	@Column(name = "rowcount")
	private Integer rowcount;
	@Column(name = "columncount")
	private Integer columncount;
	/**
	 * Items are loaded by a separate select whenever the panel loads. Because the join column is
	 * neither insertable nor updatable, saving the panel never sets the items' link column, so new
	 * items must get actionpanelcode themselves.
	 */
	@OneToMany(fetch = FetchType.EAGER)
	@JoinColumn(name = "actionpanelcode", insertable = false, updatable = false)
	@Fetch(FetchMode.SELECT)
	private List<Actionpanelitem> itemCollection;
	/**
	 * Hibernate reads this column but leaves it out of every insert and update, so setUpdateTime
	 * changes only the object in memory.
	 */
	@Column(name = "updatetime", insertable = false, updatable = false)
	@Temporal(TemporalType.TIMESTAMP)
	private Date updateTime;

	public Integer getActionpanelcode() {
		return actionpanelcode;
	}

	public void setActionpanelcode(Integer actionpanelcode) {
		this.actionpanelcode = actionpanelcode;
	}

	public Integer getContext() {
		return context;
	}

	public void setContext(Integer context) {
		this.context = context;
	}

	public Integer getPage() {
		return page;
	}

	public void setPage(Integer page) {
		this.page = page;
	}

	public Integer getRowcount() {
		return rowcount;
	}

	public void setRowcount(Integer rowcount) {
		this.rowcount = rowcount;
	}

	public Integer getColumncount() {
		return columncount;
	}

	public void setColumncount(Integer columncount) {
		this.columncount = columncount;
	}

	public List<Actionpanelitem> getItemCollection() {
		return itemCollection;
	}

	public void setItemCollection(List<Actionpanelitem> itemCollection) {
		this.itemCollection = itemCollection;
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
		if (!(obj instanceof Actionpanel) || actionpanelcode == null) return false;
		Actionpanel o = (Actionpanel) obj;
		return Objects.equals(actionpanelcode, o.actionpanelcode);
	}

	@Override
	public int hashCode() {
		return actionpanelcode == null ? System.identityHashCode(this) : Objects.hash(actionpanelcode);
	}
}
