/*
 * Singleton that copies a menu tree item and its whole subtree under a destination item. paste()
 * first gives the source an order after all of the destination's children. pasteMenuItem then
 * deep-clones each node, reattaches the clone to its new parent and saves it through the tree
 * model, recursing into submenus and then actions. The import flag is stored on the shared
 * instance by paste() and read during the recursion.
 */
package ru.selnedor.artixadmin.action.menutree.dnd;

import com.rits.cloning.Cloner;

import java.util.ArrayList;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import ru.selnedor.cashadmin.domain.advanced.HierarchicalMenuItem;
import ru.selnedor.cashadmin.excep.ExecuteQueryException;

import su.obvaza.yuki.model.ModelActivator;
import su.obvaza.yuki.model.menutree.MenuTreeModel;

/**
 * Синглтон. Производит копирование объектов в дереве гиперменю
 * 
 *
 */
public enum Paste {

	INSTANCE;

	private final static Logger log = LoggerFactory.getLogger(Paste.class);

	/**
	 * Set on each paste() call and shared by all callers of INSTANCE; it picks doImport instead of
	 * doAdd for every node of that paste.
	 */
	private boolean isImport;
	
	public boolean isImport() {
		return isImport;
	}

	public void setImport(boolean isImport) {
		this.isImport = isImport;
	}

	private void pasteMenuItem(HierarchicalMenuItem parent, HierarchicalMenuItem object)
			throws ExecuteQueryException {
		// A null parent pastes at top level. Otherwise a node whose action code equals its new
		// parent's is skipped, together with its whole subtree.
		if (parent == null
				|| !(parent.getCmaction().getCmactioncode().equals(object.getCmaction().getCmactioncode()))) {
			Cloner cloner = new Cloner(); 
			HierarchicalMenuItem newObject = cloner.deepClone(object);
			newObject.setParent(parent);
			// The clone's child lists are emptied so that children are added only by the recursion
			// below, each as its own new clone under newObject.
			newObject.setMenues(new ArrayList<HierarchicalMenuItem>());
			newObject.setActions(new ArrayList<HierarchicalMenuItem>());
			MenuTreeModel treeModel = ModelActivator.getDefault().getModelProvider()
					.getHierarchicalMenuItemModel();
			// Items without a menu get true as the flag, the same rule UpAction uses.
			if (object.getMenu() == null) {
				if (isImport) {
					treeModel.doImport(newObject, true);
				} else {
					treeModel.doAdd(newObject, true);
				}
			} else {
				if (isImport) {
					treeModel.doImport(newObject, false);
				} else {
					treeModel.doAdd(newObject, false);
				}
			}
			// Recursion uses the source's children, not the clone's, so a failing save stops the
			// walk and leaves the nodes already saved in place.
			for (HierarchicalMenuItem menu : object.getMenues()) {
				pasteMenuItem(newObject, menu);
			}
			for (HierarchicalMenuItem action : object.getActions()) {
				pasteMenuItem(newObject, action);
			}
		}
	}

	/**
	 * Логика вставки
	 * 
	 * @param src HierarchicalMenuItem
	 * @param dest HierarchicalMenuItem
	 * @param isImport boolean
	 */
	public void paste(HierarchicalMenuItem src, HierarchicalMenuItem dest, boolean isImport) {
		setImport(isImport);
		if (dest != null) {
			// Order becomes one more than the largest child order of the destination. With child
			// orders 1, 4 and 2 the source gets 5; with no children or all orders below 1 it gets
			// 1.
			int order = 0;
			for (HierarchicalMenuItem submenu : dest.getMenues()) {
				if (submenu.getOrder() > order) {
					order = submenu.getOrder();
				}
			}
			for (HierarchicalMenuItem action : dest.getActions()) {
				if (action.getOrder() > order) {
					order = action.getOrder();
				}
			}
			// The order is set on the source object before cloning, so the top clone inherits it.
			src.setOrder(order + 1);
		}
		try {
			pasteMenuItem(dest, src);
		} catch (ExecuteQueryException e) {
			// Query failures are only logged; the caller is not told.
			log.error(e.getMessage(), e);
		}
	}

}
