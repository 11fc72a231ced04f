/*
 * Reads and writes DomainCollections as XML files through one JAXBContext. The context is built
 * lazily under a lock for the three root classes. Export writes formatted UTF-8 and turns a
 * failure into an IllegalStateException, while import logs any failure and returns null.
 */
package ru.selnedor.cashadmin.domain.utils;

import java.io.File;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import ru.selnedor.cashadmin.domain.Connect;
import ru.selnedor.cashadmin.domain.DomainCollections;
import ru.selnedor.cashadmin.domain.advanced.HierarchicalMenuItem;

/**
 * Экспорт и импорт DomainCollections (соединения, деревья меню) в XML.
 */
public enum JaxbUtil {
	INSTANCE;

	private static final Logger log = LoggerFactory.getLogger(JaxbUtil.class);

	private JAXBContext context;

	private synchronized JAXBContext getContext() throws JAXBException {
		if (context == null) {
			Thread thread = Thread.currentThread();
			ClassLoader old = thread.getContextClassLoader();
			// JAXB looks up its implementation through the context class loader, so this class's
			// loader is installed for the build. The previous loader is restored in finally, even
			// if the build fails.
			thread.setContextClassLoader(JaxbUtil.class.getClassLoader());
			try {
				// If this throws, context stays null and the next call tries again.
				context = JAXBContext.newInstance(DomainCollections.class, Connect.class, HierarchicalMenuItem.class);
			} finally {
				thread.setContextClassLoader(old);
			}
		}
		return context;
	}

	public void exportToXML(String filename, DomainCollections collections) {
		try {
			Marshaller marshaller = getContext().createMarshaller();
			marshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, Boolean.TRUE);
			marshaller.setProperty(Marshaller.JAXB_ENCODING, "UTF-8");
			marshaller.marshal(collections, new File(filename));
		} catch (JAXBException e) {
			// Logs the error, then rethrows it unchecked, so callers see the failure rather than a
			// silent no-op.
			log.error("couldn't export to " + filename, e);
			throw new IllegalStateException(e.getMessage(), e);
		}
	}

	/** Прочитанный файл или null, если прочитать не удалось. */
	public DomainCollections importFromXml(String filename) {
		try {
			return (DomainCollections) getContext().createUnmarshaller().unmarshal(new File(filename));
		} catch (JAXBException | RuntimeException e) {
			log.error("couldn't import from " + filename, e);
			return null;
		}
	}
}
