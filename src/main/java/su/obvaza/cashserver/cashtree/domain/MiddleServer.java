package su.obvaza.cashserver.cashtree.domain;

import java.io.Serializable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Магазинный кассовый сервер (МКС) со своими магазинами.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class MiddleServer implements Serializable {

	private static final long serialVersionUID = 1L;

	private String id;

	private String title;

	private String clusterId;

	private String parentGroupId;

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

	/** Группа, в которой стоит МКС; null - в корне. */
	public String getParentGroupId() {
		return parentGroupId;
	}

	public void setParentGroupId(String parentGroupId) {
		this.parentGroupId = parentGroupId;
	}

	@Override
	public int hashCode() {
		return id == null ? 0 : id.hashCode();
	}

	@Override
	public boolean equals(Object obj) {
		return obj instanceof MiddleServer && id != null && id.equals(((MiddleServer) obj).id);
	}

	@Override
	public String toString() {
		return title;
	}
}
