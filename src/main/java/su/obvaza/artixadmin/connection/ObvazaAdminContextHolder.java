/*
 * Static holder, shared by the whole process, of the current connection id, user name and server
 * flags. The Managed registries read the connection id here to pick their objects for each
 * connection. Each field is volatile, so a write is seen by later reads in other threads. Fields
 * are set one at a time, though, so a reader between two setter calls can see old and new values
 * mixed.
 */
package su.obvaza.artixadmin.connection;

import su.obvaza.cashserver.core.cashregistry.domain.CashServerMode;

/**
 * Контекст текущего подключения: id соединения, пользователь, признак кассового сервера.
 */
public final class ObvazaAdminContextHolder {

	/**
	 * Null means no current connection, and the registries then return null.
	 */
	private static volatile String connectionId;

	private static volatile String userName;

	private static volatile boolean cashserver;

	private static volatile boolean hibernateSessionInited;

	/**
	 * Starts as a default mode and cannot become null, because the setter swaps null for a new
	 * default instance.
	 */
	private static volatile CashServerMode cashServerMode = new CashServerMode();

	private ObvazaAdminContextHolder() {
	}

	public static String getConnectionId() {
		return connectionId;
	}

	public static void setConnectionId(String connectionId) {
		ObvazaAdminContextHolder.connectionId = connectionId;
	}

	public static String getUserName() {
		return userName;
	}

	public static void setUserName(String userName) {
		ObvazaAdminContextHolder.userName = userName;
	}

	public static boolean isCashserver() {
		return cashserver;
	}

	public static void setCashserver(boolean cashserver) {
		ObvazaAdminContextHolder.cashserver = cashserver;
	}

	public static boolean isHibernateSessionInited() {
		return hibernateSessionInited;
	}

	public static void setHibernateSessionInited(boolean hibernateSessionInited) {
		ObvazaAdminContextHolder.hibernateSessionInited = hibernateSessionInited;
	}

	/** Режим кассового сервера (иерархия магазинов), получен при входе на сервер. */
	public static CashServerMode getCashServerMode() {
		return cashServerMode;
	}

	public static void setCashServerMode(CashServerMode cashServerMode) {
		// Null is replaced by a default instance whose hierarchy mode is CENTRAL, so callers of
		// getCashServerMode need no null check.
		ObvazaAdminContextHolder.cashServerMode = cashServerMode == null ? new CashServerMode() : cashServerMode;
	}
}
