/*
 * Secured interface element whose parent links form the rights tree. Equality and hash use only
 * the id, so instances with the same id are equal whatever their title or parent. An instance with
 * a null id equals nothing.
 */
package su.obvaza.cashserver.core.cashregistry.domain;

import java.io.Serializable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Защищаемый элемент интерфейса: перспектива, окно или поле окна (id - полное имя).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SecurityObject implements Serializable {

	private static final long serialVersionUID = 1L;

	private String id;

	private String title;

	private SecurityObject parent;

	public SecurityObject() {
	}

	public SecurityObject(String id) {
		this.id = id;
	}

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

	public SecurityObject getParent() {
		return parent;
	}

	public void setParent(SecurityObject parent) {
		this.parent = parent;
	}

	@Override
	public int hashCode() {
		return id == null ? 0 : id.hashCode();
	}

	@Override
	public boolean equals(Object obj) {
		// Uses instanceof rather than a class check, so an instance of a subclass with the same id
		// also counts as equal.
		return obj instanceof SecurityObject && id != null && id.equals(((SecurityObject) obj).id);
	}

	@Override
	public String toString() {
		return id;
	}
}
