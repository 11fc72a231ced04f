/*
 * Removes the currently selected menu-tree item after a confirmation that lists everything removed
 * with it. run builds the message from the item's name, its nested submenus and its nested
 * actions, then asks a yes/no question. On yes, it removes the item through the shared
 * MenuTreeModel and makes the model's default item current. The helpers walk the subtree
 * recursively, depth first.
 */
package ru.selnedor.artixadmin.action.menutree;

import java.util.List;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.actions.ActionFactory;

import ru.selnedor.cashadmin.domain.advanced.HierarchicalMenuItem;

import su.obvaza.yuki.model.ModelActivator;
import su.obvaza.yuki.model.menutree.MenuTreeModel;

/**
 * Действие удаления элемента из дерева меню.
 */
public class DeleteMenuTreeAction extends MenuActionRights implements ActionFactory.IWorkbenchAction {

    /** Код действия. */
    public static final String ID = "ru.selnedor.artixadmin.action.menutree.DeleteMenuTreeAction";

    public DeleteMenuTreeAction() {
        super("&Удаление");
        setId(ID);
        setToolTipText("Удаление меню или действия");
    }

    public DeleteMenuTreeAction(ImageDescriptor imageDescriptor) {
        this();
        setImageDescriptor(imageDescriptor);
    }

    @Override
    public void run() {
        MenuTreeModel treeModel = ModelActivator.getDefault().getModelProvider().getHierarchicalMenuItemModel();

        HierarchicalMenuItem model = treeModel.getCurrentModel();

        String message = "Элемент \"" + model.getName() + "\" будет удален, продолжить?";
        // The warning about child submenus is added only when the item has direct submenus.
        if (model.getMenues().size() > 0) {
            message += " Внимание! Будут также удалены дочерние пункты подменю : "
                    + getStringMenues(model.getMenues());
        }
        // getStringActions returns "" when no actions exist anywhere below the item, so the
        // sentence is added only in that case. It is called twice here, so the subtree is walked
        // twice.
        if (!getStringActions(model).equals("")) {
            message += ". Будут удалены дочерние действия : " + getStringActions(model) + ".";
        }
        // Display.getCurrent() returns a display only on the UI thread, so run must be invoked
        // there.
        boolean result = MessageDialog.openQuestion(Display.getCurrent().getActiveShell(),
                "Внимание!", 
                message);
        if (result) {
            // An item with a Menu is removed with flag false and an action (no Menu) with true;
            // DownAction and EditMenuTreeAction use the same split for doUpdate.
            if(model.getMenu() != null) {
                treeModel.doRemove(model, false);
            } else {
                treeModel.doRemove(model, true);
            }
            // The current item is reset to the default so the removed item does not stay current
            // for actions that read getCurrentModel.
            HierarchicalMenuItem defaultmodel = treeModel.getDefaultModel();
            treeModel.setCurrentModel(defaultmodel);
        }
    }

    @Override
    public void dispose() {
    }

    /**
     * Lists names depth first, comma-separated, with each item followed by its descendants. For
     * example, A with children B and C, followed by D, gives "A, B, C, D".
     */
    private String getStringMenues(List<HierarchicalMenuItem> items) {
        StringBuilder result = new StringBuilder();
        for (HierarchicalMenuItem item : items) {
            if (result.length() > 0) {
                result.append(", ");
            }
            result.append(item.getName());
            if (item.getMenues().size() > 0) {
                result.append(", " + getStringMenues(item.getMenues()));
            }
        }
        return result.toString();
    }

    /**
     * Lists the item's own actions first, then recurses into each submenu and appends its actions
     * after a separator.
     */
    private String getStringActions(HierarchicalMenuItem item) {
        String actions = "";
        for (HierarchicalMenuItem action : item.getActions()) {
            if (!actions.equals("")) {
                actions += ", ";
            }
            actions += action.getName();
        }
        for (HierarchicalMenuItem menu : item.getMenues()) {
            if (!actions.equals("")) {
                actions += ", ";
            }
            actions += getStringActions(menu);
        }
        return actions;
    }    
}
