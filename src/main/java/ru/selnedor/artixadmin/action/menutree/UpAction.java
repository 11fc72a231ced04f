/*
 * Action that moves the selected menu tree item one step earlier among its siblings. It gathers
 * the parent's submenus and actions into one list and sorts them by order. It finds the nearest
 * earlier sibling with a different order value, swaps the two order values and saves both items
 * through the tree model.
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

public class UpAction extends MenuActionRights implements ActionFactory.IWorkbenchAction {

	public final static String ID = "ru.selnedor.artixadmin.action.menutree.UpAction";

	public UpAction() {
		super("Уменьшить порядок");
		setId(ID);
		setToolTipText("Уменьшение порядка элемента");
	}

	public UpAction(ImageDescriptor imageDescriptor) {
		this();
		setImageDescriptor(imageDescriptor);
	}

	@Override
	public void run() {
		MenuTreeModel treeModel = ModelActivator.getDefault().getModelProvider()
				.getHierarchicalMenuItemModel();
		HierarchicalMenuItem model = treeModel.getCurrentModel();
		// Menus are added before actions, and Collections.sort is stable, so items with equal
		// order keep that menus-first sequence after sorting; every order must be non-null for
		// compareTo.
		List<HierarchicalMenuItem> allItems = new ArrayList<HierarchicalMenuItem>();
		allItems.addAll(model.getParent().getMenues());
		allItems.addAll(model.getParent().getActions());
		Collections.sort(allItems, new Comparator<HierarchicalMenuItem>() {

			@Override
			public int compare(HierarchicalMenuItem o1, HierarchicalMenuItem o2) {
				return o1.getOrder().compareTo(o2.getOrder());
			}

		});
		int upIndex = allItems.indexOf(model);
		// An index of 0 (already first) or -1 (not found among its parent's children) leaves
		// everything unchanged.
		if (upIndex > 0) {
			int order = model.getOrder();
			HierarchicalMenuItem upModel = model;
			// Skips earlier siblings that share the item's order. With orders A=1, B=2, C=2 and C
			// selected, the loop passes B and stops at A. A then gets 2 and C gets 1. If every
			// earlier sibling shares the order, the swap writes back equal values.
			while (order == model.getOrder() && upIndex > 0) {
				upModel = allItems.get(--upIndex);
				order = upModel.getOrder();
			}
			upModel.setOrder(model.getOrder());
			model.setOrder(order);
			// The update flag is true exactly when the item's getMenu() is null; the same rule is
			// applied to the swapped neighbour below.
			if (model.getMenu() != null) {
				treeModel.doUpdate(model, false);
			} else {
				treeModel.doUpdate(model, true);
			}
			if (upModel.getMenu() != null) {
				treeModel.doUpdate(upModel, false);
			} else {
				treeModel.doUpdate(upModel, true);
			}
		}
	}

	@Override
	public void dispose() {
	}

}
