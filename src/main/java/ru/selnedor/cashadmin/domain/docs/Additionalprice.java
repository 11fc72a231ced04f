/*
 * Groups the name, effective moment and document id of an additional price into one JPA
 * embeddable. An owning entity stores the three values as columns of its own table, under the
 * additionalprice-prefixed names given here.
 */
package ru.selnedor.cashadmin.domain.docs;

import java.io.Serializable;
import java.util.Date;
import javax.persistence.Column;
import javax.persistence.Embeddable;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Embeddable
public class Additionalprice implements Serializable {

	private static final long serialVersionUID = 1L;

	@Column(name = "additionalpricename")
	private String name;
	/**
	 * The TIMESTAMP mapping stores the time of day along with the date.
	 */
	@Column(name = "additionalpriceeffectivedate")
	@Temporal(TemporalType.TIMESTAMP)
	private Date effectivedate;
	@Column(name = "additionalpricedocumentid")
	private String documentid;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Date getEffectivedate() {
		return effectivedate;
	}

	public void setEffectivedate(Date effectivedate) {
		this.effectivedate = effectivedate;
	}

	public String getDocumentid() {
		return documentid;
	}

	public void setDocumentid(String documentid) {
		this.documentid = documentid;
	}

}
