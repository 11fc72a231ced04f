/*
 * Checks that a menu-tree item put on the SWT clipboard through MenuTreeTransfer comes back as a
 * separate object carrying its fields and children. The first test builds a small menu in memory
 * and checks the copy field by field, including the child's link back to its parent. The second
 * test stores an action through the menu-tree model and refreshes, then copies the reloaded item
 * and checks that its parameter arrives. Each test opens a Clipboard on the default Display and
 * disposes of it in finally.
 */
package ru.selnedor.artixadmin.action.menutree.dnd;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.dnd.Clipboard;
import org.eclipse.swt.dnd.Transfer;
import org.eclipse.swt.widgets.Display;
import org.junit.jupiter.api.Test;

import ru.selnedor.cashadmin.TestDatabases;
import ru.selnedor.cashadmin.domain.Actionparameter;
import ru.selnedor.cashadmin.domain.Cmaction;
import ru.selnedor.cashadmin.domain.advanced.HierarchicalMenuItem;
import su.obvaza.yuki.model.ModelActivator;
import su.obvaza.yuki.model.menutree.MenuTreeModel;

class MenuTreeTransferTest {

	/**
	 * Links a non-null parent both ways: the child's parent field and the parent's action list.
	 * Children therefore sit in call order, which the index checks below rely on.
	 */
	private static HierarchicalMenuItem item(String name, HierarchicalMenuItem parent) {
		HierarchicalMenuItem item = new HierarchicalMenuItem();
		item.setName(name);
		item.setParent(parent);
		// Both lists are set before any child is linked, because children go into the parent's
		// action list.
		item.setMenues(new ArrayList<HierarchicalMenuItem>());
		item.setActions(new ArrayList<HierarchicalMenuItem>());
		if (parent != null) {
			parent.getActions().add(item);
		}
		return item;
	}

	@Test
	void draggedMenuArrivesWhole() {
		HierarchicalMenuItem menu = item("Оплата", null);
		menu.setOrder(3);
		item("Наличные", menu);
		item("Карта", menu);

		Display display = Display.getDefault();
		Clipboard clipboard = new Clipboard(display);
		try {
			clipboard.setContents(new Object[] { menu }, new Transfer[] { MenuTreeTransfer.getInstance() });
			// Reading with the same transfer instance turns the clipboard data back into an item.
			HierarchicalMenuItem arrived = (HierarchicalMenuItem) clipboard.getContents(MenuTreeTransfer.getInstance());

			// A different instance shows the item was rebuilt from clipboard data, not handed
			// back.
			assertNotSame(menu, arrived);
			assertEquals("Оплата", arrived.getName());
			assertEquals(Integer.valueOf(3), arrived.getOrder());
			assertEquals(2, arrived.getActions().size());
			// Index 1 is "Карта" because it was linked second.
			assertEquals("Карта", arrived.getActions().get(1).getName());
			// The first child must point to the copied menu, not the original, so the parent link
			// is rebuilt within the copy.
			assertSame(arrived, arrived.getActions().get(0).getParent());
		} finally {
			clipboard.dispose();
		}
	}

	/** Копировать on an action read from the cash: its parameters come in Hibernate's own list, which the transfer lets through. */
	@Test
	void copiedActionOfTheCashArrivesWithItsParameters() throws Exception {
		Display display = Display.getDefault();
		TestDatabases.dictionaries("testmenutreetransfer");
		MenuTreeModel model = ModelActivator.getDefault().getModelProvider().getHierarchicalMenuItemModel();
		// The model is loaded so that the menu has a first root to hang the new action on.
		model.doRefresh(false);
		HierarchicalMenuItem action = item("X&Report", model.getHierarchicalMenu().getRoots().get(0));
		action.setOrder(1);
		action.setCmaction(new Cmaction());
		action.getCmaction().setCommand(model.getHierarchicalMenu().getCommandMenu());
		Actionparameter parameter = new Actionparameter();
		parameter.setParametername("mode");
		parameter.setCmaction(action.getCmaction());
		action.getCmaction().setActionparameterCollection(new ArrayList<Actionparameter>(List.of(parameter)));
		model.doAdd(action, true);
		// Refreshing after doAdd makes the item copied below the one loaded from the database, not
		// the object built here.
		model.doRefresh(false);

		Clipboard clipboard = new Clipboard(display);
		try {
			clipboard.setContents(new Object[] { model.getHierarchicalMenu().getRoots().get(0).getActions().get(0) },
					new Transfer[] { MenuTreeTransfer.getInstance() });
			HierarchicalMenuItem arrived = (HierarchicalMenuItem) clipboard.getContents(MenuTreeTransfer.getInstance());

			assertEquals("mode", arrived.getCmaction().getActionparameterCollection().get(0).getParametername());
		} finally {
			clipboard.dispose();
		}
	}
}
