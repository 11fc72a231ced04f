/*
 * Implements DaoInterface for WebUser and SecurityRole over the cash server REST API. Every read
 * downloads the whole directory, then sorts, pages, counts, finds the maximum or projects in
 * memory. Writes become POST, PUT and DELETE keyed by name. A RestClientException from these
 * writes is rethrown as ExecuteQueryException.
 */
package su.obvaza.cashserver.rest.client;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.apache.commons.beanutils.PropertyUtils;
import org.springframework.web.client.RestClientException;

import ru.selnedor.artixadmin.ObvazaAdminActivator;
import ru.selnedor.cashadmin.dao.DaoInterface;
import ru.selnedor.cashadmin.excep.ExecuteQueryException;
import su.obvaza.cashserver.core.cashregistry.domain.SecurityRole;
import su.obvaza.cashserver.core.cashregistry.domain.WebUser;

/**
 * Справочники, которые хранит кассовый сервер (пользователи, роли), для DaoFactory: чтение и
 * запись через его REST API. Ключ - name. Вход списка (фильтр) не сужает список.
 */
public class RestDao<T> implements DaoInterface<T> {

	private final Class<T> clazz;

	public RestDao(Class<T> clazz) {
		this.clazz = clazz;
	}

	/** Справочники кассового сервера, которые DaoFactory отдаёт этому dao. */
	public static boolean isRestClass(Class<?> clazz) {
		return WebUser.class.equals(clazz) || SecurityRole.class.equals(clazz);
	}

	@SuppressWarnings("unchecked")
	private DirectoryEntity<T> entity() {
		RestClient client = ObvazaAdminActivator.getDefault().getBeanByClass(IClientGetter.class).getClient();
		// Any class other than WebUser gets the role directory, so clazz must be one of the two
		// classes isRestClass accepts. The client is fetched on each call, so the current
		// connection is used.
		return (DirectoryEntity<T>) (WebUser.class.equals(clazz) ? client.getWebUserEntity() : client.getSecurityRoleEntity());
	}

	private String id(T entity) {
		// Any entity that is not a WebUser is cast to SecurityRole, so other types throw
		// ClassCastException.
		return entity instanceof WebUser ? ((WebUser) entity).getName() : ((SecurityRole) entity).getName();
	}

	private static Object property(Object bean, String property) {
		try {
			// Any failure to read the property, including a missing one, yields null. Such items
			// then sort first in ascending order and are skipped by getMax.
			return PropertyUtils.getProperty(bean, property);
		} catch (Exception e) {
			return null;
		}
	}

	@Override
	public Class<T> getPersistentClass() {
		return clazz;
	}

	@Override
	public String getIdPropertyName() {
		return "name";
	}

	@Override
	public T get(Serializable id) {
		return entity().get(String.valueOf(id));
	}

	@Override
	public List<T> getAll() {
		return entity().getList();
	}

	@Override
	public List<T> getList(Object input, final String sortProperty, final boolean ascending, int first, int max) {
		List<T> list = getAll();
		if (sortProperty != null) {
			Collections.sort(list, new Comparator<T>() {
				@SuppressWarnings({ "unchecked", "rawtypes" })
				@Override
				public int compare(T o1, T o2) {
					Comparable c1 = (Comparable) property(o1, sortProperty);
					Comparable c2 = (Comparable) property(o2, sortProperty);
					// Nulls sort before values. For "b", null, "a" ascending, the order is null,
					// "a", "b"; descending negates each result, so null goes last. Values must be
					// comparable with each other, or compareTo throws ClassCastException.
					int result = c1 == null ? (c2 == null ? 0 : -1) : (c2 == null ? 1 : c1.compareTo(c2));
					return ascending ? result : -result;
				}
			});
		}
		// Clamps the page window. With 10 items: first -3 gives from 0; first 8 with max 5 gives
		// items 8 to 10; max 0 or less returns everything from first; first 15 gives an empty
		// list.
		int from = Math.min(Math.max(first, 0), list.size());
		int to = max <= 0 ? list.size() : Math.min(from + max, list.size());
		// Copied so the result does not stay tied to the sorted list behind subList.
		return new ArrayList<T>(list.subList(from, to));
	}

	@Override
	public int getCount(Object input) {
		// Downloads the whole list only to count it.
		return getAll().size();
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	@Override
	public Object getMax(String property, Object input) {
		Comparable max = null;
		for (T item : getAll()) {
			Comparable value = (Comparable) property(item, property);
			// Skips null values, and returns null when the directory is empty or every value is
			// null.
			if (value != null && (max == null || value.compareTo(max) > 0)) {
				max = value;
			}
		}
		return max;
	}

	@Override
	public List<?> getProjectionList(String property, T example) {
		List<Object> result = new ArrayList<Object>();
		for (T item : getAll()) {
			// Adds one entry per item in server order, keeping duplicates and the nulls of
			// unreadable properties.
			result.add(property(item, property));
		}
		return result;
	}

	@Override
	public List<T> findByHQL(String hql, Object[] params) {
		throw new UnsupportedOperationException("HQL is not supported by the cash server directory " + clazz.getSimpleName());
	}

	@Override
	public void save(T entity) throws ExecuteQueryException {
		try {
			// The POST reply is dropped, so fields the server fills in do not reach the passed
			// entity.
			entity().add(entity);
		} catch (RestClientException e) {
			throw new ExecuteQueryException(e.getMessage(), e);
		}
	}

	@Override
	public void update(T entity) throws ExecuteQueryException {
		try {
			entity().edit(id(entity), entity);
		} catch (RestClientException e) {
			throw new ExecuteQueryException(e.getMessage(), e);
		}
	}

	@Override
	public void saveOrUpdate(T entity) throws ExecuteQueryException {
		// Checks whether the name exists with an extra GET before writing. This lookup sits
		// outside any try, so an exception it throws is not turned into ExecuteQueryException.
		if (get(id(entity)) == null) {
			save(entity);
		} else {
			update(entity);
		}
	}

	@Override
	public void saveOrUpdateAll(Collection<? extends T> entities) throws ExecuteQueryException {
		// Stops at the first failure. Items written before it stay written, since each one is a
		// separate request.
		for (T entity : entities) {
			saveOrUpdate(entity);
		}
	}

	@Override
	public void delete(T entity) throws ExecuteQueryException {
		try {
			entity().delete(id(entity));
		} catch (RestClientException e) {
			throw new ExecuteQueryException(e.getMessage(), e);
		}
	}

	@Override
	public void refresh(T entity) throws ExecuteQueryException {
		T fresh = get(id(entity));
		// If the server has no item with this name, the entity is left unchanged and no error is
		// raised. Otherwise the server's values are copied into the passed object.
		if (fresh != null) {
			try {
				PropertyUtils.copyProperties(entity, fresh);
			} catch (Exception e) {
				throw new ExecuteQueryException(e.getMessage(), e);
			}
		}
	}
}
