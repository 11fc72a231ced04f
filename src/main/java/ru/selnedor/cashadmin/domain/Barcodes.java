/*
 * Maps one row of barcodes, a barcode key with the goods code it belongs to, its name, prices,
 * quantities, units of measure, aspect value set and several text identifiers. The goods code
 * column is mapped twice, as a writable string and as a read-only Invent relation, and setInvent
 * keeps the two in step. initDefault replaces nulls in three fields with zero. Equality and
 * hashing use the barcode only.
 */
package ru.selnedor.cashadmin.domain;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.Objects;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import org.hibernate.annotations.NotFound;
import org.hibernate.annotations.NotFoundAction;

@Entity
@Table(name = "barcodes")
public class Barcodes implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * No generator is declared, so the barcode must be set before save; with a null barcode, the
	 * object equals only itself and hashes by identity.
	 */
	@Id
	@Column(name = "barcode")
	private String barcode;
	/**
	 * Hibernate writes the code column from this string; the invent relation below is read-only.
	 */
	@Column(name = "code")
	private String code;
	/**
	 * With NotFoundAction.IGNORE, a code that matches no Invent row loads as a null invent rather
	 * than raising an error, so a non-null code does not guarantee a non-null invent.
	 */
	@ManyToOne(fetch = FetchType.EAGER)
	@JoinColumn(name = "code", insertable = false, updatable = false)
	@NotFound(action = NotFoundAction.IGNORE)
	private Invent invent;
	@Column(name = "name")
	private String name;
	@Column(name = "price")
	private BigDecimal price;
	@Column(name = "minprice")
	private BigDecimal minprice;
	@Column(name = "minretailprice")
	private BigDecimal minretailprice;
	@Column(name = "packingprice")
	private BigDecimal packingprice;
	@Column(name = "cquant")
	private BigDecimal cquant;
	@Column(name = "quantdefault")
	private BigDecimal quantdefault;
	/**
	 * measure and packingmeasure both refer to Units but through separate columns, so they may
	 * point at different units.
	 */
	@ManyToOne(fetch = FetchType.EAGER)
	@JoinColumn(name = "measure")
	private Units measure;
	@ManyToOne(fetch = FetchType.EAGER)
	@JoinColumn(name = "packingmeasure")
	private Units packingmeasure;
	/**
	 * Loaded eagerly with the barcode; saving writes the set's code into aspectvaluesetcode.
	 */
	@ManyToOne(fetch = FetchType.EAGER)
	@JoinColumn(name = "aspectvaluesetcode")
	private Aspectvalueset aspectvalueset;
	@Column(name = "customsdeclarationnumber")
	private String customsdeclarationnumber;
	@Column(name = "tmctype")
	private Integer tmctype;
	@Column(name = "ntin")
	private String ntin;
	@Column(name = "packagecode")
	private String packagecode;
	@Column(name = "trucode")
	private String trucode;
	/**
	 * Read from the row but never included in insert or update.
	 */
	@Column(name = "updatetime", insertable = false, updatable = false)
	@Temporal(TemporalType.TIMESTAMP)
	private Date updateTime;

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

	public Invent getInvent() {
		return invent;
	}

	/**
	 * Also copies invent.getBcode() into code, because only code is written; a null invent clears
	 * code as well. setCode alone leaves invent holding the old object until the row is read
	 * again.
	 */
	public void setInvent(Invent invent) {
		this.invent = invent;
		this.code = invent == null ? null : invent.getBcode();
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

	public BigDecimal getMinprice() {
		return minprice;
	}

	public void setMinprice(BigDecimal minprice) {
		this.minprice = minprice;
	}

	public BigDecimal getMinretailprice() {
		return minretailprice;
	}

	public void setMinretailprice(BigDecimal minretailprice) {
		this.minretailprice = minretailprice;
	}

	public BigDecimal getPackingprice() {
		return packingprice;
	}

	public void setPackingprice(BigDecimal packingprice) {
		this.packingprice = packingprice;
	}

	public BigDecimal getCquant() {
		return cquant;
	}

	public void setCquant(BigDecimal cquant) {
		this.cquant = cquant;
	}

	public BigDecimal getQuantdefault() {
		return quantdefault;
	}

	public void setQuantdefault(BigDecimal quantdefault) {
		this.quantdefault = quantdefault;
	}

	public Units getMeasure() {
		return measure;
	}

	public void setMeasure(Units measure) {
		this.measure = measure;
	}

	public Units getPackingmeasure() {
		return packingmeasure;
	}

	public void setPackingmeasure(Units packingmeasure) {
		this.packingmeasure = packingmeasure;
	}

	public Aspectvalueset getAspectvalueset() {
		return aspectvalueset;
	}

	public void setAspectvalueset(Aspectvalueset aspectvalueset) {
		this.aspectvalueset = aspectvalueset;
	}

	public String getCustomsdeclarationnumber() {
		return customsdeclarationnumber;
	}

	public void setCustomsdeclarationnumber(String customsdeclarationnumber) {
		this.customsdeclarationnumber = customsdeclarationnumber;
	}

	public Integer getTmctype() {
		return tmctype;
	}

	public void setTmctype(Integer tmctype) {
		this.tmctype = tmctype;
	}

	public String getNtin() {
		return ntin;
	}

	public void setNtin(String ntin) {
		this.ntin = ntin;
	}

	public String getPackagecode() {
		return packagecode;
	}

	public void setPackagecode(String packagecode) {
		this.packagecode = packagecode;
	}

	public String getTrucode() {
		return trucode;
	}

	public void setTrucode(String trucode) {
		this.trucode = trucode;
	}

	public Date getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(Date updateTime) {
		this.updateTime = updateTime;
	}

	/**
	 * Replaces only nulls: minprice and minretailprice become zero and tmctype becomes 0, while
	 * values already set stay. For example, a minprice of 12.50 is kept and a null one turns into
	 * 0. All other nullable fields are left untouched.
	 */
	public void initDefault() {
		if (minprice == null) minprice = BigDecimal.ZERO;
		if (minretailprice == null) minretailprice = BigDecimal.ZERO;
		if (tmctype == null) tmctype = 0;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) return true;
		if (!(obj instanceof Barcodes) || barcode == null) return false;
		Barcodes o = (Barcodes) obj;
		return Objects.equals(barcode, o.barcode);
	}

	@Override
	public int hashCode() {
		return barcode == null ? System.identityHashCode(this) : Objects.hash(barcode);
	}
}
