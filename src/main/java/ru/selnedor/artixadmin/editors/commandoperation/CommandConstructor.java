/*
 * Page contract: getCommand builds the string; defaultSet restores default selections.
 */
package ru.selnedor.artixadmin.editors.commandoperation;

/**
 * Интерфейс конструктора команд.
 * 
 */

public interface CommandConstructor {


	String getCommand();
	
	void defaultSet();
}
