/*
 * Value key of an additional price, made of goods bcode, price index tindex and documentid, all
 * fixed by the constructor and never changed afterwards. Any part may be null.
 */
package ru.selnedor.cashadmin.domain;

import java.io.Serializable;
import java.util.Objects;

/** Ключ доп. цены старого вида: товар, индекс цены, документ. */
public class InventPricePKOld implements Serializable {

	private static final long serialVersionUID = 1L;

	private String bcode;
	private Integer tindex;
	private String documentid;

	public InventPricePKOld(String bcode, Integer tindex, String documentid) {
		this.bcode = bcode;
		this.tindex = tindex;
		this.documentid = documentid;
	}

	/** Тот же товар и тот же индекс цены. */
	public boolean equalsBcodeIndex(InventPricePKOld other) {
		// Ignores documentid, so keys for the same goods and index from different documents match;
		// for example, (A, 1, D1) and (A, 1, D2) pass here, while equals rejects them.
		return other != null && Objects.equals(bcode, other.bcode) && Objects.equals(tindex, other.tindex);
	}

	public String getBcode() {
		return bcode;
	}

	public Integer getTindex() {
		return tindex;
	}

	public String getDocumentid() {
		return documentid;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) return true;
		if (!(obj instanceof InventPricePKOld)) return false;
		InventPricePKOld o = (InventPricePKOld) obj;
		// Adds documentid to the check in equalsBcodeIndex; hashCode covers the same three parts.
		return equalsBcodeIndex(o) && Objects.equals(documentid, o.documentid);
	}

	@Override
	public int hashCode() {
		return Objects.hash(bcode, tindex, documentid);
	}
}
