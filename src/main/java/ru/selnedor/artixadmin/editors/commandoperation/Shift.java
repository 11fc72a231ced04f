package ru.selnedor.artixadmin.editors.commandoperation;

/**
 * Order matters: ShellConstructor maps combo item index to ordinal.
 */
public enum Shift {
	
	//указанная смена
	selected, 
	//текущая смена
	current

}
