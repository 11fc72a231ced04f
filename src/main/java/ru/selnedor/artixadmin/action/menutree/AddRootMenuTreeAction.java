/*
 * Adds a root menu to the hierarchical menu, but only when the model supplies the COMMAND_MENU
 * command. The new item wraps a Menu instance from the class resolver, starts at order 0 and is
 * edited in RootMenuTreeEditDialog. On OK it is passed to doAdd with false, where the other add
 * actions pass true. When the command is missing, the user gets an error dialog and nothing is
 * created.
 */
package ru.selnedor.artixadmin.action.menutree;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.window.Window;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.actions.ActionFactory;

import ru.selnedor.artixadmin.editors.menutree.RootMenuTreeEditDialog;
import ru.selnedor.cashadmin.LibActivator;
import ru.selnedor.cashadmin.domain.Command;
import ru.selnedor.cashadmin.domain.Menu;
import ru.selnedor.cashadmin.domain.advanced.HierarchicalMenuItem;

import su.obvaza.yuki.model.ModelActivator;

public class AddRootMenuTreeAction extends MenuActionRights implements
		ActionFactory.IWorkbenchAction {
	public final static String ID = "ru.selnedor.artixadmin.action.menutree.AddRootMenuTreeAction";

	private IWorkbenchWindow window;

	public AddRootMenuTreeAction() {
		this(PlatformUI.getWorkbench().getActiveWorkbenchWindow());
	}

	public AddRootMenuTreeAction(IWorkbenchWindow window) {
		super("&Добавить корневое меню");
		setId(ID);
		if (window == null) {
			throw new IllegalArgumentException();
		}
		this.window = window;
		setToolTipText("Добавить корневое меню");
	}

	public AddRootMenuTreeAction(ImageDescriptor descriptor) {
		this();
		setImageDescriptor(descriptor);
	}

	@Override
	public void run() {
		Command command = ModelActivator.getDefault().getModelProvider()
				.getHierarchicalMenuItemModel().getHierarchicalMenu()
				.getCommandMenu();
		// A null command menu stops the whole add and leads to the error dialog below.
		if (command != null) {
			HierarchicalMenuItem menu = new HierarchicalMenuItem();
			menu.setMenu((Menu) LibActivator.getDefault()
					.getActualClassResolver().getInstance(Menu.class));

			// The order is always 0 rather than computed from existing roots as the item actions
			// do.
			menu.setOrder(0);

			RootMenuTreeEditDialog dialog = new RootMenuTreeEditDialog(window
					.getShell(), menu, true);
			// Anything other than OK discards the prepared item unsaved.
			if (dialog.open() == Window.OK) {
				ModelActivator.getDefault().getModelProvider()
						.getHierarchicalMenuItemModel()
						.doAdd(dialog.getModel(),false);
			}
		} else
			MessageDialog
					.openError(
							window.getShell(),
							"Ошибка",
							"Невозможно выполнить добавление корневого меню, т.к. не найдена команда \"COMMAND_MENU\".");
	}

	@Override
	public void dispose() {
	}
}
