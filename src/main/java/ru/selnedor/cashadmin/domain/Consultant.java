/*
 * JPA entity for the consultant table: a caller-assigned integer code, a name and a password
 * column mapped as a plain string, with equality and hash based on code alone, and on object
 * identity while code is null.
 */
package ru.selnedor.cashadmin.domain;

import java.io.Serializable;
import java.util.Objects;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "consultant")
public class Consultant implements Serializable {

	private static final long serialVersionUID = 1L;

	@Id
	@Column(name = "code")
	private Integer code;
	@Column(name = "name")
	private String name;
	@Column(name = "password")
	private String password;

	public Integer getCode() {
		return code;
	}

	public void setCode(Integer code) {
		this.code = code;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) return true;
		// The code check keeps two unsaved consultants, both with null codes, from comparing
		// equal.
		if (!(obj instanceof Consultant) || code == null) return false;
		Consultant o = (Consultant) obj;
		return Objects.equals(code, o.code);
	}

	@Override
	public int hashCode() {
		return code == null ? System.identityHashCode(this) : Objects.hash(code);
	}
}
