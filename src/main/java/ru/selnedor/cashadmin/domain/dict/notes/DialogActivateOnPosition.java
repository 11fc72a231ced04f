/*
 * Holds one rule of a note template that activates on a barcode and a document type. Choosing a
 * Barcodes entry fills positionBcode. The Barcodes object is transient, so Java serialization
 * keeps only positionBcode.
 */
package ru.selnedor.cashadmin.domain.dict.notes;

import java.io.Serializable;

import ru.selnedor.cashadmin.domain.Barcodes;

/** Активация примечания при добавлении позиции с заданным штрих-кодом: часть JSON шаблона. */
public class DialogActivateOnPosition implements Serializable {

	private static final long serialVersionUID = 1L;

	private Integer docType;
	private String positionBcode;
	private transient Barcodes barcode;
	private Boolean isActivate;

	public Integer getDocType() { return docType; }
	public void setDocType(Integer docType) { this.docType = docType; }
	public String getPositionBcode() { return positionBcode; }
	public void setPositionBcode(String positionBcode) { this.positionBcode = positionBcode; }
	public Barcodes getBarcode() { return barcode; }
	/** Выбранный штрих-код; он становится positionBcode. */
	public void setBarcode(Barcodes barcode) {
		this.barcode = barcode;
		// A null barcode leaves positionBcode unchanged, so clearing the selection keeps the last
		// code.
		if (barcode != null) positionBcode = barcode.getBarcode();
	}
	public Boolean getIsActivate() { return isActivate; }
	public void setIsActivate(Boolean isActivate) { this.isActivate = isActivate; }
}
