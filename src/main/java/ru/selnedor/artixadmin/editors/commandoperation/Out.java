/*
 * Lists the two output targets; their order matches the output combo's item indices.
 */
package ru.selnedor.artixadmin.editors.commandoperation;

public enum Out {
	print,
	file;

}
