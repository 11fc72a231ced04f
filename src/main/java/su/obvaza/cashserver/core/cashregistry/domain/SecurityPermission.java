/*
 * One permission level of a role on one secured element. A new instance starts at HIDDEN. Equality
 * needs an equal, non-null element and the same level. The same element at two levels therefore
 * gives two distinct permissions, and a permission with a null element equals nothing.
 */
package su.obvaza.cashserver.core.cashregistry.domain;

import java.io.Serializable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Право роли на элемент: 0 - скрыт, 1 - только просмотр, 2 - полный доступ.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SecurityPermission implements Serializable {

	private static final long serialVersionUID = 1L;

	public static final int HIDDEN = 0;

	public static final int VISIBLE = 1;

	public static final int FULL = 2;

	private SecurityObject securityObject;

	/**
	 * Boxed so that setPermission can accept null, while the starting value is HIDDEN.
	 */
	private Integer permission = HIDDEN;

	public SecurityPermission() {
	}

	public SecurityPermission(SecurityObject securityObject, int permission) {
		this.securityObject = securityObject;
		this.permission = permission;
	}

	public SecurityObject getSecurityObject() {
		return securityObject;
	}

	public void setSecurityObject(SecurityObject securityObject) {
		this.securityObject = securityObject;
	}

	public Integer getPermission() {
		return permission;
	}

	public void setPermission(Integer permission) {
		this.permission = permission;
	}

	@Override
	public int hashCode() {
		// Mixes the element hash with the level. For an element hashing to 10 at level FULL: 10 *
		// 31 + 2 = 312. A null level hashes like HIDDEN (0), but equals still tells the two apart.
		return (securityObject == null ? 0 : securityObject.hashCode()) * 31 + (permission == null ? 0 : permission);
	}

	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof SecurityPermission)) {
			return false;
		}
		SecurityPermission other = (SecurityPermission) obj;
		return securityObject != null && securityObject.equals(other.securityObject)
				&& (permission == null ? other.permission == null : permission.equals(other.permission));
	}
}
