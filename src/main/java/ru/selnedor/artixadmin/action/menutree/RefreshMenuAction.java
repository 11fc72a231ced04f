/*
 * Reloads the shared menu tree model from storage while showing a wait cursor on the active shell.
 * run switches the cursor to wait, calls doRefresh(true) on the hierarchical model, and then
 * restores the arrow cursor. dispose, required by IWorkbenchAction, has nothing to release.
 */
package ru.selnedor.artixadmin.action.menutree;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Cursor;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.actions.ActionFactory;

import ru.selnedor.cashadmin.excep.MenuNotFoundException;
import ru.selnedor.cashadmin.excep.SubMenuNotFoundException;

import su.obvaza.yuki.model.ModelActivator;

public class RefreshMenuAction extends Action implements ActionFactory.IWorkbenchAction {

	public final static String ID = "ru.selnedor.artixadmin.action.menutree.RefreshMenuAction";

	public RefreshMenuAction() {
		// The ampersand marks the next letter as the keyboard mnemonic; the tooltip uses the plain
		// text.
		super("&Обновить");
		setId(ID);
		setToolTipText("Обновить");
	}

	public RefreshMenuAction(ImageDescriptor id) {
		this();
		setImageDescriptor(id);
	}

	@Override
	public void run() {

	    // Display.getCurrent() is null off the UI thread, so run must be called on it; there,
	    // syncExec runs the runnable at once.
	    Display.getCurrent().syncExec(new Runnable() {
            public void run() {
                Display
                        .getCurrent()
                        .getActiveShell()
                        .setCursor(
                                new Cursor(Display.getCurrent(), SWT.CURSOR_WAIT));
            }
        });
		
		
			// перечитываем и перегружаем дерево
			try {
				// Menu and submenu not-found exceptions are swallowed, so execution still reaches
				// the arrow-cursor restore below.
				ModelActivator.getDefault()
						.getModelProvider()
						.getHierarchicalMenuItemModel()
						.doRefresh(true);
			} catch (MenuNotFoundException e) {
			} catch (SubMenuNotFoundException e) {
			}
			Display.getCurrent().syncExec(new Runnable() {
	            public void run() {
	                Display
	                        .getCurrent()
	                        .getActiveShell()
	                        .setCursor(
	                                new Cursor(Display.getCurrent(), SWT.CURSOR_ARROW));
	            }
	        });
	}

    @Override
    public void dispose() {
    }
}
