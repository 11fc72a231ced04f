/*
 * Makes the client hierarchy a concrete entity on the client table, adding documentid on top of
 * the inherited columns and the clientitemid key.
 */
package ru.selnedor.cashadmin.domain.docs;

import java.io.Serializable;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

@Entity
@Table(name = "client")
public class ClientServerV22 extends ClientServerV195 implements Serializable {

	private static final long serialVersionUID = 1L;

	@Column(name = "documentid")
	private Integer documentid;

	public Integer getDocumentid() {
		return documentid;
	}

	public void setDocumentid(Integer documentid) {
		this.documentid = documentid;
	}

}
