/*
 * Writes domain objects, wrapped in DomainCollections, to XML files in a JUnit temporary directory
 * through JaxbUtil.INSTANCE. It then reads them back and checks chosen fields of the first item.
 * One test covers a flat Connect with its enum version. The other covers a HierarchicalMenuItem
 * tree whose child links back to its parent.
 */
package ru.selnedor.cashadmin.domain.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import ru.selnedor.cashadmin.domain.CSVersion;
import ru.selnedor.cashadmin.domain.Connect;
import ru.selnedor.cashadmin.domain.DomainCollections;
import ru.selnedor.cashadmin.domain.Menu;
import ru.selnedor.cashadmin.domain.advanced.HierarchicalMenuItem;

class JaxbUtilTest {

	/**
	 * JUnit creates this directory fresh and removes it afterwards.
	 */
	@TempDir
	File dir;

	@Test
	void connectionsRoundTrip() {
		Connect connect = new Connect();
		connect.setName("Касса 1");
		connect.setAddress("127.0.0.1");
		connect.setPort("3306");
		connect.setCashServerConnect(true);
		connect.setCsVersion(CSVersion.VERSION4_0);
		String file = new File(dir, "connections.xml").getPath();
		JaxbUtil.INSTANCE.exportToXML(file, new DomainCollections(List.of(connect)));
		// The first element of the collection read back is cast to Connect.
		Connect read = (Connect) JaxbUtil.INSTANCE.importFromXml(file).getDomainCollection().get(0);
		assertEquals("Касса 1", read.getName());
		assertEquals("3306", read.getPort());
		assertEquals(true, read.isCashServerConnect());
		assertEquals(CSVersion.VERSION4_0, read.getCsVersion());
	}

	@Test
	void menuTreeRoundTrip() {
		HierarchicalMenuItem root = new HierarchicalMenuItem();
		root.setName("Главное меню");
		root.setMenu(new Menu());
		root.getMenu().setMenucode(1);
		HierarchicalMenuItem action = new HierarchicalMenuItem();
		action.setName("Оплата");
		action.setOrder(2);
		// The child points to its parent and the parent lists the child, so the exported graph
		// contains a cycle.
		action.setParent(root);
		root.getActions().add(action);
		String file = new File(dir, "menu.xml").getPath();
		JaxbUtil.INSTANCE.exportToXML(file, new DomainCollections(List.of(root)));
		HierarchicalMenuItem read = (HierarchicalMenuItem) JaxbUtil.INSTANCE.importFromXml(file).getDomainCollection().get(0);
		// Both the nested Menu and the child action's fields must come back.
		assertEquals(Integer.valueOf(1), read.getMenu().getMenucode());
		assertEquals("Оплата", read.getActions().get(0).getName());
		assertEquals(Integer.valueOf(2), read.getActions().get(0).getOrder());
	}
}
