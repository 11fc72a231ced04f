/*
 * Labels the single-column menu tree, where column 0 shows each HierarchicalMenuItem's name with
 * an icon chosen by the item's kind and position. Items that carry a menu show "root" when they
 * have no parent and "child" otherwise, and items without a menu show "action". Any other column
 * gets no image and the fixed text "Неизвестное значение".
 */
package ru.selnedor.artixadmin.provider.menutree;

import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

import ru.selnedor.cashadmin.domain.advanced.HierarchicalMenuItem;

import su.obvaza.yuki.images.ObvazaAdminImages;

/**
 * Поставщик метки для дерева.
 */
public class MenuTreeLabelProvider extends LabelProvider implements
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
			if (menu.getMenu() != null) {
				// An item with a menu but no parent is drawn as a tree root.
				if (menu.getParent() == null)
					return ObvazaAdminImages.getDefault().getImage("plane/16x16/root");
				else
					return ObvazaAdminImages.getDefault().getImage("plane/16x16/child");
			} else 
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
			HierarchicalMenuItem menu = (HierarchicalMenuItem) element;
			return menu.getName();
		// Any column besides 0 gets this placeholder text instead of null.
		default:
			return "Неизвестное значение";
		}
	}

}
