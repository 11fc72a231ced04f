package ru.selnedor.cashadmin.dao;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import su.obvaza.cashserver.rest.client.RestDao;

/**
 * Фабрика dao по классу сущности (для версионных семейств - по классу, подходящему версии базы).
 */
public final class DaoFactory {

	private static final Map<Class<?>, DaoInterface<?>> daos = new ConcurrentHashMap<Class<?>, DaoInterface<?>>();

	private DaoFactory() {
	}

	@SuppressWarnings("unchecked")
	public static <T> DaoInterface<T> getDAO(Class<T> clazz) {
		return (DaoInterface<T>) daos.computeIfAbsent(clazz, c -> RestDao.isRestClass(c) ? new RestDao<T>(clazz) : new HibernateDao<T>(clazz));
	}

	/** Сбрасывает dao после подключения к другой базе. */
	public static void clearModels() {
		daos.clear();
	}
}
