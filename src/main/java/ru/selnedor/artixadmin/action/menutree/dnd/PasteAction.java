/*
 * Workbench action that reads a menu tree item from the system clipboard, where CopyAction puts
 * it. Paste then copies the item, with its subtree, under the currently selected item.
 */
package ru.selnedor.artixadmin.action.menutree.dnd;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.dnd.Clipboard;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.actions.ActionFactory;

import ru.selnedor.cashadmin.domain.advanced.HierarchicalMenuItem;

import su.obvaza.yuki.model.ModelActivator;

/**
 * Вставка скопированного объекта в дерево гиперменю
 * 
 *
 */
public class PasteAction extends Action implements ActionFactory.IWorkbenchAction {

	private final Clipboard clipboard;
	/**
	 * Refreshed on each run; it becomes the paste destination.
	 */
	private HierarchicalMenuItem root;

	public PasteAction(ImageDescriptor imageDescriptor) {
		super("&Вставить");
		setImageDescriptor(imageDescriptor);
		clipboard = new Clipboard(Display.getCurrent());
	}

	@Override
	public void run() {
		root = ModelActivator.getDefault().getModelProvider().getHierarchicalMenuItemModel()
				.getCurrentModel();
		// Any object returned for MenuTreeTransfer is assumed to be a HierarchicalMenuItem.
		HierarchicalMenuItem model = (HierarchicalMenuItem) clipboard.getContents(MenuTreeTransfer.getInstance());
		// An empty clipboard, or one without this transfer type, yields null and the action does
		// nothing.
		if (model == null) {
			return;
		}
		// With a null current model the copy goes in at top level and the source order is left as
		// it is.
		Paste.INSTANCE.paste(model, root, false);
	}

	@Override
	public void dispose() {

	}

}
