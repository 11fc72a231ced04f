/*
 * Builds the menu tree from HierarchicalMenuItem objects. The viewer input is a List whose entries
 * become the top-level nodes, and each node's children are its sub-menus followed by its actions.
 * getChildren and hasChildren both read getMenues() and getActions(), so the expand arrow agrees
 * with the children returned. Nothing is cached: each call reads the items afresh, and a new input
 * only triggers a refresh.
 */
package ru.selnedor.artixadmin.provider.menutree;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;

import ru.selnedor.cashadmin.domain.advanced.HierarchicalMenuItem;

/**
 * Поставщик содержимого дерева "Меню". Реализует функциональность построения
 * дерева для правой и левой частей представления "Меню".
 * 
 */
public class MenuTreeContentProvider implements ITreeContentProvider {

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.viewers.IContentProvider#dispose()
	 */
	@Override
	public void dispose() {
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * org.eclipse.jface.viewers.IContentProvider#inputChanged(org.eclipse.jface
	 * .viewers.Viewer, java.lang.Object, java.lang.Object)
	 */
	@Override
	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
		// Refreshing here makes the viewer re-read its elements from the new input at once.
		viewer.refresh();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * org.eclipse.jface.viewers.IStructuredContentProvider#getElements(java
	 * .lang.Object)
	 */
	@Override
	public Object[] getElements(Object inputElement) {
		// The input must be a List, and any other type fails the cast. The list's order becomes
		// the order of the top-level nodes.
		List<?> objects = (List<?>) inputElement;
		return objects.toArray();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * org.eclipse.jface.viewers.ITreeContentProvider#getChildren(java.lang.
	 * Object)
	 */
	@Override
	public Object[] getChildren(Object parentElement) {
		HierarchicalMenuItem menu = (HierarchicalMenuItem) parentElement;
		List<Object> lst = new ArrayList<Object>();
		// Sub-menus are added before actions, so in each branch nested menus appear above the
		// actions, each group in its own list order. For example, two sub-menus and one action
		// give three children: menu, menu, action.
		lst.addAll(menu.getMenues());
		lst.addAll(menu.getActions());
		return lst.toArray();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * org.eclipse.jface.viewers.ITreeContentProvider#getParent(java.lang.Object
	 * )
	 */
	@Override
	public Object getParent(Object element) {
		// Returns whatever parent the item itself holds, so the tree's upward links come from the
		// domain objects.
		HierarchicalMenuItem menu = (HierarchicalMenuItem) element;
		return menu.getParent();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * org.eclipse.jface.viewers.ITreeContentProvider#hasChildren(java.lang.Object
	 * )
	 */
	@Override
	public boolean hasChildren(Object element) {
		boolean result = false;
		// Elements that are not HierarchicalMenuItem are reported as leaves rather than failing a
		// cast. An item counts as a leaf only when both its sub-menu list and its action list are
		// empty.
		if (element instanceof HierarchicalMenuItem) {
			HierarchicalMenuItem menuItem = (HierarchicalMenuItem) element;
			if (menuItem.getMenues().isEmpty()
					&& menuItem.getActions().isEmpty())
				result = false;
			else
				result = true;
			return result;
		}
		return result;
	}

}
