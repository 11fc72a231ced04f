/*
 * Base of the tree node types, holding id, title and cluster. Two nodes are equal only when they
 * have the same concrete class and the same non-null id, so a group and a shop that share an id
 * are different nodes.
 */
package su.obvaza.cashserver.cashtree.domain;

import java.io.Serializable;

/**
 * Узел дерева кассового сервера: id, название и кластер; равенство - по классу и id.
 */
public abstract class TreeNode implements Serializable {

	private static final long serialVersionUID = 1L;

	private String id;

	private String title;

	private String clusterId;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getClusterId() {
		return clusterId;
	}

	public void setClusterId(String clusterId) {
		this.clusterId = clusterId;
	}

	@Override
	public int hashCode() {
		return id == null ? 0 : id.hashCode();
	}

	@Override
	public boolean equals(Object obj) {
		// A null id makes equals false even when a node is compared with itself, while hashCode
		// then returns 0.
		return obj != null && obj.getClass() == getClass() && id != null && id.equals(((TreeNode) obj).id);
	}

	@Override
	public String toString() {
		// The title is the node's text, and the shops view builds its labels from it.
		return title;
	}
}
