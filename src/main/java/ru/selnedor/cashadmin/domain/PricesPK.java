/*
 * Composite key for prices, compared and hashed field by field over barcode and documentid.
 * Separate instances holding the same pair therefore identify the same row.
 */
package ru.selnedor.cashadmin.domain;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
public class PricesPK implements Serializable {

	private static final long serialVersionUID = 1L;

	@Column(name = "barcode")
	private String barcode;
	@Column(name = "documentid")
	private String documentid;

	public String getBarcode() {
		return barcode;
	}

	public void setBarcode(String barcode) {
		this.barcode = barcode;
	}

	public String getDocumentid() {
		return documentid;
	}

	public void setDocumentid(String documentid) {
		this.documentid = documentid;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) return true;
		if (!(obj instanceof PricesPK)) return false;
		PricesPK o = (PricesPK) obj;
		// Both parts must match, and null matches null. hashCode uses the same pair in the same
		// order, which keeps it consistent with equals.
		return Objects.equals(barcode, o.barcode) && Objects.equals(documentid, o.documentid);
	}

	@Override
	public int hashCode() {
		return Objects.hash(barcode, documentid);
	}
}
