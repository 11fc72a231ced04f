/*
 * Moves the current menu-tree item one step later among its siblings by swapping order values with
 * the next sibling whose order differs. The parent's submenus and actions are merged into one list
 * sorted by order, the item's position in it is found, and the scan moves forward past equal
 * orders. Both items are then saved through MenuTreeModel.doUpdate, with false for items with a
 * Menu and true for actions. The current item must have a parent, because getParent() is
 * dereferenced directly.
 */
package ru.selnedor.artixadmin.action.menutree;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.actions.ActionFactory;

import ru.selnedor.cashadmin.domain.advanced.HierarchicalMenuItem;

import su.obvaza.yuki.model.ModelActivator;
import su.obvaza.yuki.model.menutree.MenuTreeModel;

/** Действие увеличения порядка элемента дерева меню. */
public class DownAction extends MenuActionRights implements ActionFactory.IWorkbenchAction {

    /** Код действия. */
    public static final String ID = "ru.selnedor.artixadmin.action.menutree.DownAction";

    public DownAction() {
        super("Увеличение порядка");
        setId(ID);
        setToolTipText("Увеличение порядка элемента");
    }

    public DownAction(ImageDescriptor imageDescriptor) {
        this();
        setImageDescriptor(imageDescriptor);
    }

    @Override
    public void run() {
        MenuTreeModel treeModel = ModelActivator.getDefault().getModelProvider().getHierarchicalMenuItemModel();

        HierarchicalMenuItem model = treeModel.getCurrentModel();

        List<HierarchicalMenuItem> allItems = new ArrayList<HierarchicalMenuItem>();
        allItems.addAll(model.getParent().getMenues());
        allItems.addAll(model.getParent().getActions());

        // Sorts ascending by order. A null order on any sibling makes compareTo throw.
        Collections.sort(allItems, new Comparator<HierarchicalMenuItem>() {
            @Override
            public int compare(HierarchicalMenuItem o1, HierarchicalMenuItem o2) {
                return o1.getOrder().compareTo(o2.getOrder());
            }
        });

        // Equals allItems.size(), since the list holds exactly these two collections.
        int count = model.getParent().getMenues().size() + model.getParent().getActions().size();
        int downIndex = allItems.indexOf(model);

        // Stops when the item is already last in the sorted list.
        if (downIndex + 1 < count) {
            int order = model.getOrder();
            HierarchicalMenuItem downModel = model;
            // Ищем следующий элемент с порядком, отличным от текущего
            while (order == model.getOrder() && downIndex + 1 < count) {
                // Example: orders [1, 2, 2, 3] with the item at index 1 (order 2). Index 2 also
                // has order 2 and is skipped; index 3 has order 3 and ends the loop. The item gets
                // 3 and the other sibling gets 2. If every later sibling shares the item's order,
                // the loop ends at the last one with equal orders, and the swap changes nothing.
                downModel = allItems.get(++downIndex);
                order = downModel.getOrder();
            }
            downModel.setOrder(model.getOrder());
            model.setOrder(order);

            // Both changed items are saved, each with the flag matching its kind.
            if(model.getMenu() != null) {
                treeModel.doUpdate(model, false);
            } else {
                treeModel.doUpdate(model, true);
            }
            if(downModel.getMenu() != null) {
                treeModel.doUpdate(downModel, false);
            } else {
                treeModel.doUpdate(downModel, true);
            }

        }
    }

    @Override
    public void dispose() {
    }
}
