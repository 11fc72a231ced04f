package ru.selnedor.cashadmin.excep;

/**
 * Корневое меню, на которое ссылается дерево меню, не найдено.
 */
public class MenuNotFoundException extends Exception {

	private static final long serialVersionUID = 1L;

	private final Object menuCode;

	public MenuNotFoundException(Object menuCode) {
		super("Menu not found: " + menuCode);
		this.menuCode = menuCode;
	}

	public Object getMenuCode() {
		return menuCode;
	}
}
