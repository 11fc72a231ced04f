package su.obvaza.cashserver.cashtree.domain;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Группа магазинов; корневая группа (без родителя) - весь кластер.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Group extends TreeNode {

	private static final long serialVersionUID = 1L;

	private String parentGroupId;

	@JsonIgnore
	private Group parentGroup;

	public String getParentGroupId() {
		return parentGroupId;
	}

	public void setParentGroupId(String parentGroupId) {
		this.parentGroupId = parentGroupId;
	}

	/** Родительская группа (связывает TreeModel по parentGroupId); null у корневой. */
	@JsonIgnore
	public Group getParentGroup() {
		return parentGroup;
	}

	@JsonIgnore
	public void setParentGroup(Group parentGroup) {
		this.parentGroup = parentGroup;
	}
}
