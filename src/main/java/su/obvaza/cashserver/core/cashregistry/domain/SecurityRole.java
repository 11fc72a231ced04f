/*
 * Security role identified by its name, holding its list of permissions. Equality and hash use
 * only the name, so two roles with the same name are equal whatever their permissions, and a role
 * with a null name equals nothing. Bean validation requires a name of 1 to 200 characters.
 */
package su.obvaza.cashserver.core.cashregistry.domain;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Роль безопасности: имя и права на элементы интерфейса.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SecurityRole implements Serializable {

	private static final long serialVersionUID = 1L;

	@NotNull
	@Size(min = 1, max = 200)
	private String name;

	/**
	 * Starts empty. getPermissions returns this live list, and setPermissions replaces the
	 * reference itself.
	 */
	private List<SecurityPermission> permissions = new ArrayList<SecurityPermission>();

	public SecurityRole() {
	}

	public SecurityRole(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/** Имя роли для Spring Security. */
	@JsonIgnore
	public String getRoleName() {
		// Returns the same value as getName. It is kept out of JSON so it is not written as a
		// second field.
		return name;
	}

	public List<SecurityPermission> getPermissions() {
		return permissions;
	}

	public void setPermissions(List<SecurityPermission> permissions) {
		this.permissions = permissions;
	}

	@Override
	public int hashCode() {
		return name == null ? 0 : name.hashCode();
	}

	@Override
	public boolean equals(Object obj) {
		return obj instanceof SecurityRole && name != null && name.equals(((SecurityRole) obj).name);
	}

	@Override
	public String toString() {
		return name;
	}
}
