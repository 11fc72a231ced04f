/*
 * Embeddable composite key of tmccatalog, made of a goods code and a catalog id, both used in
 * equality and hashing. Null parts are allowed, and two keys with all parts null are equal. These
 * are the columns that InventCatalog's references and its tmccode field only read back; this key
 * is where they are written.
 */
package ru.selnedor.cashadmin.domain;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
public class InventCatalogPK implements Serializable {

	private static final long serialVersionUID = 1L;

	@Column(name = "tmccode")
	private String tmccode;
	@Column(name = "catalogid")
	private String catalogid;

	public String getTmccode() {
		return tmccode;
	}

	public void setTmccode(String tmccode) {
		this.tmccode = tmccode;
	}

	public String getCatalogid() {
		return catalogid;
	}

	public void setCatalogid(String catalogid) {
		this.catalogid = catalogid;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) return true;
		if (!(obj instanceof InventCatalogPK)) return false;
		InventCatalogPK o = (InventCatalogPK) obj;
		return Objects.equals(tmccode, o.tmccode) && Objects.equals(catalogid, o.catalogid);
	}

	@Override
	public int hashCode() {
		return Objects.hash(tmccode, catalogid);
	}
}
