/*
 * Adds an existing action, chosen from a list in ActionSelectDialog, as a new item under the
 * current node of the hierarchical menu model. The item gets the next order after all child menus
 * and actions, and its name is copied from the chosen action's name. Nothing is added when the
 * dialog is cancelled or returns no selection. Like AddMenuAction, it works inside a session keyed
 * by Menu.class.
 */
package ru.selnedor.artixadmin.action.menutree;

import java.awt.Menu;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.actions.ActionFactory;

import ru.selnedor.artixadmin.editors.directory.action.ActionSelectDialog;
import ru.selnedor.cashadmin.dao.SessionManager;
import ru.selnedor.cashadmin.domain.Cmaction;
import ru.selnedor.cashadmin.domain.advanced.HierarchicalMenuItem;

import su.obvaza.yuki.editors.DirectorySelectDialog;
import su.obvaza.yuki.editors.DirectorySelectDialogState;
import su.obvaza.yuki.model.ModelActivator;

public class AddMenuActionFromList extends MenuActionRights implements
		ActionFactory.IWorkbenchAction {
	public final static String ID = "ru.selnedor.artixadmin.action.menutree.AddMenuActionFromList";

	private final IWorkbenchWindow window;

	public AddMenuActionFromList() {
		this(PlatformUI.getWorkbench().getActiveWorkbenchWindow());
	}

	/**
	 * The window supplies the dialog's parent shell; a null window fails at construction.
	 */
	public AddMenuActionFromList(IWorkbenchWindow window) {
		super("&Добавить действие из списка");
		setId(ID);
		if (window == null) {
			throw new IllegalArgumentException();
		}
		this.window = window;
		setToolTipText("Добавить действие в меню из списка");
	}

	public AddMenuActionFromList(ImageDescriptor descriptor) {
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

		// Same ordering rule as AddMenuAction: one past the largest order among child menus and
		// actions. For example, orders 1, 3 and 4 give 5.
		int order = 0;

		// проверка-вычисление максимального значения
		for (HierarchicalMenuItem menuItem : menu.getMenues())
			if (menuItem.getOrder() > order)
				order = menuItem.getOrder();

		for (HierarchicalMenuItem menuItem : menu.getActions())
			if (menuItem.getOrder() > order)
				order = menuItem.getOrder();

		HierarchicalMenuItem model = new HierarchicalMenuItem();

		model.setParent(menu);

		// установка порядка значение с инкриментом
		model.setOrder(++order);

		DirectorySelectDialog<Cmaction> dialog = new ActionSelectDialog(window.getShell(), null,
				new DirectorySelectDialogState());

		// A selection is required as well as OK, since the dialog's model may be null.
		if (dialog.open()==IDialogConstants.OK_ID){
			if (dialog.getModel() != null) {
				model.setCmaction(dialog.getModel());
				// The item's display name is copied from the chosen action, so it starts out
				// matching the action's name.
				model.setName(model.getCmaction().getCmactionname());
				ModelActivator.getDefault().getModelProvider()
						.getHierarchicalMenuItemModel().doAdd(model, true);
			}
		}

		// завершается сессия
		SessionManager.closeSession(Menu.class);

	}

	@Override
	public void dispose() {
	}
}
