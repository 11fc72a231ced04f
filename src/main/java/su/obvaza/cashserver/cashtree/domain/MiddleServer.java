package su.obvaza.cashserver.cashtree.domain;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Магазинный кассовый сервер (МКС) со своими магазинами.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class MiddleServer extends TreeNode {

	private static final long serialVersionUID = 1L;

	private String parentGroupId;

	/** Группа, в которой стоит МКС; null - в корне. */
	public String getParentGroupId() {
		return parentGroupId;
	}

	public void setParentGroupId(String parentGroupId) {
		this.parentGroupId = parentGroupId;
	}
}
