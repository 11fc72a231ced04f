/*
 * Starts the optional OSGi bundles named in BUNDLES before a connection is made. A bundle that is
 * not installed is logged and skipped, and an active bundle is left alone. A failed start is
 * logged and the loop goes on with the next name. The cash-server flag and version are only
 * written to the log.
 */
package ru.selnedor.artixadmin.editors.connect;

import org.eclipse.core.runtime.Platform;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import ru.selnedor.cashadmin.domain.CSVersion;

/**
 * Запуск необязательных бандлов перед подключением (менеджер скидок: его активатор
 * используется при подключении к кассе и к кассовому серверу).
 */
public final class OptionalBundleStart {

	private static final Logger log = LoggerFactory.getLogger(OptionalBundleStart.class);

	private static final String[] BUNDLES = { "su.obvaza.discountmanager" };

	private OptionalBundleStart() {
	}

	public static void startBundles(boolean isCashServer, CSVersion csVersion) {
		log.info("start optional bundles, cash server={}, version={}", isCashServer, csVersion);
		for (String name : BUNDLES) {
			Bundle bundle = Platform.getBundle(name);
			if (bundle == null) {
				log.warn("optional bundle {} not installed", name);
				continue;
			}
			// Any state other than ACTIVE, for example RESOLVED, leads to a start() call.
			if (bundle.getState() != Bundle.ACTIVE) {
				try {
					bundle.start();
				} catch (BundleException e) {
					log.error("couldn't start bundle " + name, e);
				}
			}
		}
	}
}
