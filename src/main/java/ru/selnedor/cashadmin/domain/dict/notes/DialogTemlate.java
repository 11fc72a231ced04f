/*
 * Holds the settings of one dialog template as a plain serializable bean: an integer object code,
 * three activation settings (for an action, a position add, and a position taken from the catalog)
 * and two Gson JsonObject parameter bags. It has no logic of its own: each setter stores the
 * reference it is given, and each getter returns that reference unchanged.
 */
package ru.selnedor.cashadmin.domain.dict.notes;

import java.io.Serializable;

import com.google.gson.JsonObject;

/** Шаблон примечания: хранится JSON-строкой (GsonUtil) в поле template примечания. */
public class DialogTemlate implements Serializable {

	private static final long serialVersionUID = 1L;

	private Integer object;
	private DialogActivateOnAction onAction;
	private DialogActivateOnPosition onPositionAdd;
	private DialogActivateOnCatalog onPositionFromCatalog;
	/**
	 * The getters return these JsonObject instances themselves, so adding or removing members on a
	 * returned object changes this template.
	 */
	private JsonObject dialogParams;
	private JsonObject executableParams;

	public Integer getObject() { return object; }
	public void setObject(Integer object) { this.object = object; }
	public DialogActivateOnAction getOnAction() { return onAction; }
	public void setOnAction(DialogActivateOnAction onAction) { this.onAction = onAction; }
	public DialogActivateOnPosition getOnPositionAdd() { return onPositionAdd; }
	public void setOnPositionAdd(DialogActivateOnPosition onPositionAdd) { this.onPositionAdd = onPositionAdd; }
	public DialogActivateOnCatalog getOnPositionFromCatalog() { return onPositionFromCatalog; }
	public void setOnPositionFromCatalog(DialogActivateOnCatalog onPositionFromCatalog) { this.onPositionFromCatalog = onPositionFromCatalog; }
	public JsonObject getDialogParams() { return dialogParams; }
	public void setDialogParams(JsonObject dialogParams) { this.dialogParams = dialogParams; }
	public JsonObject getExecutableParams() { return executableParams; }
	public void setExecutableParams(JsonObject executableParams) { this.executableParams = executableParams; }
}
