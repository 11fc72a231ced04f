/*
 * Saves one cash connection and one cash-server connection through EditConnectXmlFile and reads
 * them back. It checks that the file exists, that the fields of both kinds survive, and that list
 * order is kept. The user.home system property is switched to a JUnit temporary directory for the
 * test and restored in finally.
 */
package ru.selnedor.artixadmin.editors.connect;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import ru.selnedor.cashadmin.domain.CSVersion;
import ru.selnedor.cashadmin.domain.Connect;

class EditConnectXmlFileTest {

	@Test
	void savedConnectionsAreReadBack(@TempDir Path home) {
		// The old value is kept so that finally can put it back; every later test in the same JVM
		// reads this property.
		String oldHome = System.getProperty("user.home");
		System.setProperty("user.home", home.toString());
		try {
			Connect cash = new Connect();
			cash.setName("Касса 1");
			cash.setAddress("127.0.0.1");
			cash.setPort("3306");
			cash.setLogin("yuki");
			cash.setPassword("yuki");
			cash.setCurrent(true);
			Connect server = new Connect();
			server.setName("КС");
			server.setAddress("127.0.0.1");
			server.setCashServerConnect(true);
			server.setCsVersion(CSVersion.VERSION4_0);
			server.setHttpPort("8088");
			List<Connect> connections = new ArrayList<Connect>();
			connections.add(cash);
			connections.add(server);

			EditConnectXmlFile.saveConnections(connections);
			assertTrue(EditConnectXmlFile.getFile().isFile());
			List<Connect> read = EditConnectXmlFile.readAllConnections();

			// Order is checked: the cash connection first, the server second, as they were added.
			assertEquals(2, read.size());
			assertEquals("Касса 1", read.get(0).getName());
			assertEquals("3306", read.get(0).getPort());
			assertEquals("yuki", read.get(0).getPassword());
			assertTrue(read.get(0).isCurrent());
			assertTrue(read.get(1).isCashServerConnect());
			assertEquals(CSVersion.VERSION4_0, read.get(1).getCsVersion());
			assertEquals("8088", read.get(1).getHttpPort());
		} finally {
			System.setProperty("user.home", oldHome);
		}
	}
}
