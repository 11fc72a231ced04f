package su.obvaza.lazyload;

import java.beans.PropertyDescriptor;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.SortedSet;
import java.util.TreeSet;

import org.apache.commons.beanutils.PropertyUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Бин копирования коллекций сущностей: переносит коллекции source в target как обычные
 * (не связанные с сессией Hibernate) коллекции, чтобы их можно было читать и менять в UI.
 */
public class LoadUtils {

	private static final Logger log = LoggerFactory.getLogger(LoadUtils.class);

	/**
	 * Копирует каждое свойство-коллекцию source в target (новая ArrayList / LinkedHashSet / TreeSet
	 * тех же элементов; null - пустая коллекция); deep - так же и в элементах коллекций.
	 */
	public void deepCopyCollection(Object source, Object target, boolean deep) {
		copy(source, target, deep, Collections.newSetFromMap(new IdentityHashMap<Object, Boolean>()));
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	private void copy(Object source, Object target, boolean deep, Set<Object> visited) {
		if (source == null || target == null || !visited.add(target)) {
			return;
		}
		for (PropertyDescriptor pd : PropertyUtils.getPropertyDescriptors(source)) {
			Class<?> type = pd.getPropertyType();
			if (type == null || !Collection.class.isAssignableFrom(type) || pd.getReadMethod() == null
					|| !PropertyUtils.isWriteable(target, pd.getName())) {
				continue;
			}
			try {
				Collection<Object> value = (Collection<Object>) PropertyUtils.getProperty(source, pd.getName());
				Collection copy;
				if (SortedSet.class.isAssignableFrom(type)) {
					copy = value instanceof SortedSet ? new TreeSet(((SortedSet) value).comparator()) : new TreeSet();
				} else if (Set.class.isAssignableFrom(type)) {
					copy = new LinkedHashSet<Object>();
				} else if (type.isAssignableFrom(ArrayList.class)) {
					copy = new ArrayList<Object>();
				} else {
					continue;
				}
				if (value != null) {
					copy.addAll(value);
				}
				PropertyUtils.setProperty(target, pd.getName(), copy);
				if (deep) {
					for (Object element : (List<Object>) new ArrayList<Object>(copy)) {
						copy(element, element, true, visited);
					}
				}
			} catch (Exception e) {
				log.warn("collection {} of {} not copied: {}", pd.getName(), source.getClass().getName(), e.getMessage());
			}
		}
	}
}
