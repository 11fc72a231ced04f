package su.obvaza.yuki.model.directory;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Predicate;

import javax.persistence.GeneratedValue;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.lang.reflect.FieldUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import org.hibernate.Session;

import ru.selnedor.cashadmin.LibActivator;
import ru.selnedor.cashadmin.dao.DaoFactory;
import ru.selnedor.cashadmin.dao.SessionManager;
import ru.selnedor.cashadmin.dao.DaoInterface;
import ru.selnedor.cashadmin.excep.ExecuteQueryException;
import ru.selnedor.cashadmin.utils.FilterRestriction;
import ru.selnedor.cashadmin.utils.ObvazaFilter;
import su.obvaza.yuki.model.DuplicateValueException;

/**
 * The model of one directory (domain class): reads and writes its records through the dao and
 * tells its listeners what changed (property name = DirectoryAction.X.toString()).
 * A "state" is what the dao takes as input: null (all), an ObvazaFilter or an example entity.
 */
public class DirectoryEditModel<T> {

    private static final Logger log = LoggerFactory.getLogger(DirectoryEditModel.class);

    private final Class<T> clazz;

    private final PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);

    /** The store whose records (property storeId) the model reads (global sale); null: all. */
    private volatile String storeId;

    public DirectoryEditModel(Class<T> clazz) {
        this.clazz = clazz;
    }

    public Class<T> getDomainClass() {
        return clazz;
    }

    protected DaoInterface<T> getDao() {
        return DaoFactory.getDAO(clazz);
    }

    public void addPropertyChangeListener(PropertyChangeListener listener) {
        changeSupport.addPropertyChangeListener(listener);
    }

    public void removePropertyChangeListener(PropertyChangeListener listener) {
        changeSupport.removePropertyChangeListener(listener);
    }

    /** Tells every listener, also when the old value is the new one (UPDATE: the record as saved replaces itself in a panel's rows). */
    protected void fire(DirectoryAction action, Object oldValue, Object newValue) {
        java.beans.PropertyChangeEvent event = new java.beans.PropertyChangeEvent(this, action.toString(), oldValue, newValue);
        for (PropertyChangeListener listener : changeSupport.getPropertyChangeListeners()) {
            listener.propertyChange(event);
        }
    }

    public String getStoreId() {
        return storeId;
    }

    /** Limits the records read to those of the store (null: all) and re-reads the views. */
    public void setStoreId(String storeId) {
        if (!Objects.equals(this.storeId, storeId)) {
            this.storeId = storeId;
            doRefresh();
        }
    }

    /** The state limited to the records of the store, when one is set (the state itself is not changed). */
    @SuppressWarnings("unchecked")
    public Object restrict(Object state) {
        String store = storeId;
        if (store == null || state instanceof Collection || state instanceof Object[]) {
            return state;
        }
        try {
            if (state != null && !(state instanceof ObvazaFilter)) {
                Object example = BeanUtils.cloneBean(state);
                PropertyUtils.setProperty(example, "storeId", store);
                return example;
            }
            ObvazaFilter<T> filter = new ObvazaFilter<T>(clazz);
            if (state != null) {
                ((ObvazaFilter<T>) state).getRestrictions().forEach(filter::add);
                filter.setAdditionalCriteria(((ObvazaFilter<T>) state).getAdditionalCriteria());
            }
            filter.add(new FilterRestriction("storeId", store, FilterRestriction.LinkCondition.and,
                    FilterRestriction.Condition.eq, true));
            return filter;
        } catch (ReflectiveOperationException e) {
            log.error("Can't limit {} to store {}", state, store, e);
            return state;
        }
    }

    public List<T> getList() {
        return getList(null, true, null, null, null);
    }

    public List<T> getList(Object state) {
        return getList(null, true, state, null, null);
    }

    public List<T> getList(String sortBy, boolean ascending) {
        return getList(sortBy, ascending, null, null, null);
    }

    public List<T> getList(String sortBy, boolean ascending, Object state) {
        return getList(sortBy, ascending, state, null, null);
    }

    public List<T> getList(String sortBy, boolean ascending, Object state, Integer first, Integer max) {
        return getDao().getList(restrict(state), sortBy, ascending, first == null ? 0 : first, max == null ? 0 : max);
    }

    public Long getItemCount(Object state) {
        return Long.valueOf(getDao().getCount(restrict(state)));
    }

    public T getById(Object id) {
        return getDao().get((Serializable) id);
    }

    /** A named query of the entities (paged; null or negative: no limit). */
    @SuppressWarnings({ "unchecked", "rawtypes" })
    public List findByNamedQuery(String name, Integer first, Integer max) {
        Session session = SessionManager.getSession(clazz);
        boolean own = session == null;
        if (own) {
            session = LibActivator.getDefault().getSessionFactory(clazz).openSession();
        }
        try {
            org.hibernate.query.Query query = session.getNamedQuery(name);
            if (first != null && first > 0) {
                query.setFirstResult(first);
            }
            if (max != null && max > 0) {
                query.setMaxResults(max);
            }
            return query.list();
        } finally {
            if (own) {
                session.close();
            }
        }
    }

    public void save(T domain) throws ExecuteQueryException {
        getDao().save(domain);
        fire(DirectoryAction.ADD, null, domain);
    }

    public List<T> findByHSQL(String hql, Object[] params) {
        return getDao().findByHQL(hql, params);
    }

    /**
     * The next free value of a numeric property (its greatest value + 1) among the records of state; of a text
     * property whose greatest value is no number (an empty code), the greatest of its numeric values + 1.
     */
    public Object getNext(String property, Object state) {
        Object max = getDao().getMax(property, state);
        Class<?> type = max != null ? max.getClass() : propertyType(property);
        long next = (max == null ? 0 : greatestNumber(property, state, max)) + 1;
        if (type == Integer.class || type == int.class) {
            return Integer.valueOf((int) next);
        }
        if (type == String.class) {
            return String.valueOf(next);
        }
        if (type == Short.class || type == short.class) {
            return Short.valueOf((short) next);
        }
        return Long.valueOf(next);
    }

    @SuppressWarnings("unchecked")
    private long greatestNumber(String property, Object state, Object max) {
        Long greatest = number(max);
        if (greatest != null) {
            return greatest;
        }
        greatest = 0L;
        try {
            for (Object value : getDao().getProjectionList(property, (T) state)) {
                Long n = number(value);
                greatest = n != null && n > greatest ? n : greatest;
            }
        } catch (ExecuteQueryException e) {
            log.error("values of {}: {}", property, e.getMessage(), e);
        }
        return greatest;
    }

    private static Long number(Object value) {
        try {
            return value == null ? null : Long.valueOf(String.valueOf(value).trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** The next free value of the id. */
    public Object getNextId() {
        return getNext(getDao().getIdPropertyName(), null);
    }

    private Class<?> propertyType(String property) {
        for (Class<?> c = getDao().getPersistentClass(); c != null; c = c.getSuperclass()) {
            try {
                return c.getDeclaredField(property).getType();
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        return Long.class;
    }

    /** The id of a record (null when not set). */
    public Object getId(T domain) {
        try {
            return PropertyUtils.getProperty(domain, getDao().getIdPropertyName());
        } catch (Exception e) {
            log.debug("no id of {}: {}", domain, e.getMessage());
            return null;
        }
    }

    /** A copy, or a row taken for a new record, is saved as a new row: the key the database generates is cleared. */
    public void clearGeneratedId(T record) {
        String id = getDao().getIdPropertyName();
        Field field = id == null ? null : FieldUtils.getField(record.getClass(), id, true);
        if (field != null && field.isAnnotationPresent(GeneratedValue.class)) {
            try {
                PropertyUtils.setProperty(record, id, null);
            } catch (ReflectiveOperationException e) {
                log.debug("key {} of {} kept: {}", id, record, e.getMessage());
            }
        }
    }

    /**
     * The rows of an add dialog's tab that belong to another record (the one "Применить" saved, or the one copied) stay
     * with it: those removed from the tab are let go, the others are saved anew for the record added (generated key
     * cleared, action ADD). Gives these.
     */
    public List<T> takeRowsOfAnother(Map<T, String> actions, Predicate<T> ofAnother) {
        actions.entrySet().removeIf(e -> ofAnother.test(e.getKey()) && DirectoryAction.REMOVE.toString().equals(e.getValue()));
        List<T> rows = new ArrayList<T>();
        for (Map.Entry<T, String> entry : actions.entrySet()) {
            if (ofAnother.test(entry.getKey())) {
                clearGeneratedId(entry.getKey());
                entry.setValue(DirectoryAction.ADD.toString());
                rows.add(entry.getKey());
            }
        }
        return rows;
    }

    public void doAdd(T domain) throws DuplicateValueException, ExecuteQueryException {
        Object id = getId(domain);
        if (id != null && getDao().get((Serializable) id) != null) {
            throw new DuplicateValueException("Запись с таким ключом уже существует: " + id);
        }
        getDao().save(domain);
        fire(DirectoryAction.ADD, null, domain);
    }

    public void doUpdate(T domain) throws ExecuteQueryException {
        getDao().saveOrUpdate(domain);
        fire(DirectoryAction.UPDATE, domain, domain);
    }

    /** Saves a record whose key was changed: the old record goes, the new one comes. */
    public void doChangeId(T oldDomain, T newDomain) throws DuplicateValueException, ExecuteQueryException {
        Object id = getId(newDomain);
        if (id != null && getDao().get((Serializable) id) != null) {
            throw new DuplicateValueException("Запись с таким ключом уже существует: " + id);
        }
        getDao().delete(oldDomain);
        getDao().save(newDomain);
        fire(DirectoryAction.CHANGE_ID, oldDomain, newDomain);
    }

    public void delete(T domain) throws ExecuteQueryException {
        getDao().delete(domain);
        fire(DirectoryAction.REMOVE, null, domain);
    }

    public void doRemoveAll(Collection<T> domains) throws ExecuteQueryException {
        for (T domain : domains) {
            getDao().delete(domain);
        }
        fire(DirectoryAction.REFRESH, null, null);
    }

    public void saveCollection(Collection<T> domains) throws ExecuteQueryException {
        getDao().saveOrUpdateAll(domains);
        fire(DirectoryAction.REFRESH, null, null);
    }

    public void doRefresh() {
        fire(DirectoryAction.REFRESH, null, null);
    }

    /**
     * Carries out the pending actions an edit panel collected: record -> "ADD", "UPDATE", "REMOVE"
     * or "NONE" (DirectoryAction names). The panels that collect such rows are told nothing row by row (they would
     * take the rows again as their own pending ones, as would those of another dialog): the views are refreshed once.
     */
    public void updateActionsMap(Map<T, String> actions) {
        if (actions == null) {
            return;
        }
        Map<T, String> pending = new LinkedHashMap<T, String>(actions);
        for (Map.Entry<T, String> entry : pending.entrySet()) {
            try {
                if (Objects.equals(DirectoryAction.REMOVE.toString(), entry.getValue())) {
                    getDao().delete(entry.getKey());
                } else if (Objects.equals(DirectoryAction.ADD.toString(), entry.getValue())
                        || Objects.equals(DirectoryAction.UPDATE.toString(), entry.getValue())) {
                    getDao().saveOrUpdate(entry.getKey());
                }
            } catch (ExecuteQueryException e) {
                log.error("{} {}: {}", entry.getValue(), entry.getKey(), e.getMessage(), e);
            }
        }
        if (!actions.isEmpty()) { // keys changed by the owner's save or by the database are placed anew, for the panel to find its rows
            actions.clear();
            actions.putAll(pending);
        }
        doRefresh();
    }
}
