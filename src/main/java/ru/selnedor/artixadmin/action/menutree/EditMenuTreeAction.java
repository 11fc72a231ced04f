/*
 * Edits the currently selected menu-tree item with one of three dialogs, chosen by its kind: root
 * (no parent), action (no Menu) or submenu. The dialog works on a deep clone, so cancelling leaves
 * the live item's fields unchanged. On OK, chosen fields are copied back to the original, which is
 * saved with MenuTreeModel.doUpdate: false for root and submenus, true for actions. For actions,
 * the parameter changes collected in the dialog's map are applied through the Actionparameter
 * directory model, and the stored parameters are then loaded back into the action.
 */
package ru.selnedor.artixadmin.action.menutree;

import com.rits.cloning.Cloner;

import java.util.List;
import java.util.Map;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.actions.ActionFactory;

import ru.selnedor.artixadmin.editors.menutree.MenuActionEditDialog;
import ru.selnedor.artixadmin.editors.menutree.RootMenuTreeEditDialog;
import ru.selnedor.artixadmin.editors.menutree.SubMenuTreeEditDialog;
import ru.selnedor.cashadmin.LibActivator;
import ru.selnedor.cashadmin.domain.Actionparameter;
import ru.selnedor.cashadmin.domain.advanced.HierarchicalMenuItem;

import su.obvaza.yuki.model.ModelActivator;
import su.obvaza.yuki.model.menutree.MenuTreeModel;

/** Действие редактирования существующего элемента дерева. */
public class EditMenuTreeAction extends MenuActionRights implements ActionFactory.IWorkbenchAction {

    /** Код действия. */
    public static final String ID = "ru.selnedor.artixadmin.action.menutree.EditMenuTreeAction";

    /**
     * The constructor rejects null, so this is always usable for getShell in run.
     */
    private final IWorkbenchWindow window;

    public EditMenuTreeAction() {
        this(PlatformUI.getWorkbench().getActiveWorkbenchWindow());
    }

    public EditMenuTreeAction(IWorkbenchWindow window) {
        super("&Редактирование");
        setId(ID);
        if (window == null) {
            throw new IllegalArgumentException();
        }
        this.window = window;
        setToolTipText("Редактировать меню или действие");
    }

    public EditMenuTreeAction(ImageDescriptor imageDescriptor) {
        this();
        setImageDescriptor(imageDescriptor);
    }

    @Override
    public void run() {
        MenuTreeModel treeModel = ModelActivator.getDefault().getModelProvider().getHierarchicalMenuItemModel();

        HierarchicalMenuItem model = treeModel.getCurrentModel();
        // The clone absorbs all dialog edits; only the fields copied below reach the live item.
        HierarchicalMenuItem menu = (HierarchicalMenuItem) new Cloner().deepClone(model);

        // For the root, only the name is editable and copied back.
        if (menu.getParent() == null) {
            RootMenuTreeEditDialog dialog = new RootMenuTreeEditDialog(window.getShell(), menu, false);
            if (dialog.open() == Dialog.OK) {
                model.setName(dialog.getModel().getName());
                treeModel.doUpdate(model, false);
            }
        } else if (menu.getMenu() == null) {
            // Loads the clone's cmaction with the item's parameters so the dialog starts from the
            // current parameter list.
            menu.getCmaction().setActionparameterCollection(menu.getActionParameters());
            
            MenuActionEditDialog dialog = new MenuActionEditDialog(window.getShell(), menu, false);
            if (dialog.open() == Dialog.OK) {
                model.setName(dialog.getModel().getName());
                model.setOrder(dialog.getModel().getOrder());
                // Replaces the original's cmaction object with the one from the dialog's model.
                model.setCmaction(dialog.getModel().getCmaction());

                Map<Actionparameter, String> map = dialog.getMap();
                // The map holds the ADD and REMOVE statuses recorded by the parameter table
                // actions; this is where they are applied.
                ModelActivator.getDefault().getModelProvider().getDirectoryModel(Actionparameter.class).updateActionsMap(map);

                // Перечитываем сохранённые параметры действия
                Actionparameter state = (Actionparameter) LibActivator.getDefault().getActualClassResolver().getInstance(Actionparameter.class);
                // The probe object carries only the action code and is passed to getList to fetch
                // that action's parameters after the update.
                state.setCmactioncode(model.getCmaction().getCmactioncode());
                List<Actionparameter> list = ModelActivator.getDefault().getModelProvider().getDirectoryModel(Actionparameter.class).getList(state);
                model.getCmaction().setActionparameterCollection(list);

                treeModel.doUpdate(model, true);
            } else {
                // On cancel the action item is still passed to doUpdate; its fields are unchanged
                // because only the clone was edited.
                treeModel.doUpdate(model, true);
            }
        } else {
            // For a submenu, name and order are copied back; the Menu itself is not touched.
            SubMenuTreeEditDialog dialog = new SubMenuTreeEditDialog(window.getShell(), menu, false);
            if (dialog.open() == Dialog.OK) {
                model.setName(dialog.getModel().getName());
                model.setOrder(dialog.getModel().getOrder());
                treeModel.doUpdate(model, false);
            }
        }
    }

    @Override
    public void dispose() {
    }
}
