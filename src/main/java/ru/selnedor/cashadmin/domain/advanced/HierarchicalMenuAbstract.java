package ru.selnedor.cashadmin.domain.advanced;

import java.io.Serializable;

import javax.validation.constraints.NotEmpty;

import ru.selnedor.cashadmin.domain.Cmaction;
import ru.selnedor.cashadmin.domain.Menu;
import ru.selnedor.cashadmin.domain.Menuitem;

/**
 * Узел дерева меню кассы. Корневое меню: menu и cmaction без menuitem; подменю: menu, menuitem и cmaction
 * (menuitem родительского меню вызывает cmaction, открывающий menu); операция: menuitem и cmaction без menu.
 */
public abstract class HierarchicalMenuAbstract implements Serializable {

	private static final long serialVersionUID = 1L;

	@NotEmpty
	private String name;

	private Integer order;

	private Menu menu;

	private Menuitem menuitem;

	private Cmaction cmaction;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Integer getOrder() {
		return order;
	}

	public void setOrder(Integer order) {
		this.order = order;
	}

	public Menu getMenu() {
		return menu;
	}

	public void setMenu(Menu menu) {
		this.menu = menu;
	}

	public Menuitem getMenuitem() {
		return menuitem;
	}

	public void setMenuitem(Menuitem menuitem) {
		this.menuitem = menuitem;
	}

	public Cmaction getCmaction() {
		return cmaction;
	}

	public void setCmaction(Cmaction cmaction) {
		this.cmaction = cmaction;
	}

	@Override
	public String toString() {
		return name;
	}
}
