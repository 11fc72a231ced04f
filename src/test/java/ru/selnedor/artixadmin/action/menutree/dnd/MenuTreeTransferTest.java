package ru.selnedor.artixadmin.action.menutree.dnd;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.ArrayList;

import org.eclipse.swt.dnd.Clipboard;
import org.eclipse.swt.dnd.Transfer;
import org.eclipse.swt.widgets.Display;
import org.junit.jupiter.api.Test;

import ru.selnedor.cashadmin.domain.advanced.HierarchicalMenuItem;

class MenuTreeTransferTest {

	private static HierarchicalMenuItem item(String name, HierarchicalMenuItem parent) {
		HierarchicalMenuItem item = new HierarchicalMenuItem();
		item.setName(name);
		item.setParent(parent);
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
			HierarchicalMenuItem arrived = (HierarchicalMenuItem) clipboard.getContents(MenuTreeTransfer.getInstance());

			assertNotSame(menu, arrived);
			assertEquals("Оплата", arrived.getName());
			assertEquals(Integer.valueOf(3), arrived.getOrder());
			assertEquals(2, arrived.getActions().size());
			assertEquals("Карта", arrived.getActions().get(1).getName());
			assertSame(arrived, arrived.getActions().get(0).getParent());
		} finally {
			clipboard.dispose();
		}
	}
}
