/*
 * Supplies the cells of a table or tree viewer whose rows are HierarchicalMenuItem objects. Column
 * 0 shows only an icon, column 1 the order, column 2 the name and column 3 the command name. Every
 * element is cast to HierarchicalMenuItem without a type check, so the viewer's content provider
 * must yield only such items.
 */
package ru.selnedor.artixadmin.provider.menutree;

import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

import ru.selnedor.cashadmin.domain.advanced.HierarchicalMenuItem;

import su.obvaza.yuki.images.ObvazaAdminImages;

/**
 * The Class MenuActionLabelProvider.
 * 
 * Предоставляет функциональность по отображению элемента "Действие"
 * 
 */
public class MenuActionLabelProvider extends LabelProvider implements
		ITableLabelProvider {

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * org.eclipse.jface.viewers.ITableLabelProvider#getColumnImage(java.lang
	 * .Object, int)
	 */
	@Override
	public Image getColumnImage(Object element, int columnIndex) {
		switch (columnIndex) {
		case 0:
			HierarchicalMenuItem menu = (HierarchicalMenuItem) element;
			// Items whose getMenu() is non-null get the "child" icon, and all others get the
			// "action" icon. No other column has an image.
			if (menu.getMenu() != null)
				return ObvazaAdminImages.getDefault().getImage("plane/16x16/child");
			return ObvazaAdminImages.getDefault().getImage("plane/16x16/action");
		default:
			return null;
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * org.eclipse.jface.viewers.ITableLabelProvider#getColumnText(java.lang
	 * .Object, int)
	 */
	@Override
	public String getColumnText(Object element, int columnIndex) {
		switch (columnIndex) {
		case 0:
			return null;
		case 1:
			HierarchicalMenuItem action = (HierarchicalMenuItem) element;
			// getOrder() must be non-null, since toString() is called on it directly.
			return action.getOrder().toString();
		case 2:
			action = (HierarchicalMenuItem) element;
			return action.getName();
		case 3:
			action = (HierarchicalMenuItem) element;
			// When there is no command code the cell is an empty string rather than null. Columns
			// past 3 fall out of the switch and return null.
			if (action.getCmaction().getCommandcode() != null)
				return action.getCmaction().getCommand().getCommandname();
			else
				return "";
		}
		return null;
	}

}
