/*
 * Maps the images table with a composite key made of three @Id fields and no separate id class.
 * equals and hashCode cover all three parts, so instances work as keys, and the static helper
 * turns a usage type into its text form.
 */
package ru.selnedor.cashadmin.domain;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * Изображение товара (по коду, штрих-коду или артикулу); само изображение отдаёт сервер изображений.
 */
@Entity
@Table(name = "images")
public class Images implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Values for idtype that say how id is read: as a goods code, a barcode or an articul.
	 */
	public static final Integer ID_TYPE_CODE = 1;
	public static final Integer ID_TYPE_BARCODE = 2;
	public static final Integer ID_TYPE_ARTICUL = 3;

	@Id
	private String id;

	@Id
	private Integer idtype;

	@Id
	private Integer usagetype;

	/** Тип использования изображения в адресе сервера изображений. */
	public static String getUsagetypeStr(Integer usagetype) {
		// Null and 0 both give "default"; any other value gives its decimal text, so for example 3
		// gives "3".
		return usagetype == null || usagetype == 0 ? "default" : String.valueOf(usagetype);
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public Integer getIdtype() {
		return idtype;
	}

	public void setIdtype(Integer idtype) {
		this.idtype = idtype;
	}

	public Integer getUsagetype() {
		return usagetype;
	}

	public void setUsagetype(Integer usagetype) {
		this.usagetype = usagetype;
	}

	@Override
	public boolean equals(Object obj) {
		// There is no null check on the parts, so two instances whose three parts are all null are
		// equal.
		if (!(obj instanceof Images)) {
			return false;
		}
		Images other = (Images) obj;
		return Objects.equals(id, other.id) && Objects.equals(idtype, other.idtype) && Objects.equals(usagetype, other.usagetype);
	}

	@Override
	public int hashCode() {
		return Objects.hash(id, idtype, usagetype);
	}
}
