/*
 * Maps tmcinfo rows keyed by barcode, each with a goods code, name and price. It has no relations
 * and no read-only columns. Equality and hashing use the barcode alone, so two instances without a
 * barcode are equal.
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
@Table(name = "tmcinfo")
public class InventInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * The key is the barcode rather than code, and code carries no uniqueness in this mapping, so
	 * one code may appear on several rows.
	 */
	@Id
	@Column(name = "barcode")
	private String barcode;
	@Column(name = "code")
	private String code;
	@Column(name = "name")
	private String name;
	@Column(name = "price")
	private BigDecimal price;

	public String getBarcode() {
		return barcode;
	}

	public void setBarcode(String barcode) {
		this.barcode = barcode;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public BigDecimal getPrice() {
		return price;
	}

	public void setPrice(BigDecimal price) {
		this.price = price;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) return true;
		if (!(obj instanceof InventInfo)) return false;
		InventInfo o = (InventInfo) obj;
		return Objects.equals(barcode, o.barcode);
	}

	@Override
	public int hashCode() {
		return Objects.hash(barcode);
	}
}
