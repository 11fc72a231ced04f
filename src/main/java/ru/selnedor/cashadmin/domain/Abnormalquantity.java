/*
 * Maps one row of the abnormalquantity table, keyed by the barcode string, with a minimum and a
 * maximum quantity as decimals. Identity rests on barcode alone, so two objects read for the same
 * row compare equal and share a hash.
 */
package ru.selnedor.cashadmin.domain;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Objects;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "abnormalquantity")
public class Abnormalquantity implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * The key has no generator, so barcode must be set by the caller before save.
	 */
	@Id
	@Column(name = "barcode")
	private String barcode;
	@Column(name = "minquant")
	private BigDecimal minquant;
	@Column(name = "maxquant")
	private BigDecimal maxquant;

	public String getBarcode() {
		return barcode;
	}

	public void setBarcode(String barcode) {
		this.barcode = barcode;
	}

	public BigDecimal getMinquant() {
		return minquant;
	}

	public void setMinquant(BigDecimal minquant) {
		this.minquant = minquant;
	}

	public BigDecimal getMaxquant() {
		return maxquant;
	}

	public void setMaxquant(BigDecimal maxquant) {
		this.maxquant = maxquant;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) return true;
		if (!(obj instanceof Abnormalquantity) || barcode == null) return false;
		Abnormalquantity o = (Abnormalquantity) obj;
		return Objects.equals(barcode, o.barcode);
	}

	@Override
	public int hashCode() {
		// While barcode is null, equals matches only the same object and the identity hash is used
		// instead of the key.
		return barcode == null ? System.identityHashCode(this) : Objects.hash(barcode);
	}
}
