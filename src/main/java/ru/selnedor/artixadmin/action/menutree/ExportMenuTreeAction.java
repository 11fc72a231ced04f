/*
 * Exports the menu tree held by the shared hierarchical model to an XML file the user picks. run
 * takes the root item from the model and asks for a save path. It then reopens the Menu session
 * and walks the tree with refresh to reload each node's linked action data. Finally it wraps the
 * root in a one-element DomainCollections and hands that to JaxbUtil. Cancelling the dialog does
 * nothing, any failure is only logged, and the load cursor is cleared in every case.
 */
package ru.selnedor.artixadmin.action.menutree;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.SWT;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import ru.selnedor.artixadmin.ObvazaAdminActivator;
import ru.selnedor.cashadmin.dao.SessionManager;
import ru.selnedor.cashadmin.domain.DomainCollections;
import ru.selnedor.cashadmin.domain.Menu;
import ru.selnedor.cashadmin.domain.advanced.HierarchicalMenuItem;
import ru.selnedor.cashadmin.domain.utils.JaxbUtil;
import ru.selnedor.cashadmin.domain.utils.RefreshUtil;

import su.obvaza.yuki.action.DirectoryExportAction;
import su.obvaza.yuki.model.ModelActivator;
import su.obvaza.yuki.view.XMLFileDialog;

public class ExportMenuTreeAction extends Action {

	public final static String ID = "ru.selnedor.artixadmin.action.menutree.ExportMenuAction";
    private static final Logger log = LoggerFactory.getLogger(DirectoryExportAction.class);

    public ExportMenuTreeAction() {
		this(PlatformUI.getWorkbench().getActiveWorkbenchWindow());
	}

	/**
	 * @param window
	 *            the window containing the viewer
	 */
	public ExportMenuTreeAction(IWorkbenchWindow window) {
		super("Сохранить меню в файл");
		setId(ID);
		// The window is only checked, never stored; the no-argument constructor passes the active
		// workbench window, so creating this action while no window is active throws here.
		if (window == null) {
			throw new IllegalArgumentException();
		}
		setToolTipText("Сохранить меню в файл");
	}

	public ExportMenuTreeAction(ImageDescriptor id) {
		this();
		setImageDescriptor(id);
	}

	@Override
	public void run() {
		// Запрашиваем имя файла
		HierarchicalMenuItem model = ModelActivator.getDefault()
				.getModelProvider().getHierarchicalMenuItemModel()
				.getCurrentModel();

		XMLFileDialog dialog = new XMLFileDialog(SWT.SAVE);
		String filename = dialog.open();
		if (filename != null) {
			try {
                SessionManager.flushSession(Menu.class);
			    SessionManager.openSession(Menu.class);
				ObvazaAdminActivator.getDefault().setLoadCursor(true);
				refresh(model);

				List<HierarchicalMenuItem> list = new ArrayList<HierarchicalMenuItem>();
				// The exporter takes a collection, so the single root item is wrapped in a
				// one-element list.
				list.add(model);
				DomainCollections top = new DomainCollections(list);
				JaxbUtil.INSTANCE.exportToXML(filename, top);
                SessionManager.closeSession(Menu.class);
			} catch (Exception e) {
				log.error(e.getMessage(), e);
			} finally {
				ObvazaAdminActivator.getDefault().setLoadCursor(false);
			}
		}
	}

    /**
     * Depth-first walk that refreshes this node's action and, when a menu item is present, its
     * action code. It then recurses into child actions before child menus; both child collections
     * must be non-null, or the for-each throws.
     */
    public void refresh(HierarchicalMenuItem action) {
        RefreshUtil.refresh(action.getCmaction());
        if(action.getMenuitem()!=null) {
            RefreshUtil.refresh(action.getMenuitem().getCmactioncode());
        }
        for (HierarchicalMenuItem act : action.getActions()) {
			refresh(act);
		}
		for (HierarchicalMenuItem act : action.getMenues()) {
			refresh(act);
		}
	}

}
