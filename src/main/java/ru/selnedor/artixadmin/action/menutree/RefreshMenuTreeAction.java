/*
 * Workbench action that reloads the hierarchical menu tree model from the shared model provider.
 * It shows a wait cursor on the active shell while the refresh runs. If the data names a root menu
 * or submenu that cannot be found, it shows an error dialog. The arrow cursor is set again after
 * the try block, so it comes back after success and after either handled exception.
 */
package ru.selnedor.artixadmin.action.menutree;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Cursor;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.actions.ActionFactory;

import ru.selnedor.cashadmin.excep.MenuNotFoundException;
import ru.selnedor.cashadmin.excep.SubMenuNotFoundException;

import su.obvaza.yuki.model.ModelActivator;

/**
 * Обновление дерева гиперменю
 * 
 *
 */
public class RefreshMenuTreeAction extends Action implements ActionFactory.IWorkbenchAction {

	public final static String ID = "ru.selnedor.artixadmin.action.menutree.RefreshMenuTreeAction";

	public RefreshMenuTreeAction() {
		super("&Обновить");
		setId(ID);
		setToolTipText("Обновить");
	}

	public RefreshMenuTreeAction(ImageDescriptor imageDescriptor) {
		this();
		setImageDescriptor(imageDescriptor);
	}

	@Override
	public void run() {
		// syncExec run from the UI thread executes the runnable at once, so the wait cursor is in
		// place before the blocking refresh call below.
		Display.getCurrent().syncExec(new Runnable() {

			@Override
			public void run() {
				Display.getCurrent().getActiveShell()
						.setCursor(new Cursor(Display.getCurrent(), SWT.CURSOR_WAIT));
			}

		});
		try {
			ModelActivator.getDefault().getModelProvider().getHierarchicalMenuItemModel()
					.doRefresh(false);
		} catch (MenuNotFoundException e) {
			// The dialog quotes the missing root menu code carried by the exception; the refresh
			// is not retried.
			MessageDialog.openError(Display.getCurrent().getActiveShell(), "Ошибка",
					"Нарушена целостность данных. Корневое меню с кодом: \"" + e.getMenuCode() + "\", не найдено. Не удается корректно отобразить дерево меню.");
		} catch (SubMenuNotFoundException e) {
			MessageDialog.openError(Display.getCurrent().getActiveShell(), "Ошибка",
					"Нарушена целостность данных. Подменю с кодом: \"" + e.getSubMenuCode() + "\", не найдено. Не удается корректно отобразить дерево меню.");
		}
		// Runs after both catch blocks, so the cursor returns to the arrow whether the refresh
		// succeeded or failed with one of the two data-integrity errors.
		Display.getCurrent().syncExec(new Runnable() {

			@Override
			public void run() {
				Display.getCurrent().getActiveShell()
						.setCursor(new Cursor(Display.getCurrent(), SWT.CURSOR_ARROW));
			}

		});
	}

	@Override
	public void dispose() {
	}
}
