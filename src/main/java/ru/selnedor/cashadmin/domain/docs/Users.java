/*
 * Maps a users table row keyed by the pair workshiftid and usercode, declared through the UsersPK
 * id class, with username as the only other column.
 */
package ru.selnedor.cashadmin.domain.docs;

import java.io.Serializable;
import java.util.Objects;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.IdClass;

@Entity
@Table(name = "users")
@IdClass(UsersPK.class)
public class Users implements Serializable {

	private static final long serialVersionUID = 1L;

	@Id
	@Column(name = "workshiftid")
	private Integer workshiftid;
	@Id
	@Column(name = "usercode")
	private String usercode;
	@Column(name = "username")
	private String username;

	public Integer getWorkshiftid() {
		return workshiftid;
	}

	public void setWorkshiftid(Integer workshiftid) {
		this.workshiftid = workshiftid;
	}

	public String getUsercode() {
		return usercode;
	}

	public void setUsercode(String usercode) {
		this.usercode = usercode;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) return true;
		// An instance counts as keyless only when both key parts are null. With one part set, the
		// null part is compared as a value, so (5, null) equals another (5, null).
		if (!(obj instanceof Users) || workshiftid == null && usercode == null) return false;
		Users o = (Users) obj;
		return Objects.equals(workshiftid, o.workshiftid) && Objects.equals(usercode, o.usercode);
	}

	/**
	 * Follows the same keyless rule as equals: identity hash when both parts are null, otherwise
	 * the hash of the pair, which is the same value UsersPK gives for those two parts.
	 */
	@Override
	public int hashCode() {
		return workshiftid == null && usercode == null ? System.identityHashCode(this) : Objects.hash(workshiftid, usercode);
	}
}
