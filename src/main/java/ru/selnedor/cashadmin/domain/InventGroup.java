/*
 * Maps a tmcgroup row in a tree of goods groups, where each group points to its parent through
 * parentgroupcode. The parent reference is a read-only join on that column that tolerates missing
 * parents, while the String column is what gets written; setParent and the WithParent method
 * setParentCode both write it. Two named queries work on the root level, counting as a root any
 * group whose parent code is null, empty or "0".
 */
package ru.selnedor.cashadmin.domain;

import java.io.Serializable;
import java.util.Date;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import org.hibernate.annotations.NotFound;
import org.hibernate.annotations.NotFoundAction;

@Entity
@Table(name = "tmcgroup")
@NamedQueries({
	// Roots are ordered by groupcode, a String column, so the codes compare as text; for example,
	// "10" sorts before "2".
	@NamedQuery(name = "findRootInventGroup", query = "from InventGroup where parentgroupcode is null or parentgroupcode = '' or parentgroupcode = '0' order by groupcode"),
	@NamedQuery(name = "findRootCountInventGroup", query = "select count(*) from InventGroup where parentgroupcode is null or parentgroupcode = '' or parentgroupcode = '0'") })
public class InventGroup implements Serializable, WithParent {

	private static final long serialVersionUID = 1L;

	@Id
	@Column(name = "groupcode")
	private String groupcode;
	@Column(name = "groupname")
	private String groupname;
	// NotFoundAction.IGNORE turns a parent code with no matching row, such as the root markers ""
	// or "0", into a null parent instead of a load error.
	@ManyToOne(fetch = FetchType.EAGER)
	@JoinColumn(name = "parentgroupcode", insertable = false, updatable = false)
	@NotFound(action = NotFoundAction.IGNORE)
	private InventGroup parent;
	@Column(name = "parentgroupcode")
	private String parentgroupcode;
	@Column(name = "updatetime", insertable = false, updatable = false)
	@Temporal(TemporalType.TIMESTAMP)
	private Date updateTime;

	public String getGroupcode() {
		return groupcode;
	}

	public void setGroupcode(String groupcode) {
		this.groupcode = groupcode;
	}

	public String getGroupname() {
		return groupname;
	}

	public void setGroupname(String groupname) {
		this.groupname = groupname;
	}

	public InventGroup getParent() {
		return parent;
	}

	public void setParent(InventGroup parent) {
		this.parent = parent;
		// Copies the code into the written column because the join itself is never saved; passing
		// null makes the group a root.
		this.parentgroupcode = parent == null ? null : parent.getGroupcode();
	}

	public String getParentgroupcode() {
		return parentgroupcode;
	}

	public void setParentgroupcode(String parentgroupcode) {
		this.parentgroupcode = parentgroupcode;
	}

	@Override
	public String getCode() {
		return groupcode;
	}

	@Override
	public void setParentCode(String parentCode) {
		// Sets only the code; the parent reference keeps its loaded value until the entity is
		// reloaded.
		this.parentgroupcode = parentCode;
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
		if (!(obj instanceof InventGroup)) return false;
		InventGroup o = (InventGroup) obj;
		return Objects.equals(groupcode, o.groupcode);
	}

	@Override
	public int hashCode() {
		return Objects.hash(groupcode);
	}

	@Override
	public String toString() {
		return groupname;
	}
}
