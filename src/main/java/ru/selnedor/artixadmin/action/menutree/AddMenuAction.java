/*
 * Creates a new action item under the current node of the hierarchical menu model. It places the
 * item after all existing child menus and actions, gives it a fresh Cmaction from the class
 * resolver and lets the user fill it in through MenuActionEditDialog. On OK it keeps only the
 * parameters marked as added and hands the item to the model's doAdd. The whole run is bracketed
 * by opening and closing a session keyed by Menu.class.
 */
package ru.selnedor.artixadmin.action.menutree;

import java.awt.Menu;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.window.Window;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.actions.ActionFactory;

import ru.selnedor.artixadmin.editors.menutree.MenuActionEditDialog;
import ru.selnedor.cashadmin.LibActivator;
import ru.selnedor.cashadmin.dao.SessionManager;
import ru.selnedor.cashadmin.domain.Actionparameter;
import ru.selnedor.cashadmin.domain.Cmaction;
import ru.selnedor.cashadmin.domain.advanced.HierarchicalMenuItem;

import su.obvaza.yuki.model.ModelActivator;
import su.obvaza.yuki.model.directory.DirectoryAction;

public class AddMenuAction extends MenuActionRights implements ActionFactory.IWorkbenchAction {
	public final static String ID = "ru.selnedor.artixadmin.action.menutree.AddMenuAction";

	private IWorkbenchWindow window;

	public AddMenuAction() {
		this(PlatformUI.getWorkbench().getActiveWorkbenchWindow());
	}

	/**
	 * The window supplies the parent shell for the dialog; a null window is rejected immediately.
	 */
	public AddMenuAction(IWorkbenchWindow window) {
		super("&Создать новое действие");
		setId(ID);
		if (window == null) {
			throw new IllegalArgumentException();
		}
		this.window = window;
		setToolTipText("Создать новое действие в меню");
	}

	public AddMenuAction(ImageDescriptor descriptor) {
		this();
		setImageDescriptor(descriptor);
	}

	@Override
	public void run() {
		// открывается сессия
		SessionManager.openSession(Menu.class);

		// получение текущего дерева меню
		HierarchicalMenuItem menu = ModelActivator.getDefault()
				.getModelProvider().getHierarchicalMenuItemModel()
				.getCurrentModel();

		// The new order is one past the largest order among both child menus and child actions,
		// starting from 0. For example, children with orders 2 and 5 give 6, and an empty node
		// gives 1.
		int order = 0;

		// проверка-вычисление максимального значения
		for (HierarchicalMenuItem menuItem : menu.getMenues())
			if (menuItem.getOrder() > order)
				order = menuItem.getOrder();

		for (HierarchicalMenuItem menuItem : menu.getActions())
			if (menuItem.getOrder() > order)
				order = menuItem.getOrder();

		HierarchicalMenuItem model = new HierarchicalMenuItem();

		// Parent, order and a Cmaction obtained from the class resolver, rather than by direct
		// construction, are all set before the dialog sees the model.
		model.setParent(menu);

		// установка порядка значение с инкриментом
		model.setOrder(++order);

		// сген. кандидата
		model.setCmaction((Cmaction) LibActivator.getDefault()
				.getActualClassResolver().getInstance(Cmaction.class));

		MenuActionEditDialog dialog = new MenuActionEditDialog(
				window.getShell(), model, true);

		if (dialog.open() == Window.OK) {
			// Если всё прошло ок, то производит закрепление созданных и
			// изменённых параметров.
			Map<Actionparameter, String> map = dialog.getMap();
			// Only entries whose status equals DirectoryAction.ADD survive and replace the
			// action's parameter collection. For example, {p1: ADD, p2: other} becomes [p1].
			List<Actionparameter> list = new ArrayList<Actionparameter>();
			for (Map.Entry<Actionparameter, String> set : map.entrySet())
				if (set.getValue().equals(DirectoryAction.ADD.toString()))
					list.add(set.getKey());

			dialog.getModel().getCmaction().setActionparameterCollection(list);

			// добавление операции
			ModelActivator.getDefault().getModelProvider()
					.getHierarchicalMenuItemModel().doAdd(dialog.getModel(),true);
		}
		// завершается сессия
		SessionManager.closeSession(Menu.class);

	}

	@Override
	public void dispose() {
	}
}
