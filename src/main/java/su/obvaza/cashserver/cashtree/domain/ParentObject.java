/*
 * Points from a shop to its parent node: the parent's id and whether that parent is a group or a
 * middle server. TreeModel matches both values to place the shop under the right node.
 */
package su.obvaza.cashserver.cashtree.domain;

import java.io.Serializable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Ссылка на родителя узла дерева: id и вид.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ParentObject implements Serializable {

	private static final long serialVersionUID = 1L;

	private String id;

	private ParentType parentType;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public ParentType getParentType() {
		return parentType;
	}

	public void setParentType(ParentType parentType) {
		this.parentType = parentType;
	}
}
