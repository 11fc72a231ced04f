/*
 * Creates a new submenu under the item currently selected in the shared menu-tree model. run reads
 * that item from the model provider and gives the new item the next order after the highest order
 * among its submenus and actions. It attaches a fresh Menu instance and opens the submenu dialog
 * in the window captured at construction. Only when the dialog is confirmed is the entered name
 * copied and the item added to the model; cancelling adds nothing.
 */
package ru.selnedor.artixadmin.action.menutree;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.actions.ActionFactory;

import ru.selnedor.artixadmin.editors.menutree.SubMenuTreeEditDialog;
import ru.selnedor.cashadmin.LibActivator;
import ru.selnedor.cashadmin.domain.Menu;
import ru.selnedor.cashadmin.domain.advanced.HierarchicalMenuItem;

import su.obvaza.yuki.model.ModelActivator;

/** Действие добавления нового подменю в дерево. */
public class AddSubMenuTreeAction extends MenuActionRights implements ActionFactory.IWorkbenchAction {

    /** Код действия. */
    public static final String ID = "ru.selnedor.artixadmin.action.menutree.AddSubMenuTreeAction";

    /**
     * Parent window for the dialog's shell. The constructor rejects null, so this is never null.
     */
    private final IWorkbenchWindow window;

    public AddSubMenuTreeAction() {
        // Uses the active workbench window; if none is active, the delegating constructor throws
        // IllegalArgumentException.
        this(PlatformUI.getWorkbench().getActiveWorkbenchWindow());
    }

    /**
     * @param window окно, в котором открывается диалог добавления подменю
     */
    public AddSubMenuTreeAction(IWorkbenchWindow window) {
        super("&Добавить подменю");
        setId(ID);
        // Checked here so that run can call window.getShell() without a null check.
        if (window == null) {
            throw new IllegalArgumentException();
        }
        this.window = window;
        setToolTipText("Добавить подменю");
    }

    public AddSubMenuTreeAction(ImageDescriptor imageDescriptor) {
        this();
        setImageDescriptor(imageDescriptor);
    }

    @Override
    public void run() {
        HierarchicalMenuItem menu = new HierarchicalMenuItem();

        HierarchicalMenuItem parent = ModelActivator.getDefault().getModelProvider().getHierarchicalMenuItemModel().getCurrentModel();
        // Submenus and actions share one order sequence, so both lists are scanned for the
        // maximum. An empty parent gives order 1; children ordered 1, 3 and 2 give maximum 3, so
        // the new submenu gets 4 and sorts after all siblings.
        int order = 0;

        for (HierarchicalMenuItem submenu : parent.getMenues()) {
            if (submenu.getOrder() > order) {
                order = submenu.getOrder();
            }
        }
        for (HierarchicalMenuItem action : parent.getActions()) {
            if (action.getOrder() > order) {
                order = action.getOrder();
            }
        }

        menu.setParent(parent);
        // The non-null Menu marks this item as a submenu: the other tree actions treat an item
        // with no Menu as an action.
        menu.setMenu((Menu) LibActivator.getDefault().getActualClassResolver().getInstance(Menu.class));
        menu.setOrder(order + 1);

        SubMenuTreeEditDialog dialog = new SubMenuTreeEditDialog(window.getShell(), menu, true);
        if (dialog.open() == Dialog.OK) {
            // Only the name is taken from the dialog; parent and order stay as set above.
            menu.setName(dialog.getModel().getName());
            ModelActivator.getDefault().getModelProvider().getHierarchicalMenuItemModel().doAdd(menu, false);
        }
    }

    @Override
    public void dispose() {
    }
}
