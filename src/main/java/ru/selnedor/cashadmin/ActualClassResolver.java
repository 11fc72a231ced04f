package ru.selnedor.cashadmin;

import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import su.obvaza.artixadmin.connection.ObvazaAdminContextHolder;

/**
 * Подбирает класс сущности, подходящий версии подключённой базы (версионные семейства DomainClasses.FAMILIES).
 */
public class ActualClassResolver {

	private final LibActivator activator;

	ActualClassResolver(LibActivator activator) {
		this.activator = activator;
	}

	/** Новый экземпляр класса, подходящего версии базы. */
	public <T> T getInstance(Class<T> clazz) {
		try {
			return getActualClass(clazz).getDeclaredConstructor().newInstance();
		} catch (ReflectiveOperationException e) {
			throw new IllegalArgumentException("Cannot instantiate " + clazz.getName(), e);
		}
	}

	/** Класс версионного семейства, подходящий версии базы; для прочих классов - сам класс. */
	@SuppressWarnings("unchecked")
	public <T> Class<? extends T> getActualClass(Class<T> clazz) {
		boolean document = isDocument(clazz);
		int version = document ? activator.getDocumentVersion() : activator.getDictionaryVersion();
		Class<?> actual = resolve(clazz, version, ObvazaAdminContextHolder.isCashserver());
		return (Class<? extends T>) (actual == null ? clazz : actual);
	}

	/** Есть ли у класса, подходящего версии базы, такое свойство. */
	public boolean isValidProperty(Class<?> clazz, String property) {
		try {
			for (PropertyDescriptor descriptor : Introspector.getBeanInfo(getActualClass(clazz)).getPropertyDescriptors()) {
				if (descriptor.getName().equals(property)) {
					return true;
				}
			}
			return false;
		} catch (IntrospectionException e) {
			return false;
		}
	}

	static boolean isDocument(Class<?> clazz) {
		return clazz.getName().startsWith(DomainClasses.DOCUMENT_PACKAGE);
	}

	List<Class<?>> getAnnotatedClasses(boolean document, int version, boolean server) {
		List<Class<?>> result = new ArrayList<Class<?>>(document ? DomainClasses.DOCUMENT : DomainClasses.DICTIONARY);
		Set<Class<?>> bases = new LinkedHashSet<Class<?>>();
		for (Object[] variant : DomainClasses.FAMILIES) {
			if (isDocument((Class<?>) variant[0]) == document) {
				bases.add((Class<?>) variant[0]);
			}
		}
		for (Class<?> base : bases) {
			result.add(resolve(base, version, server));
		}
		return result;
	}

	/**
	 * Вариант семейства base: с наибольшей минимальной версией не выше version (для режима сервера или кассы),
	 * а если такого нет - с наименьшей. null, если base - не основа семейства.
	 */
	private static Class<?> resolve(Class<?> base, int version, boolean server) {
		Class<?> best = null, lowest = null;
		int bestVersion = -1, lowestVersion = Integer.MAX_VALUE;
		for (Object[] variant : DomainClasses.FAMILIES) {
			Boolean mode = (Boolean) variant[3];
			if (variant[0] != base || (mode != null && mode != server)) {
				continue;
			}
			int min = (Integer) variant[2];
			if (min <= version && min > bestVersion) {
				best = (Class<?>) variant[1];
				bestVersion = min;
			}
			if (min < lowestVersion) {
				lowest = (Class<?>) variant[1];
				lowestVersion = min;
			}
		}
		return best != null ? best : lowest;
	}
}
