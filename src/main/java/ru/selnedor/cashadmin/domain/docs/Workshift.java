/*
 * Maps one workshift table row as a JPA entity holding a shift number, cash and shop codes, begin
 * and end timestamps, two check numbers, a type, an archive path, three sums and several more text
 * and integer columns, all as plain fields with no links to other entities. The caller sets the
 * key workshiftid, and equality and hashing depend on it alone, with object identity standing in
 * while it is null.
 */
package ru.selnedor.cashadmin.domain.docs;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.Objects;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "workshift")
public class Workshift implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Not generated. The same column name is also the first part of the Users key, but no
	 * association ties the two entities here, so keeping them consistent is up to the code that
	 * writes the rows.
	 */
	@Id
	@Column(name = "workshiftid")
	private Integer workshiftid;
	@Column(name = "shiftnum")
	private Integer shiftnum;
	@Column(name = "cashcode")
	private Integer cashcode;
	/**
	 * time_beg and time_end are full timestamps; nothing here requires time_end to be set or to
	 * come after time_beg, so a row may carry a null end.
	 */
	@Column(name = "time_beg")
	@Temporal(TemporalType.TIMESTAMP)
	private Date time_beg;
	@Column(name = "time_end")
	@Temporal(TemporalType.TIMESTAMP)
	private Date time_end;
	@Column(name = "scode")
	private Integer scode;
	/**
	 * checknum1 and checknum2 are independent integer columns, and no order between them is
	 * enforced here.
	 */
	@Column(name = "checknum1")
	private Integer checknum1;
	@Column(name = "checknum2")
	private Integer checknum2;
	@Column(name = "shifttype")
	private Integer shifttype;
	@Column(name = "arcpath")
	private String arcpath;
	@Column(name = "vb")
	private Integer vb;
	@Column(name = "ve")
	private Integer ve;
	@Column(name = "vn")
	private Integer vn;
	@Column(name = "dateincrement")
	private Integer dateincrement;
	@Column(name = "shopcode")
	private Integer shopcode;
	/**
	 * The sums are BigDecimal so stored amounts stay exact; compare them with compareTo, since
	 * equals treats 10.0 and 10.00 as different.
	 */
	@Column(name = "sumsale")
	private BigDecimal sumSale;
	@Column(name = "sumgain")
	private BigDecimal sumGain;
	@Column(name = "sumdrawer")
	private BigDecimal sumDrawer;
	@Column(name = "version")
	private String version;
	@Column(name = "postype")
	private Integer postype;
	@Column(name = "revision")
	private String revision;
	/**
	 * storeId is text and shopcode is an integer; they are separate columns and nothing here keeps
	 * them in step.
	 */
	@Column(name = "storeid")
	private String storeId;

	public Integer getWorkshiftid() {
		return workshiftid;
	}

	public void setWorkshiftid(Integer workshiftid) {
		this.workshiftid = workshiftid;
	}

	public Integer getShiftnum() {
		return shiftnum;
	}

	public void setShiftnum(Integer shiftnum) {
		this.shiftnum = shiftnum;
	}

	public Integer getCashcode() {
		return cashcode;
	}

	public void setCashcode(Integer cashcode) {
		this.cashcode = cashcode;
	}

	public Date getTime_beg() {
		return time_beg;
	}

	public void setTime_beg(Date time_beg) {
		this.time_beg = time_beg;
	}

	public Date getTime_end() {
		return time_end;
	}

	public void setTime_end(Date time_end) {
		this.time_end = time_end;
	}

	public Integer getScode() {
		return scode;
	}

	public void setScode(Integer scode) {
		this.scode = scode;
	}

	public Integer getChecknum1() {
		return checknum1;
	}

	public void setChecknum1(Integer checknum1) {
		this.checknum1 = checknum1;
	}

	public Integer getChecknum2() {
		return checknum2;
	}

	public void setChecknum2(Integer checknum2) {
		this.checknum2 = checknum2;
	}

	public Integer getShifttype() {
		return shifttype;
	}

	public void setShifttype(Integer shifttype) {
		this.shifttype = shifttype;
	}

	public String getArcpath() {
		return arcpath;
	}

	public void setArcpath(String arcpath) {
		this.arcpath = arcpath;
	}

	public Integer getVb() {
		return vb;
	}

	public void setVb(Integer vb) {
		this.vb = vb;
	}

	public Integer getVe() {
		return ve;
	}

	public void setVe(Integer ve) {
		this.ve = ve;
	}

	public Integer getVn() {
		return vn;
	}

	public void setVn(Integer vn) {
		this.vn = vn;
	}

	public Integer getDateincrement() {
		return dateincrement;
	}

	public void setDateincrement(Integer dateincrement) {
		this.dateincrement = dateincrement;
	}

	public Integer getShopcode() {
		return shopcode;
	}

	public void setShopcode(Integer shopcode) {
		this.shopcode = shopcode;
	}

	public BigDecimal getSumSale() {
		return sumSale;
	}

	public void setSumSale(BigDecimal sumSale) {
		this.sumSale = sumSale;
	}

	public BigDecimal getSumGain() {
		return sumGain;
	}

	public void setSumGain(BigDecimal sumGain) {
		this.sumGain = sumGain;
	}

	public BigDecimal getSumDrawer() {
		return sumDrawer;
	}

	public void setSumDrawer(BigDecimal sumDrawer) {
		this.sumDrawer = sumDrawer;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public Integer getPostype() {
		return postype;
	}

	public void setPostype(Integer postype) {
		this.postype = postype;
	}

	public String getRevision() {
		return revision;
	}

	public void setRevision(String revision) {
		this.revision = revision;
	}

	public String getStoreId() {
		return storeId;
	}

	public void setStoreId(String storeId) {
		this.storeId = storeId;
	}

	/**
	 * A null argument or another type returns false, and an unsaved shift with a null key equals
	 * only itself.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj) return true;
		if (!(obj instanceof Workshift) || workshiftid == null) return false;
		Workshift o = (Workshift) obj;
		return Objects.equals(workshiftid, o.workshiftid);
	}

	/**
	 * The hash switches from identity-based to key-based when workshiftid is set, so set the key
	 * before using the shift in a hash-based collection.
	 */
	@Override
	public int hashCode() {
		return workshiftid == null ? System.identityHashCode(this) : Objects.hash(workshiftid);
	}
}
