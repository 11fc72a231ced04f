package su.obvaza.cashserver.cashtree.domain;

import java.io.Serializable;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Группа магазинов; корневая группа (без родителя) - весь кластер.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Group implements Serializable {

	private static final long serialVersionUID = 1L;

	private String id;

	private String title;

	private String clusterId;

	private String parentGroupId;

	@JsonIgnore
	private Group parentGroup;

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

	@Override
	public int hashCode() {
		return id == null ? 0 : id.hashCode();
	}

	@Override
	public boolean equals(Object obj) {
		return obj instanceof Group && id != null && id.equals(((Group) obj).id);
	}

	@Override
	public String toString() {
		return title;
	}
}
