/*
 * Reads and writes the saved connections as one XML file, connections.xml in the .artixadmin
 * folder under the user's home. The list is wrapped in a DomainCollections and passed through
 * JaxbUtil. Reading gives an empty list when the file is absent or can't be read. Saving creates
 * the folder first, then writes the given list as the whole collection.
 */
package ru.selnedor.artixadmin.editors.connect;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import ru.selnedor.cashadmin.domain.Connect;
import ru.selnedor.cashadmin.domain.DomainCollections;
import ru.selnedor.cashadmin.domain.utils.JaxbUtil;

/**
 * Сохранённые соединения: файл ~/.artixadmin/connections.xml в том же виде (JAXB),
 * что и при экспорте/импорте соединений.
 */
public final class EditConnectXmlFile {

	private static final Logger log = LoggerFactory.getLogger(EditConnectXmlFile.class);

	private EditConnectXmlFile() {
	}

	static File getFile() {
		return new File(new File(System.getProperty("user.home"), ".artixadmin"), "connections.xml");
	}

	public static List<Connect> readAllConnections() {
		List<Connect> connections = new ArrayList<Connect>();
		File file = getFile();
		// A missing file just yields an empty list without logging. A file that can't be parsed is
		// logged and also yields an empty list.
		if (file.isFile()) {
			DomainCollections collections = JaxbUtil.INSTANCE.importFromXml(file.getAbsolutePath());
			if (collections != null && collections.getDomainCollection() != null) {
				for (Object connect : collections.getDomainCollection()) {
					// Each element is cast to Connect; the collection is expected to hold
					// connections only.
					connections.add((Connect) connect);
				}
			} else {
				log.error("couldn't read connections from {}", file);
			}
		}
		return connections;
	}

	public static void saveConnections(List<Connect> connections) {
		File file = getFile();
		// mkdirs is tried only when the folder is missing. If it fails, the error is logged and
		// nothing is written.
		if (!file.getParentFile().isDirectory() && !file.getParentFile().mkdirs()) {
			log.error("couldn't create directory {}", file.getParentFile());
			return;
		}
		DomainCollections collections = new DomainCollections();
		// The wrapper gets a copy of the list, not the caller's own list.
		collections.setDomainCollection(new ArrayList<Connect>(connections));
		JaxbUtil.INSTANCE.exportToXML(file.getAbsolutePath(), collections);
	}
}
