/*
 * Shop node of the tree. Its parentObject names the group or middle server that holds it. A shop
 * with a null parentObject appears in getShops but under no parent.
 */
package su.obvaza.cashserver.cashtree.domain;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Магазин кассового сервера.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Shop extends TreeNode {

	private static final long serialVersionUID = 1L;

	private ParentObject parentObject;

	public ParentObject getParentObject() {
		return parentObject;
	}

	public void setParentObject(ParentObject parentObject) {
		this.parentObject = parentObject;
	}
}
