package su.obvaza.cashserver.cashtree.domain;

import java.io.Serializable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Магазин кассового сервера.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Shop implements Serializable {

	private static final long serialVersionUID = 1L;

	private String id;

	private String title;

	private String clusterId;

	private ParentObject parentObject;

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

	public ParentObject getParentObject() {
		return parentObject;
	}

	public void setParentObject(ParentObject parentObject) {
		this.parentObject = parentObject;
	}

	@Override
	public int hashCode() {
		return id == null ? 0 : id.hashCode();
	}

	@Override
	public boolean equals(Object obj) {
		return obj instanceof Shop && id != null && id.equals(((Shop) obj).id);
	}

	@Override
	public String toString() {
		return title;
	}
}
