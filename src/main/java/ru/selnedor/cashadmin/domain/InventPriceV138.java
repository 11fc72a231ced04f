/*
 * Concrete tprices mapping whose third key part is the effectivedate timestamp, with documentid
 * kept as a plain column; bcode, tindex and the shared columns come from InventPrice.
 */
package ru.selnedor.cashadmin.domain;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/** Доп. цена товара справочников версии 138 и новее: ключ bcode, tindex, effectivedate. */
@Entity
@Table(name = "tprices")
public class InventPriceV138 extends InventPrice implements Serializable {

	private static final long serialVersionUID = 1L;

	@Column(name = "documentid")
	private String documentid;
	/**
	 * Because effectivedate is part of the key, the same goods and index may hold several prices,
	 * one per date, and the timestamp must match exactly to find the row.
	 */
	@Id
	@Column(name = "effectivedate")
	@Temporal(TemporalType.TIMESTAMP)
	private Date effectivedate;

	public String getDocumentid() {
		return documentid;
	}

	public void setDocumentid(String documentid) {
		this.documentid = documentid;
	}

	public Date getEffectivedate() {
		return effectivedate;
	}

	public void setEffectivedate(Date effectivedate) {
		this.effectivedate = effectivedate;
	}
}
