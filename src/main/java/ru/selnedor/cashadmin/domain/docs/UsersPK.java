/*
 * Holds the two-part key of Users for JPA lookups; its field names and types mirror the two @Id
 * fields of Users, as the id class mapping requires, and the public no-argument constructor lets
 * the provider create it.
 */
package ru.selnedor.cashadmin.domain.docs;

import java.io.Serializable;
import java.util.Objects;

public class UsersPK implements Serializable {

	private static final long serialVersionUID = 1L;

	private Integer workshiftid;
	private String usercode;

	public UsersPK() {
	}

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

	/**
	 * Unlike Users, keys that are entirely null compare equal here, because a key value has no
	 * identity fallback.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj) return true;
		if (!(obj instanceof UsersPK)) return false;
		UsersPK o = (UsersPK) obj;
		return Objects.equals(workshiftid, o.workshiftid) && Objects.equals(usercode, o.usercode);
	}

	@Override
	public int hashCode() {
		return Objects.hash(workshiftid, usercode);
	}
}
