/*
 * JPA entity for the client table holding a name under a database-generated idclient; toString
 * returns the name, and equality and hashing use idclient.
 */
package ru.selnedor.cashadmin.domain;

import java.io.Serializable;
import java.util.Objects;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "client")
public class Client implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * IDENTITY generation leaves idclient null until insert, so an unsaved client equals only
	 * itself and uses its identity hash.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "idclient")
	private Integer idclient;
	@Column(name = "name")
	private String name;

	public Integer getIdclient() {
		return idclient;
	}

	public void setIdclient(Integer idclient) {
		this.idclient = idclient;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) return true;
		if (!(obj instanceof Client) || idclient == null) return false;
		Client o = (Client) obj;
		return Objects.equals(idclient, o.idclient);
	}

	@Override
	public int hashCode() {
		return idclient == null ? System.identityHashCode(this) : Objects.hash(idclient);
	}

	/**
	 * Returns null when no name is set.
	 */
	@Override
	public String toString() {
		return name;
	}
}
