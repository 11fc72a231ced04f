/*
 * Entity on table kit that adds a required kittype to the columns of Kit; Bean Validation rejects
 * a null kittype with the message given below.
 */
package ru.selnedor.cashadmin.domain;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;
import javax.validation.constraints.NotNull;

@Entity
@Table(name = "kit")
public class KitV36 extends Kit implements Serializable {

	private static final long serialVersionUID = 1L;

	@NotNull(message = "Укажите тип набора")
	@Column(name = "kittype")
	private Integer kittype;

	public Integer getKittype() {
		return kittype;
	}

	public void setKittype(Integer kittype) {
		this.kittype = kittype;
	}
}
