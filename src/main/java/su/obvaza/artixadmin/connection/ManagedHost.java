/*
 * Stores an address and port pair for each connection id. Both getters read the pair of the
 * connection currently set in ObvazaAdminContextHolder.
 */
package su.obvaza.artixadmin.connection;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Адрес и порт удалённых вызовов (http invoker) по id соединения.
 */
public class ManagedHost {

	private final Map<String, String[]> hosts = new ConcurrentHashMap<String, String[]>();

	public ManagedHost() {
	}

	public void put(String id, String address, String port) {
		// Index 0 holds the address and index 1 the port, and getAddress and getPort read the pair
		// by these positions.
		hosts.put(id, new String[] { address, port });
	}

	public String getAddress() {
		String[] host = current();
		return host == null ? null : host[0];
	}

	public String getPort() {
		String[] host = current();
		return host == null ? null : host[1];
	}

	private String[] current() {
		String id = ObvazaAdminContextHolder.getConnectionId();
		// Returns null when no connection is set or no pair was stored for it, and both getters
		// then return null too.
		return id == null ? null : hosts.get(id);
	}
}
