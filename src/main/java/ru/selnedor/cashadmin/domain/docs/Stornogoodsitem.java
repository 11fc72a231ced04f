/*
 * Maps a stornogoodsitem table row as a JPA entity that extends GoodsitemBase, adding its own
 * caller-assigned key and the storno time as a timestamp. Equality and hashing use only
 * stornogoodsitemid, so nothing held by the base class plays a part, and an instance without a key
 * equals only itself.
 */
package ru.selnedor.cashadmin.domain.docs;

import java.util.Date;
import java.util.Objects;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "stornogoodsitem")
public class Stornogoodsitem extends GoodsitemBase {

	private static final long serialVersionUID = 1L;

	@Id
	@Column(name = "stornogoodsitemid")
	private Integer stornogoodsitemid;
	@Column(name = "timestorno")
	@Temporal(TemporalType.TIMESTAMP)
	private Date timestorno;

	public Integer getStornogoodsitemid() {
		return stornogoodsitemid;
	}

	public void setStornogoodsitemid(Integer stornogoodsitemid) {
		this.stornogoodsitemid = stornogoodsitemid;
	}

	public Date getTimestorno() {
		return timestorno;
	}

	public void setTimestorno(Date timestorno) {
		this.timestorno = timestorno;
	}

	/**
	 * The check is instanceof Stornogoodsitem, so another GoodsitemBase subtype never equals a
	 * storno item, even with the same key value.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj) return true;
		if (!(obj instanceof Stornogoodsitem) || stornogoodsitemid == null) return false;
		Stornogoodsitem o = (Stornogoodsitem) obj;
		return Objects.equals(stornogoodsitemid, o.stornogoodsitemid);
	}

	@Override
	public int hashCode() {
		return stornogoodsitemid == null ? System.identityHashCode(this) : Objects.hash(stornogoodsitemid);
	}
}
