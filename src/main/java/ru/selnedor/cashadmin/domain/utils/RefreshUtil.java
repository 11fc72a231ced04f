/*
 * Reloads an entity's state from the database in place and returns the same object; null and
 * non-entity values pass through untouched.
 */
package ru.selnedor.cashadmin.domain.utils;

import org.hibernate.Session;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import ru.selnedor.cashadmin.LibActivator;
import ru.selnedor.cashadmin.dao.SessionManager;

/**
 * Перечитывает сущность из базы (в открытой сессии SessionManager, если она есть).
 * Не сущности (null, коды) возвращаются как есть.
 */
public final class RefreshUtil {

	private static final Logger log = LoggerFactory.getLogger(RefreshUtil.class);

	private RefreshUtil() {
	}

	public static <T> T refresh(T object) {
		if (object == null || object.getClass().getAnnotation(javax.persistence.Entity.class) == null) {
			return object;
		}
		Session bound = SessionManager.getSession(object.getClass());
		// Uses the session already bound for this class when there is one. Otherwise it opens a
		// private session, which alone is closed afterwards.
		Session session = bound != null ? bound : LibActivator.getDefault().getSessionFactory(object.getClass()).openSession();
		try {
			session.refresh(object);
		} catch (RuntimeException e) {
			// A failed refresh is only logged, and the object comes back with its old state.
			log.error(e.getMessage(), e);
		} finally {
			if (bound == null) {
				session.close();
			}
		}
		return object;
	}
}
