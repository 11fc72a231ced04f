package ru.selnedor.cashadmin.dao;

import java.util.HashMap;
import java.util.Map;

import org.hibernate.Session;
import org.hibernate.SessionFactory;

import ru.selnedor.cashadmin.LibActivator;

/**
 * Длинная сессия Hibernate потока для базы класса: пока она открыта, dao этой базы работают в ней.
 */
public final class SessionManager {

	private static final ThreadLocal<Map<SessionFactory, Session>> sessions = ThreadLocal.withInitial(HashMap::new);

	private SessionManager() {
	}

	public static Session openSession(Class<?> clazz) {
		SessionFactory factory = LibActivator.getDefault().getSessionFactory(clazz);
		Session session = sessions.get().get(factory);
		if (session == null || !session.isOpen()) {
			session = factory.openSession();
			sessions.get().put(factory, session);
		}
		return session;
	}

	public static void closeSession(Class<?> clazz) {
		Session session = sessions.get().remove(LibActivator.getDefault().getSessionFactory(clazz));
		if (session != null && session.isOpen()) {
			session.close();
		}
	}

	/** Записывает изменения открытой сессии и очищает её кэш. */
	public static void flushSession(Class<?> clazz) {
		Session session = getSession(clazz);
		if (session != null) {
			session.flush();
			session.clear();
		}
	}

	/** Открытая сессия потока для базы класса или null. */
	public static Session getSession(Class<?> clazz) {
		Session session = sessions.get().get(LibActivator.getDefault().getSessionFactory(clazz));
		return session != null && session.isOpen() ? session : null;
	}

	/** Закрывает сессии потока (при переподключении). */
	public static void closeAll() {
		for (Session session : sessions.get().values()) {
			if (session.isOpen()) {
				session.close();
			}
		}
		sessions.get().clear();
	}
}
