/*
 * Turns the columns inherited from GoodsitemBase into the goodsitem entity by adding the
 * goodsitemid key. equals and hashCode compare only that key, and two instances with a null key
 * are equal only when they are the same object.
 */
package ru.selnedor.cashadmin.domain.docs;

import java.util.Objects;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "goodsitem")
public class Goodsitem extends GoodsitemBase {

	private static final long serialVersionUID = 1L;

	/**
	 * No generation strategy is declared, so the caller assigns the key before persisting.
	 */
	@Id
	@Column(name = "goodsitemid")
	private Integer goodsitemid;

	public Integer getGoodsitemid() {
		return goodsitemid;
	}

	public void setGoodsitemid(Integer goodsitemid) {
		this.goodsitemid = goodsitemid;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) return true;
		if (!(obj instanceof Goodsitem) || goodsitemid == null) return false;
		Goodsitem o = (Goodsitem) obj;
		return Objects.equals(goodsitemid, o.goodsitemid);
	}

	@Override
	public int hashCode() {
		return goodsitemid == null ? System.identityHashCode(this) : Objects.hash(goodsitemid);
	}
}
