/*
 * Keeps the logged-in user for each connection id. getCurrentUser returns the user of the
 * connection set in ObvazaAdminContextHolder, or null when no connection is set or no user was
 * stored for it.
 */
package su.obvaza.artixadmin.connection;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import su.obvaza.cashserver.core.cashregistry.domain.WebUser;

/**
 * Вошедший пользователь по id соединения.
 */
public class ManagedWebUserSource {

	private final Map<String, WebUser> users = new ConcurrentHashMap<String, WebUser>();

	public ManagedWebUserSource() {
	}

	public void put(String id, WebUser webUser) {
		users.put(id, webUser);
	}

	public WebUser getCurrentUser() {
		String id = ObvazaAdminContextHolder.getConnectionId();
		return id == null ? null : users.get(id);
	}
}
