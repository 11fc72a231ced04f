package ru.selnedor.artixadmin.provider.menutree;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.Viewer;

import ru.selnedor.cashadmin.domain.advanced.HierarchicalMenuItem;

import su.obvaza.yuki.model.ModelActivator;
import su.obvaza.yuki.model.menutree.MenuTreeModel;

/**
 * Поставщик содержимого таблицы "Действия": подменю и действия меню,
 * выбранного в дереве (текущая модель гиперменю).
 */
public class MenuActionContentProvider implements IStructuredContentProvider {

	@Override
	public void dispose() {
	}

	@Override
	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
	}

	@Override
	public Object[] getElements(Object inputElement) {
		MenuTreeModel model = ModelActivator.getDefault().getModelProvider().getHierarchicalMenuItemModel();
		HierarchicalMenuItem menu = model.getDefaultModel();
		List<Object> lst = new ArrayList<Object>();
		if (menu != null) {
			lst.addAll(menu.getMenues());
			lst.addAll(menu.getActions());
		}
		return lst.toArray();
	}
}
