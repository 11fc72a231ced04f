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
 * выбранного в дереве (меню по умолчанию модели гиперменю).
 * Представление задаёт таблице пустой вход: поставщик даёт ей вход - модель гиперменю.
 */
public class MenuActionContentProvider implements IStructuredContentProvider {

	private final MenuTreeModel model = ModelActivator.getDefault().getModelProvider().getHierarchicalMenuItemModel();

	@Override
	public void dispose() {
	}

	@Override
	public void inputChanged(final Viewer viewer, Object oldInput, Object newInput) {
		if (newInput == null && !viewer.getControl().isDisposed()) {
			viewer.getControl().getDisplay().asyncExec(() -> {
				if (!viewer.getControl().isDisposed() && viewer.getInput() == null) {
					viewer.setInput(model);
				}
			});
		}
	}

	@Override
	public Object[] getElements(Object inputElement) {
		HierarchicalMenuItem menu = model.getDefaultModel();
		List<Object> lst = new ArrayList<Object>();
		if (menu != null) {
			lst.addAll(menu.getMenues());
			lst.addAll(menu.getActions());
		}
		return lst.toArray();
	}
}
