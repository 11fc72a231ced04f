/*
 * One input field of the multi-value input dialog: a plain bean that Gson reads from and writes to
 * the entries of DialogInputMultiText.fields. The JSON keys are the field names, so renaming a
 * field changes the template format.
 */
package ru.selnedor.cashadmin.domain.dict.notes;

import java.io.Serializable;
import java.util.List;

/** Поле диалога ввода нескольких значений (сериализуется в JSON шаблона примечания). */
public class DialogInputMultiTextField implements Serializable {

	private static final long serialVersionUID = 1L;

	private String fieldId;
	private String description;
	/**
	 * Primitive booleans default to false and are always written. Null String, Integer and list
	 * fields are left out under Gson's default settings. A JSON entry without required or editable
	 * reads back as false.
	 */
	private boolean required;
	private boolean editable;
	private Integer type;
	private String regexp;
	private String inputMask;
	private String defaultValue;
	private String dateFormat;
	/**
	 * Written as a JSON array of strings; null leaves the key out.
	 */
	private List<String> labels;

	public String getFieldId() { return fieldId; }
	public void setFieldId(String fieldId) { this.fieldId = fieldId; }
	public String getDescription() { return description; }
	public void setDescription(String description) { this.description = description; }
	public boolean isRequired() { return required; }
	public void setRequired(boolean required) { this.required = required; }
	public boolean isEditable() { return editable; }
	public void setEditable(boolean editable) { this.editable = editable; }
	public Integer getType() { return type; }
	public void setType(Integer type) { this.type = type; }
	public String getRegexp() { return regexp; }
	public void setRegexp(String regexp) { this.regexp = regexp; }
	public String getInputMask() { return inputMask; }
	public void setInputMask(String inputMask) { this.inputMask = inputMask; }
	public String getDefaultValue() { return defaultValue; }
	public void setDefaultValue(String defaultValue) { this.defaultValue = defaultValue; }
	public String getDateFormat() { return dateFormat; }
	public void setDateFormat(String dateFormat) { this.dateFormat = dateFormat; }
	public List<String> getLabels() { return labels; }
	public void setLabels(List<String> labels) { this.labels = labels; }
}
