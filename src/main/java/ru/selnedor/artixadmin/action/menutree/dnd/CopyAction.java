/*
 * Workbench action that puts the currently selected menu tree item on the system clipboard under
 * the MenuTreeTransfer type. PasteAction reads it back from there.
 */
package ru.selnedor.artixadmin.action.menutree.dnd;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.dnd.Clipboard;
import org.eclipse.swt.dnd.Transfer;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.actions.ActionFactory;

import ru.selnedor.cashadmin.domain.advanced.HierarchicalMenuItem;

import su.obvaza.yuki.model.ModelActivator;

/**
 * Помещает копируемый объект в системный буфер
 * 
 *
 */
public class CopyAction extends Action implements ActionFactory.IWorkbenchAction {

	private final Clipboard clipboard;
	
	public CopyAction(ImageDescriptor imageDescriptor) {
		super("&Копировать");
		setImageDescriptor(imageDescriptor);
		// Display.getCurrent() is non-null only on a UI thread, so the action must be built there;
		// the one clipboard is reused by every run.
		clipboard = new Clipboard(Display.getCurrent());
	}

	@Override
	public void run() {
		HierarchicalMenuItem model = ModelActivator.getDefault().getModelProvider()
				.getHierarchicalMenuItemModel().getCurrentModel();
		// The item object is handed to the transfer, which controls how it is stored.
		clipboard.setContents(new Object[]{model}, new Transfer[]{MenuTreeTransfer.getInstance()});
	}

	@Override
	public void dispose() {
	}

}
