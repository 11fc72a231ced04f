/*
 * Adds the organizationid column to the shared client mapping. The class is still a mapped
 * superclass, so it contributes columns to a subclass entity's table rather than having its own.
 */
package ru.selnedor.cashadmin.domain.docs;

import java.io.Serializable;
import javax.persistence.Column;
import javax.persistence.MappedSuperclass;

@MappedSuperclass
public class ClientServerV195 extends Client implements Serializable {

	private static final long serialVersionUID = 1L;

	@Column(name = "organizationid")
	private Integer organizationId;

	public Integer getOrganizationId() {
		return organizationId;
	}

	public void setOrganizationId(Integer organizationId) {
		this.organizationId = organizationId;
	}

}
