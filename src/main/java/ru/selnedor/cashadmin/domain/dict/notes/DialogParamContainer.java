/*
 * Keeps the settings of every note dialog kind side by side and converts them to and from the JSON
 * object stored in a template. The JSON constructor reads the kind first and lets Gson fill only
 * the nested object of that kind. All other nested objects keep their fresh empty instances.
 * toJson works the other way: it picks the nested object that matches dialogType, turns it into a
 * JSON tree and adds the kind. dialogType is the state both directions share, so it decides what
 * is read from a template and what is written back.
 */
package ru.selnedor.cashadmin.domain.dict.notes;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Параметры диалога примечания для всех видов диалога; в JSON шаблона (DialogTemlate.dialogParams или
 * executableParams) пишутся только параметры выбранного вида dialogType и сам вид в свойстве "dialogType".
 */
public class DialogParamContainer implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * This key differs from "type" because DialogMessage has its own type property. With one
	 * shared key, writing the kind would overwrite a message type such as "warning".
	 */
	private static final String TYPE = "dialogType";
	/**
	 * One Gson with default settings, shared by all instances. Its defaults ignore unknown members
	 * when reading and leave out null fields when writing. Being static, it is not part of Java
	 * serialization.
	 */
	private static final Gson GSON = new Gson();

	/**
	 * Selects the single nested object that is read and written; null or an unrecognised name
	 * selects none.
	 */
	private String dialogType;
	/**
	 * Every kind starts with an empty instance, so these getters return non-null objects unless a
	 * setter stores null. The JSON constructor replaces only the object of the chosen kind.
	 */
	private DialogMessage dialogMessage = new DialogMessage();
	private ShowTextInfo showTextInfo = new ShowTextInfo();
	private DialogChoice dialogChoice = new DialogChoice();
	private DialogInputText dialogInputText = new DialogInputText();
	private DialogMultiChoice dialogMultiChoice = new DialogMultiChoice();
	private DialogSimpleChoice dialogSimpleChoice = new DialogSimpleChoice();
	private DialogChoiceList dialogChoiceList = new DialogChoiceList();
	private DialogInputMultiText dialogInputMultiText = new DialogInputMultiText();
	private Executable executable = new Executable();
	private CommandLine commandLine = new CommandLine();

	/**
	 * With all settings empty, toJson then gives just {"dialogType": kind} plus whatever the
	 * caller later sets on that kind's object.
	 */
	public DialogParamContainer(String dialogType) {
		this.dialogType = dialogType;
	}

	/** Из JSON параметров шаблона. */
	public DialogParamContainer(JsonObject params) {
		// "dialogType" takes priority because a message note carries both keys, e.g.
		// {"dialogType":"dialogMessage","type":"warning"}, and its kind must come from the first.
		// "type" is used only when "dialogType" is absent.
		JsonElement type = params.has(TYPE) ? params.get(TYPE) : params.get("type"); // прежде вид писался в "type"
		// If neither key is present, the kind stays null.
		dialogType = type == null ? null : type.getAsString();
		// String.valueOf turns a null kind into the text "null", which matches no case, so a
		// missing kind does not throw NullPointerException here.
		switch (String.valueOf(dialogType)) {
		// Gson maps the whole object onto the class by field name and skips members it has no
		// field for, such as "dialogType". For example,
		// {"dialogType":"dialogMessage","type":"warning","message":"m"} gives type "warning" and
		// message "m".
		case "dialogMessage": dialogMessage = GSON.fromJson(params, DialogMessage.class); break;
		case "showTextInfo": showTextInfo = GSON.fromJson(params, ShowTextInfo.class); break;
		case "dialogChoice": dialogChoice = GSON.fromJson(params, DialogChoice.class); break;
		case "dialogInputText": dialogInputText = GSON.fromJson(params, DialogInputText.class); break;
		case "dialogMultiChoice": dialogMultiChoice = GSON.fromJson(params, DialogMultiChoice.class); break;
		case "dialogSimpleChoice": dialogSimpleChoice = GSON.fromJson(params, DialogSimpleChoice.class); break;
		case "dialogChoiceList": dialogChoiceList = GSON.fromJson(params, DialogChoiceList.class); break;
		case "dialogInputMultiText": dialogInputMultiText = GSON.fromJson(params, DialogInputMultiText.class); break;
		case "executable": executable = GSON.fromJson(params, Executable.class); break;
		case "commandLine": commandLine = GSON.fromJson(params, CommandLine.class); break;
		// For an unknown or missing kind, nothing from params is read beyond the kind, and every
		// nested object stays empty.
		default:
		}
	}

	/**
	 * Both writers build a new JsonObject on each call with identical content, one for the dialog
	 * parameters and one for the executable parameters of a template.
	 */
	public JsonObject toJsonDialogParams() {
		return toJson();
	}

	/**
	 * Gives the same output as toJsonDialogParams, so a change in toJson affects both.
	 */
	public JsonObject toJsonExecutableParams() {
		return toJson();
	}

	private JsonObject toJson() {
		Object params;
		// This switch and the one in the JSON constructor must list the same kinds. Otherwise a
		// kind would be read but written as an empty object, or written but never read back.
		switch (String.valueOf(dialogType)) {
		case "dialogMessage": params = dialogMessage; break;
		case "showTextInfo": params = showTextInfo; break;
		case "dialogChoice": params = dialogChoice; break;
		case "dialogInputText": params = dialogInputText; break;
		case "dialogMultiChoice": params = dialogMultiChoice; break;
		case "dialogSimpleChoice": params = dialogSimpleChoice; break;
		case "dialogChoiceList": params = dialogChoiceList; break;
		case "dialogInputMultiText": params = dialogInputMultiText; break;
		case "executable": params = executable; break;
		case "commandLine": params = commandLine; break;
		// A null or unrecognised kind writes no settings.
		default: params = null;
		}
		// A nested object set to null through its setter also reaches this point as null, giving
		// an object that holds only the kind. Otherwise only non-null fields are written, e.g. a
		// DialogChoice with just title "T" becomes {"title":"T"} before the kind is added.
		JsonObject json = params == null ? new JsonObject() : GSON.toJsonTree(params).getAsJsonObject();
		// The kind is added after the tree is built, so a message type under "type" is left
		// untouched and "warning" survives a write followed by a read.
		json.addProperty(TYPE, dialogType);
		return json;
	}

	public String getDialogType() { return dialogType; }
	/**
	 * Changing the kind clears no nested object. The next write simply switches to the object of
	 * the new kind, and values set on the previous kind stay in memory unwritten.
	 */
	public void setDialogType(String dialogType) { this.dialogType = dialogType; }
	public DialogMessage getDialogMessage() { return dialogMessage; }
	public void setDialogMessage(DialogMessage dialogMessage) { this.dialogMessage = dialogMessage; }
	public ShowTextInfo getShowTextInfo() { return showTextInfo; }
	public void setShowTextInfo(ShowTextInfo showTextInfo) { this.showTextInfo = showTextInfo; }
	public DialogChoice getDialogChoice() { return dialogChoice; }
	public void setDialogChoice(DialogChoice dialogChoice) { this.dialogChoice = dialogChoice; }
	public DialogInputText getDialogInputText() { return dialogInputText; }
	public void setDialogInputText(DialogInputText dialogInputText) { this.dialogInputText = dialogInputText; }
	public DialogMultiChoice getDialogMultiChoice() { return dialogMultiChoice; }
	public void setDialogMultiChoice(DialogMultiChoice dialogMultiChoice) { this.dialogMultiChoice = dialogMultiChoice; }
	public DialogSimpleChoice getDialogSimpleChoice() { return dialogSimpleChoice; }
	public void setDialogSimpleChoice(DialogSimpleChoice dialogSimpleChoice) { this.dialogSimpleChoice = dialogSimpleChoice; }
	public DialogChoiceList getDialogChoiceList() { return dialogChoiceList; }
	public void setDialogChoiceList(DialogChoiceList dialogChoiceList) { this.dialogChoiceList = dialogChoiceList; }
	public DialogInputMultiText getDialogInputMultiText() { return dialogInputMultiText; }
	public void setDialogInputMultiText(DialogInputMultiText dialogInputMultiText) { this.dialogInputMultiText = dialogInputMultiText; }
	public Executable getExecutable() { return executable; }
	public void setExecutable(Executable executable) { this.executable = executable; }
	public CommandLine getCommandLine() { return commandLine; }
	public void setCommandLine(CommandLine commandLine) { this.commandLine = commandLine; }

	/**
	 * Settings of a message dialog. In this and every nested class, field names are the JSON keys
	 * Gson reads and writes, so renaming a field changes the stored format. type is the message's
	 * own kind, stored under "type" next to "dialogType".
	 */
	public static class DialogMessage implements Serializable {
		private static final long serialVersionUID = 1L;
		private String type;
		private String message;
		public String getType() { return type; }
		public void setType(String type) { this.type = type; }
		public String getMessage() { return message; }
		public void setMessage(String message) { this.message = message; }
	}

	/**
	 * Title and text of an information dialog; each stays null when its key is absent.
	 */
	public static class ShowTextInfo implements Serializable {
		private static final long serialVersionUID = 1L;
		private String title;
		private String text;
		public String getTitle() { return title; }
		public void setTitle(String title) { this.title = title; }
		public String getText() { return text; }
		public void setText(String text) { this.text = text; }
	}

	/**
	 * Boxed Integer and Boolean fields stay null when their key is missing and are left out when
	 * written, so an unset option stays distinct from false or 0.
	 */
	public static class DialogChoice implements Serializable {
		private static final long serialVersionUID = 1L;
		private String title;
		private String message;
		private String okBtnText;
		private String cancelBtnText;
		private Integer btnOkDelay;
		private Boolean turnRed;
		private Boolean enableHotKeys;
		private Boolean forCustomer;
		public String getTitle() { return title; }
		public void setTitle(String title) { this.title = title; }
		public String getMessage() { return message; }
		public void setMessage(String message) { this.message = message; }
		public String getOkBtnText() { return okBtnText; }
		public void setOkBtnText(String okBtnText) { this.okBtnText = okBtnText; }
		public String getCancelBtnText() { return cancelBtnText; }
		public void setCancelBtnText(String cancelBtnText) { this.cancelBtnText = cancelBtnText; }
		public Integer getBtnOkDelay() { return btnOkDelay; }
		public void setBtnOkDelay(Integer btnOkDelay) { this.btnOkDelay = btnOkDelay; }
		public Boolean getTurnRed() { return turnRed; }
		public void setTurnRed(Boolean turnRed) { this.turnRed = turnRed; }
		public Boolean getEnableHotKeys() { return enableHotKeys; }
		public void setEnableHotKeys(Boolean enableHotKeys) { this.enableHotKeys = enableHotKeys; }
		public Boolean getForCustomer() { return forCustomer; }
		public void setForCustomer(Boolean forCustomer) { this.forCustomer = forCustomer; }
	}

	/**
	 * Keys are case-sensitive, so this class reads enableHotkeys while DialogChoice reads
	 * enableHotKeys.
	 */
	public static class DialogInputText implements Serializable {
		private static final long serialVersionUID = 1L;
		private String title;
		private String message;
		private String okBtnText;
		private String cancelBtnText;
		private String inputMask;
		private Boolean checkInputMaskOnEnter;
		private String inputPattern;
		private Boolean onlyNumber;
		private String defaultValue;
		private Integer allowDevices;
		private Boolean allowScanCard;
		private Boolean disableEnter;
		private Boolean moneyItem;
		private Boolean returnCancelButtonText;
		private Boolean enableHotkeys;
		private Boolean password;
		private Boolean hideCancel;
		private Boolean forCustomer;
		public String getTitle() { return title; }
		public void setTitle(String title) { this.title = title; }
		public String getMessage() { return message; }
		public void setMessage(String message) { this.message = message; }
		public String getOkBtnText() { return okBtnText; }
		public void setOkBtnText(String okBtnText) { this.okBtnText = okBtnText; }
		public String getCancelBtnText() { return cancelBtnText; }
		public void setCancelBtnText(String cancelBtnText) { this.cancelBtnText = cancelBtnText; }
		public String getInputMask() { return inputMask; }
		public void setInputMask(String inputMask) { this.inputMask = inputMask; }
		public Boolean getCheckInputMaskOnEnter() { return checkInputMaskOnEnter; }
		public void setCheckInputMaskOnEnter(Boolean checkInputMaskOnEnter) { this.checkInputMaskOnEnter = checkInputMaskOnEnter; }
		public String getInputPattern() { return inputPattern; }
		public void setInputPattern(String inputPattern) { this.inputPattern = inputPattern; }
		public Boolean getOnlyNumber() { return onlyNumber; }
		public void setOnlyNumber(Boolean onlyNumber) { this.onlyNumber = onlyNumber; }
		public String getDefaultValue() { return defaultValue; }
		public void setDefaultValue(String defaultValue) { this.defaultValue = defaultValue; }
		public Integer getAllowDevices() { return allowDevices; }
		public void setAllowDevices(Integer allowDevices) { this.allowDevices = allowDevices; }
		public Boolean getAllowScanCard() { return allowScanCard; }
		public void setAllowScanCard(Boolean allowScanCard) { this.allowScanCard = allowScanCard; }
		public Boolean getDisableEnter() { return disableEnter; }
		public void setDisableEnter(Boolean disableEnter) { this.disableEnter = disableEnter; }
		public Boolean getMoneyItem() { return moneyItem; }
		public void setMoneyItem(Boolean moneyItem) { this.moneyItem = moneyItem; }
		public Boolean getReturnCancelButtonText() { return returnCancelButtonText; }
		public void setReturnCancelButtonText(Boolean returnCancelButtonText) { this.returnCancelButtonText = returnCancelButtonText; }
		public Boolean getEnableHotkeys() { return enableHotkeys; }
		public void setEnableHotkeys(Boolean enableHotkeys) { this.enableHotkeys = enableHotkeys; }
		public Boolean getPassword() { return password; }
		public void setPassword(Boolean password) { this.password = password; }
		public Boolean getHideCancel() { return hideCancel; }
		public void setHideCancel(Boolean hideCancel) { this.hideCancel = hideCancel; }
		public Boolean getForCustomer() { return forCustomer; }
		public void setForCustomer(Boolean forCustomer) { this.forCustomer = forCustomer; }
	}

	/**
	 * choices is read from a JSON array of strings and stays null, not empty, when the key is
	 * missing.
	 */
	public static class DialogMultiChoice implements Serializable {
		private static final long serialVersionUID = 1L;
		private String title;
		private List<String> choices;
		public String getTitle() { return title; }
		public void setTitle(String title) { this.title = title; }
		public List<String> getChoices() { return choices; }
		public void setChoices(List<String> choices) { this.choices = choices; }
	}

	/**
	 * choices and choicesInfo are kept as two separate lists; nothing here ties their lengths
	 * together.
	 */
	public static class DialogSimpleChoice implements Serializable {
		private static final long serialVersionUID = 1L;
		private String title;
		private String message;
		private Boolean forCustomer;
		private List<String> choices;
		private List<String> choicesInfo;
		public String getTitle() { return title; }
		public void setTitle(String title) { this.title = title; }
		public String getMessage() { return message; }
		public void setMessage(String message) { this.message = message; }
		public Boolean getForCustomer() { return forCustomer; }
		public void setForCustomer(Boolean forCustomer) { this.forCustomer = forCustomer; }
		public List<String> getChoices() { return choices; }
		public void setChoices(List<String> choices) { this.choices = choices; }
		public List<String> getChoicesInfo() { return choicesInfo; }
		public void setChoicesInfo(List<String> choicesInfo) { this.choicesInfo = choicesInfo; }
	}

	/**
	 * data is a JSON array of rows, each row an array of strings, while headers is a flat string
	 * array. Gson takes the nested list type from the field's generic signature.
	 */
	public static class DialogChoiceList implements Serializable {
		private static final long serialVersionUID = 1L;
		private String title;
		private Integer allowDevices;
		private List<String> headers;
		private List<List<String>> data;
		public String getTitle() { return title; }
		public void setTitle(String title) { this.title = title; }
		public Integer getAllowDevices() { return allowDevices; }
		public void setAllowDevices(Integer allowDevices) { this.allowDevices = allowDevices; }
		public List<String> getHeaders() { return headers; }
		public void setHeaders(List<String> headers) { this.headers = headers; }
		public List<List<String>> getData() { return data; }
		public void setData(List<List<String>> data) { this.data = data; }
	}

	/**
	 * fields is filled with DialogInputMultiTextField objects through the same field-name mapping
	 * as the other settings.
	 */
	public static class DialogInputMultiText implements Serializable {
		private static final long serialVersionUID = 1L;
		private String title;
		private String description;
		private Boolean forCustomer;
		private Boolean hideCancelButton;
		private Boolean useDigitalKeyboard;
		private Boolean returnOnValidScan;
		private Integer allowDevices;
		private List<DialogInputMultiTextField> fields;
		public String getTitle() { return title; }
		public void setTitle(String title) { this.title = title; }
		public String getDescription() { return description; }
		public void setDescription(String description) { this.description = description; }
		public Boolean getForCustomer() { return forCustomer; }
		public void setForCustomer(Boolean forCustomer) { this.forCustomer = forCustomer; }
		public Boolean getHideCancelButton() { return hideCancelButton; }
		public void setHideCancelButton(Boolean hideCancelButton) { this.hideCancelButton = hideCancelButton; }
		public Boolean getUseDigitalKeyboard() { return useDigitalKeyboard; }
		public void setUseDigitalKeyboard(Boolean useDigitalKeyboard) { this.useDigitalKeyboard = useDigitalKeyboard; }
		public Boolean getReturnOnValidScan() { return returnOnValidScan; }
		public void setReturnOnValidScan(Boolean returnOnValidScan) { this.returnOnValidScan = returnOnValidScan; }
		public Integer getAllowDevices() { return allowDevices; }
		public void setAllowDevices(Integer allowDevices) { this.allowDevices = allowDevices; }
		public List<DialogInputMultiTextField> getFields() { return fields; }
		public void setFields(List<DialogInputMultiTextField> fields) { this.fields = fields; }
	}

	/**
	 * arguments come from a JSON array. environment comes from a JSON object whose member names
	 * and string values become the map's keys and values.
	 */
	public static class Executable implements Serializable {
		private static final long serialVersionUID = 1L;
		private String executable;
		private Integer timeout;
		private List<String> arguments;
		private Map<String, String> environment;
		public String getExecutable() { return executable; }
		public void setExecutable(String executable) { this.executable = executable; }
		public Integer getTimeout() { return timeout; }
		public void setTimeout(Integer timeout) { this.timeout = timeout; }
		public List<String> getArguments() { return arguments; }
		public void setArguments(List<String> arguments) { this.arguments = arguments; }
		public Map<String, String> getEnvironment() { return environment; }
		public void setEnvironment(Map<String, String> environment) { this.environment = environment; }
	}

	/**
	 * Holds one command string and a timeout, both null when their key is absent.
	 */
	public static class CommandLine implements Serializable {
		private static final long serialVersionUID = 1L;
		private String commandLine;
		private Integer timeout;
		public String getCommandLine() { return commandLine; }
		public void setCommandLine(String commandLine) { this.commandLine = commandLine; }
		public Integer getTimeout() { return timeout; }
		public void setTimeout(Integer timeout) { this.timeout = timeout; }
	}
}
