/*
 * Holds one rule of a note template that activates the note on an action. The rule is edited by
 * choosing a Command, whose name fills actionType. Java serialization skips the transient command,
 * so after a round trip only actionType remains.
 */
package ru.selnedor.cashadmin.domain.dict.notes;

import java.io.Serializable;

import ru.selnedor.cashadmin.domain.Command;

/** Активация примечания по действию: часть JSON шаблона (command и isActivate в JSON не пишутся). */
public class DialogActivateOnAction implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Holds the command name. It can also be set directly, without a matching command.
	 */
	private String actionType;
	private Integer context;
	private String trigger;
	private Integer result;
	private transient Command command;
	private Boolean isActivate;

	public String getActionType() { return actionType; }
	public void setActionType(String actionType) { this.actionType = actionType; }
	public Integer getContext() { return context; }
	public void setContext(Integer context) { this.context = context; }
	public String getTrigger() { return trigger; }
	public void setTrigger(String trigger) { this.trigger = trigger; }
	public Integer getResult() { return result; }
	public void setResult(Integer result) { this.result = result; }
	public Command getCommand() { return command; }
	/** Выбранная команда; её имя становится actionType. */
	public void setCommand(Command command) {
		this.command = command;
		// A null command leaves actionType unchanged, so clearing the selection keeps the last
		// name.
		if (command != null) actionType = command.getCommandname();
	}
	public Boolean getIsActivate() { return isActivate; }
	public void setIsActivate(Boolean isActivate) { this.isActivate = isActivate; }
}
