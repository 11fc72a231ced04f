/*
 * JPA entity for a tree of picklist items stored flat in one table: each row names its parent by
 * code in the parent column, and rows with a null parent are roots. Two named queries read the
 * roots, ordered by itemorder then code, and count them. An item may point to an Invent through
 * tmccode, loaded eagerly and read-only, and hasChildren is a transient flag the caller fills in.
 */
package ru.selnedor.cashadmin.domain;

import java.io.Serializable;
import java.util.Objects;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Transient;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import org.hibernate.annotations.NotFound;
import org.hibernate.annotations.NotFoundAction;

@Entity
@Table(name = "hierarchicalpicklist")
@NamedQueries({
	// Only a SQL NULL parent counts as a root; an empty-string parent does not match is null.
	@NamedQuery(name = "findRootHierarchicalPicklist", query = "from HierarchicalPicklist where parent is null order by itemorder, code"),
	@NamedQuery(name = "findRootCountHierarchicalPicklist", query = "select count(*) from HierarchicalPicklist where parent is null") })
public class HierarchicalPicklist implements Serializable, WithParent {

	private static final long serialVersionUID = 1L;

	@Id
	@Column(name = "code")
	private String code;
	@Column(name = "name")
	private String name;
	@Column(name = "image")
	private String image;
	@Column(name = "itemorder")
	private Integer itemorder;
	@Column(name = "tmccode")
	private String tmccode;
	// A read-only view of tmccode; with NotFound IGNORE, a code that matches no Invent row loads
	// as null rather than failing.
	@ManyToOne(fetch = FetchType.EAGER)
	@JoinColumn(name = "tmccode", insertable = false, updatable = false)
	@NotFound(action = NotFoundAction.IGNORE)
	private Invent tmc;
	@Column(name = "parent")
	private String parent;
	// Not persisted and false after every load; it stays false until code outside this class sets
	// it.
	@Transient
	private boolean hasChildren;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public Integer getItemorder() {
		return itemorder;
	}

	public void setItemorder(Integer itemorder) {
		this.itemorder = itemorder;
	}

	public String getTmccode() {
		return tmccode;
	}

	public void setTmccode(String tmccode) {
		this.tmccode = tmccode;
	}

	public Invent getTmc() {
		return tmc;
	}

	public void setTmc(Invent tmc) {
		this.tmc = tmc;
		// Takes the code from the Invent's getBcode(), so the saved tmccode follows the linked
		// item, and null clears both.
		this.tmccode = tmc == null ? null : tmc.getBcode();
	}

	public String getParent() {
		return parent;
	}

	public void setParent(String parent) {
		this.parent = parent;
	}

	public boolean isHasChildren() {
		return hasChildren;
	}

	public void setHasChildren(boolean hasChildren) {
		this.hasChildren = hasChildren;
	}

	// An alias for parent, backed by the same field as getParent and setParent.
	public String getParentCode() {
		return parent;
	}

	public void setParentCode(String parentCode) {
		this.parent = parentCode;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) return true;
		if (!(obj instanceof HierarchicalPicklist) || code == null) return false;
		HierarchicalPicklist o = (HierarchicalPicklist) obj;
		return Objects.equals(code, o.code);
	}

	@Override
	public int hashCode() {
		return code == null ? System.identityHashCode(this) : Objects.hash(code);
	}

	@Override
	public String toString() {
		return name;
	}
}
