/*
 * Checked exception carrying the unresolved submenu code as an Object, which getSubMenuCode
 * returns so handlers can report it.
 */
package ru.selnedor.cashadmin.excep;

/**
 * Подменю, на которое ссылается пункт меню, не найдено.
 */
public class SubMenuNotFoundException extends Exception {

	private static final long serialVersionUID = 1L;

	private final Object subMenuCode;

	public SubMenuNotFoundException(Object subMenuCode) {
		super("Submenu not found: " + subMenuCode);
		this.subMenuCode = subMenuCode;
	}

	public Object getSubMenuCode() {
		return subMenuCode;
	}
}
