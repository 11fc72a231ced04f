/*
 * Holds one rule of a note template that activates on a catalog and a document type. Choosing a
 * Catalog fills catalogCode. The Catalog object is transient, so Java serialization keeps only
 * catalogCode.
 */
package ru.selnedor.cashadmin.domain.dict.notes;

import java.io.Serializable;

import ru.selnedor.cashadmin.domain.Catalog;

/** Активация примечания при добавлении позиции из каталога: часть JSON шаблона. */
public class DialogActivateOnCatalog implements Serializable {

	private static final long serialVersionUID = 1L;

	private Integer docType;
	private String catalogCode;
	private transient Catalog catalog;
	private Boolean isActivate;

	public Integer getDocType() { return docType; }
	public void setDocType(Integer docType) { this.docType = docType; }
	public String getCatalogCode() { return catalogCode; }
	public void setCatalogCode(String catalogCode) { this.catalogCode = catalogCode; }
	public Catalog getCatalog() { return catalog; }
	/** Выбранный каталог; его код становится catalogCode. */
	public void setCatalog(Catalog catalog) {
		this.catalog = catalog;
		// A null catalog leaves catalogCode as it was. String.valueOf turns the catalog's id into
		// the stored string.
		if (catalog != null) catalogCode = String.valueOf(catalog.getCatalogid());
	}
	public Boolean getIsActivate() { return isActivate; }
	public void setIsActivate(Boolean isActivate) { this.isActivate = isActivate; }
}
