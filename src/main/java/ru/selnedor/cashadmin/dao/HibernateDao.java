/*
 * Gives DaoInterface access to one entity class through Hibernate; the class is replaced at
 * construction by the variant that fits the connected database's version. Reads go through read
 * and writes through write. Both use the thread's long session from SessionManager when one is
 * open, and otherwise a short session of their own. List, count, max and projection queries build
 * a ListCriteria, which turns a null input, an ObvazaFilter or an example entity into Criteria
 * restrictions. It resolves dotted property paths to left-joined aliases. Once a collection has
 * been joined, the root rows repeat, so paging moves from SQL to memory.
 */
package ru.selnedor.cashadmin.dao;

import java.io.Serializable;
import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;
import java.util.function.Function;

import org.apache.commons.beanutils.ConvertUtilsBean;
import org.apache.commons.beanutils.PropertyUtils;
import org.hibernate.Criteria;
import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.Transaction;
import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.MatchMode;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;
import org.hibernate.engine.spi.SessionFactoryImplementor;
import org.hibernate.engine.spi.SharedSessionContractImplementor;
import org.hibernate.metadata.ClassMetadata;
import org.hibernate.sql.JoinType;
import org.hibernate.type.CollectionType;
import org.hibernate.type.CompositeType;
import org.hibernate.type.EntityType;
import org.hibernate.type.Type;

import ru.selnedor.cashadmin.LibActivator;
import ru.selnedor.cashadmin.excep.ExecuteQueryException;
import ru.selnedor.cashadmin.utils.AdditionalCriteria;
import ru.selnedor.cashadmin.utils.FilterRestriction;
import ru.selnedor.cashadmin.utils.ObvazaFilter;

/**
 * dao сущности на Hibernate: фильтры, образцы и пути свойств превращаются в Criteria.
 */
@SuppressWarnings({ "deprecation", "unchecked" })
class HibernateDao<T> implements DaoInterface<T> {

	private static final ConvertUtilsBean CONVERTER = new ConvertUtilsBean();

	static {
		// The converter is set to throw on a failed conversion instead of returning a default;
		// restriction catches that exception.
		CONVERTER.register(true, false, 0);
	}

	private final Class<T> clazz;

	HibernateDao(Class<T> clazz) {
		// The stored class can be a version-specific subclass of the one requested, so every
		// query, metadata lookup and session-factory choice uses the resolved class.
		this.clazz = (Class<T>) LibActivator.getDefault().getActualClassResolver().getActualClass(clazz);
	}

	@Override
	public Class<T> getPersistentClass() {
		return clazz;
	}

	private SessionFactory factory() {
		// The session factory is chosen per class, so entities of different databases get
		// different factories.
		return LibActivator.getDefault().getSessionFactory(clazz);
	}

	private ClassMetadata metadata() {
		return factory().getClassMetadata(clazz);
	}

	@Override
	public String getIdPropertyName() {
		return metadata().getIdentifierPropertyName();
	}

	// A bound session is never closed here, because its owner closes it; a temporary session is
	// closed by try-with-resources.
	private <R> R read(Function<Session, R> work) {
		Session session = SessionManager.getSession(clazz);
		if (session != null) {
			return work.apply(session);
		}
		try (Session temp = factory().openSession()) {
			return work.apply(temp);
		}
	}

	private void write(Consumer<Session> work) throws ExecuteQueryException {
		Session bound = SessionManager.getSession(clazz);
		Session session = bound != null ? bound : factory().openSession();
		// When a transaction is already active, the work joins it, and committing is left to
		// whoever began it.
		Transaction tx = session.getTransaction().isActive() ? null : session.beginTransaction();
		try {
			work.accept(session);
			// Flushing inside the try makes constraint errors surface here, so they roll back and
			// come out as ExecuteQueryException.
			session.flush();
			if (tx != null) {
				tx.commit();
			}
		} catch (RuntimeException e) {
			if (tx != null && tx.isActive()) {
				tx.rollback();
			}
			if (bound != null) {
				// Clearing drops entities whose changes failed halfway, while the long session
				// itself stays open for later work.
				bound.clear();
			}
			throw new ExecuteQueryException(e.getMessage(), e);
		} finally {
			// Only a session opened by this call is closed.
			if (bound == null) {
				session.close();
			}
		}
	}

	@Override
	public T get(Serializable id) {
		// A null id returns null without touching a session.
		return id == null ? null : read(s -> s.get(clazz, id));
	}

	@Override
	public List<T> getAll() {
		// first 0 and max 0 mean no paging, and a null sort means no ordering.
		return getList(null, null, true, 0, 0);
	}

	@Override
	public List<T> getList(Object input, String sortProperty, boolean ascending, int first, int max) {
		return read(s -> {
			ListCriteria q = new ListCriteria(s, input);
			if (sortProperty != null) {
				q.order(sortProperty, ascending);
			}
			// A collection join repeats the root row once per element, so an SQL offset and limit
			// would count joined rows; they are applied after de-duplication instead.
			if (first > 0 && !q.collectionJoined) {
				q.criteria.setFirstResult(first);
			}
			if (max > 0 && !q.collectionJoined) {
				q.criteria.setMaxResults(max);
			}
			q.criteria.setResultTransformer(Criteria.DISTINCT_ROOT_ENTITY);
			List<T> list = q.criteria.list();
			if (q.collectionJoined) {
				int from = Math.min(Math.max(first, 0), list.size());
				// Example: first 10, max 5 and 12 distinct rows give from 10; 5 is not below 12 -
				// 10, so to is 12 and rows 10 to 11 are returned. With first 20, both bounds
				// become 12 and the list is empty.
				int to = max > 0 && max < list.size() - from ? from + max : list.size();
				list = new ArrayList<T>(list.subList(from, to));
			}
			return list;
		});
	}

	@Override
	public int getCount(Object input) {
		return read(s -> {
			ListCriteria q = new ListCriteria(s, input);
			String id = q.root.getIdentifierPropertyName();
			// When a collection was joined, distinct keys are counted. An entity with no named key
			// property falls back to a plain row count.
			q.criteria.setProjection(q.collectionJoined && id != null ? Projections.countDistinct(id) : Projections.rowCount());
			return ((Number) q.criteria.uniqueResult()).intValue();
		});
	}

	@Override
	public Object getMax(String property, Object input) {
		return read(s -> {
			ListCriteria q = new ListCriteria(s, input);
			// path throws for an unknown property, so getMax fails instead of ignoring it.
			q.criteria.setProjection(Projections.max(q.path(property)));
			return q.criteria.uniqueResult();
		});
	}

	@Override
	public List<?> getProjectionList(String property, T example) throws ExecuteQueryException {
		try {
			return read(s -> {
				ListCriteria q = new ListCriteria(s, example);
				q.criteria.setProjection(Projections.property(q.path(property)));
				return q.criteria.list();
			});
		} catch (RuntimeException e) {
			// Unlike the other reads, this one wraps Hibernate errors, because its signature
			// declares ExecuteQueryException.
			throw new ExecuteQueryException(e.getMessage(), e);
		}
	}

	@Override
	public List<T> findByHQL(String hql, Object[] params) {
		return read(s -> {
			org.hibernate.query.Query<T> query = s.createQuery(hql);
			for (int i = 0; params != null && i < params.length; i++) {
				// The parameters are positional and numbered from 1, so params[0] binds ?1.
				query.setParameter(i + 1, params[i]);
			}
			return query.list();
		});
	}

	@Override
	public void save(T entity) throws ExecuteQueryException {
		write(s -> s.save(entity));
	}

	@Override
	public void update(T entity) throws ExecuteQueryException {
		// merge copies the caller's state into a managed instance, so the caller's object itself
		// stays detached.
		write(s -> s.merge(entity));
	}

	@Override
	public void saveOrUpdate(T entity) throws ExecuteQueryException {
		write(s -> saveOrUpdate(s, entity));
	}

	/** The key of the entity, a copy: a key of several columns is an entity of its own, which get would fill with the stored row. */
	private Serializable id(Session s, T entity) {
		Serializable id = metadata().getIdentifier(entity, (SharedSessionContractImplementor) s);
		return (Serializable) metadata().getIdentifierType().deepCopy(id, (SessionFactoryImplementor) factory());
	}

	private void saveOrUpdate(Session s, T entity) {
		Serializable id = id(s, entity);
		// An entity is saved when it has no key or no stored row has its key; otherwise its state
		// is merged into the stored row.
		if (id == null || s.get(clazz, id) == null) {
			s.save(entity);
		} else {
			s.merge(entity);
		}
	}

	@Override
	public void saveOrUpdateAll(Collection<? extends T> entities) throws ExecuteQueryException {
		// All entities are written in one write call, so one failure rolls back the whole batch.
		write(s -> entities.forEach(e -> saveOrUpdate(s, e)));
	}

	@Override
	public void delete(T entity) throws ExecuteQueryException {
		write(s -> {
			Serializable id = id(s, entity);
			// An entity already attached to this session is used as is; otherwise the stored row
			// is loaded by key.
			Object stored = s.contains(entity) ? entity : id == null ? null : s.get(clazz, id);
			if (stored != null) { // a row never stored (added to a tab and removed again) has nothing to delete
				s.refresh(stored); // the rows deleted with it are those stored now, not those of the caller's copy
				s.delete(stored);
			}
		});
	}

	@Override
	public void refresh(T entity) throws ExecuteQueryException {
		try {
			read(s -> {
				// Refreshing overwrites the caller's entity with the stored row.
				s.refresh(entity);
				return null;
			});
		} catch (RuntimeException e) {
			throw new ExecuteQueryException(e.getMessage(), e);
		}
	}

	/** Criteria по входу списка (null, ObvazaFilter или образец) с псевдонимами путей свойств. */
	private final class ListCriteria {

		final Criteria criteria;

		private final SessionFactoryImplementor factory;

		private final Session session;

		private final ClassMetadata root;

		/**
		 * Each dotted association path maps to its alias, so a path used twice in one query is
		 * joined only once.
		 */
		private final Map<String, String> aliases = new HashMap<String, String>();

		/**
		 * Set when any joined association is a collection; getList and getCount change their
		 * paging and counting because of it.
		 */
		private boolean collectionJoined;

		ListCriteria(Session session, Object input) {
			this.session = session;
			criteria = session.createCriteria(clazz);
			factory = (SessionFactoryImplementor) session.getSessionFactory();
			root = factory.getClassMetadata(clazz);
			if (input instanceof ObvazaFilter) {
				filter((ObvazaFilter<?>) input);
			} else if (input != null && (clazz.isInstance(input) || input.getClass().isAssignableFrom(clazz))) {
				example(input, root);
			} else if (input != null) {
				// Any other input type is rejected rather than ignored.
				throw new IllegalArgumentException("Unsupported input " + input + " for " + clazz.getName());
			}
		}

		String path(String property) {
			Resolved r = resolve(property);
			if (r.type == null) {
				throw new IllegalArgumentException("Unknown property " + property + " of " + clazz.getName());
			}
			return r.expression;
		}

		void order(String property, boolean ascending) {
			Resolved r = resolve(property);
			if (r.type != null) {
				// Unlike path, an unknown sort property is ignored silently.
				criteria.addOrder(ascending ? Order.asc(r.expression) : Order.desc(r.expression));
			}
		}

		/**
		 * Active restrictions are folded from left to right, each joined to everything before it
		 * by its own link condition: A, then B with or, then C with and give (A or B) and C. The
		 * link condition of the first restriction is never used.
		 */
		private void filter(ObvazaFilter<?> filter) {
			Criterion result = null;
			for (FilterRestriction restriction : filter.getRestrictions()) {
				if (!restriction.isActive()) {
					continue;
				}
				Criterion c = restriction(restriction);
				if (result == null) {
					result = c;
				} else if (restriction.getLinkCondition() == FilterRestriction.LinkCondition.or) {
					result = Restrictions.or(result, c);
				} else {
					result = Restrictions.and(result, c);
				}
			}
			if (result != null) {
				criteria.add(result);
			}
			if (filter.getAdditionalCriteria() != null) {
				criteria.add(additional(filter.getAdditionalCriteria()));
			}
		}

		private Criterion restriction(FilterRestriction restriction) {
			Resolved r = resolve(restriction.getProperty());
			Object value;
			try {
				value = convert(restriction.getValue(), r.type);
			} catch (RuntimeException e) {
				// A value that cannot be converted gives a condition matching no rows, rather than
				// failing the query.
				return Restrictions.sqlRestriction("1=0");
			}
			String p = r.expression;
			switch (restriction.getCondition()) {
			case ne:
				// For ne, a null value means "is not null", just as eq with null means "is null".
				return value == null ? Restrictions.isNotNull(p) : Restrictions.ne(p, value);
			case like:
				// like applies only to strings; any other value falls back to equality.
				return value instanceof String ? Restrictions.like(p, (String) value, MatchMode.ANYWHERE)
						: Restrictions.eq(p, value);
			case gt:
				return Restrictions.gt(p, value);
			case ge:
				return Restrictions.ge(p, value);
			case lt:
				return Restrictions.lt(p, value);
			case le:
				return Restrictions.le(p, value);
			default:
				return value == null ? Restrictions.isNull(p) : Restrictions.eq(p, value);
			}
		}

		private Criterion additional(AdditionalCriteria additional) {
			Object[] params = additional.getParams();
			// params[0] is always the property; params[1] is the value, the collection or array of
			// values, or the second property for EQ_PROPERTY.
			Resolved r = resolve((String) params[0]);
			String p = r.expression;
			switch (additional.getType()) {
			case EQ_PROPERTY:
				return Restrictions.eqProperty(p, path((String) params[1]));
			case IN:
				List<Object> values = new ArrayList<Object>();
				Object all = params[1];
				if (all instanceof Collection) {
					all = ((Collection<?>) all).toArray();
				}
				for (int i = 0; all != null && i < Array.getLength(all); i++) {
					values.add(convert(Array.get(all, i), r.type));
				}
				// An empty value list gives a condition matching no rows.
				return values.isEmpty() ? Restrictions.sqlRestriction("1=0") : Restrictions.in(p, values);
			case LIKE_START:
				return Restrictions.like(p, String.valueOf(params[1]), MatchMode.START);
			case LIKE_END:
				return Restrictions.like(p, String.valueOf(params[1]), MatchMode.END);
			case LIKE_ANYWHERE:
				return Restrictions.like(p, String.valueOf(params[1]), MatchMode.ANYWHERE);
			default:
				Object value = convert(params[1], r.type);
				return value == null ? Restrictions.isNull(p) : Restrictions.eq(p, value);
			}
		}

		/** Непустые свойства образца - условия равенства (коллекции и пустые значения примитивов не учитываются). */
		private void example(Object example, ClassMetadata meta) {
			// The key is matched first: by its property name, or part by part for a composite key
			// that has no property name.
			Type idType = meta.getIdentifierType();
			String idName = meta.getIdentifierPropertyName();
			if (idName != null) {
				example(example, idName, idName, idType);
			} else if (idType instanceof CompositeType) {
				for (String name : ((CompositeType) idType).getPropertyNames()) {
					example(example, name, name, resolve(name).type);
				}
			}
			String[] names = meta.getPropertyNames();
			for (int i = 0; i < names.length; i++) {
				// Properties whose names start with an underscore never become conditions.
				if (!names[i].startsWith("_")) {
					example(example, names[i], names[i], meta.getPropertyTypes()[i]);
				}
			}
		}

		private void example(Object bean, String name, String path, Type type) {
			Object value;
			try {
				value = PropertyUtils.getProperty(bean, name);
				Class<?> javaType = PropertyUtils.getPropertyType(bean, name);
				// Nulls, unknown types and collections are skipped. For primitives, false, zero
				// and '\0' are skipped too, because a primitive cannot be unset: an int quantity
				// of 0 adds no condition.
				if (value == null || type == null || type.isCollectionType()
						|| (javaType.isPrimitive() && (Boolean.FALSE.equals(value)
								|| (value instanceof Number && ((Number) value).doubleValue() == 0)
								|| Character.valueOf((char) 0).equals(value)))) {
					return;
				}
			} catch (ReflectiveOperationException | RuntimeException e) {
				// A property that cannot be read adds no condition.
				return;
			}
			// An embedded component recurses with the path extended, so pk with part code becomes
			// the condition on "pk.code".
			if (type instanceof CompositeType && !type.isAssociationType()) {
				CompositeType component = (CompositeType) type;
				for (int i = 0; i < component.getPropertyNames().length; i++) {
					String sub = component.getPropertyNames()[i];
					example(value, sub, path + "." + sub, component.getSubtypes()[i]);
				}
				return;
			}
			// An associated entity whose key is null cannot be matched by equality, so it is
			// skipped.
			if (type.isEntityType() && factory.getMetamodel()
					.entityPersister(((EntityType) type).getAssociatedEntityName())
					.getIdentifier(value, (SharedSessionContractImplementor) session) == null) {
				return;
			}
			criteria.add(Restrictions.eq(path(path), value));
		}

		/**
		 * A value of another type is converted through its string form for primitives, numbers,
		 * Boolean, String and Character: "42" given for an Integer property becomes 42. Other
		 * types are passed through unchanged.
		 */
		private Object convert(Object value, Type type) {
			if (value == null || type == null || type.getReturnedClass().isInstance(value)) {
				return value;
			}
			Class<?> target = type.getReturnedClass();
			if (target.isPrimitive() || Number.class.isAssignableFrom(target) || target == Boolean.class
					|| target == String.class || target == Character.class) {
				return CONVERTER.convert(String.valueOf(value), target);
			}
			return value;
		}

		/**
		 * A null type means the path could not be resolved.
		 */
		private final class Resolved {
			String expression;
			Type type;
		}

		/** Выражение свойства для Criteria: ассоциации по пути получают псевдонимы (left join). */
		private Resolved resolve(String property) {
			String[] parts = property.split("\\.");
			Resolved r = new Resolved();
			String expression = "";
			String path = "";
			ClassMetadata meta = root;
			CompositeType component = null;
			for (int i = 0; i < parts.length; i++) {
				Type type = typeOf(meta, component, parts[i]);
				String next = expression.isEmpty() ? parts[i] : expression + "." + parts[i];
				path = path.isEmpty() ? parts[i] : path + "." + parts[i];
				if (i == parts.length - 1 || type == null) {
					r.expression = next;
					r.type = i == parts.length - 1 ? type : null;
					break;
				} else if (type.isAssociationType()) {
					String alias = aliases.get(path);
					if (alias == null) {
						// The map's size numbers the aliases a0, a1 and so on, which keeps them
						// unique within one criteria.
						alias = "a" + aliases.size();
						criteria.createAlias(next, alias, JoinType.LEFT_OUTER_JOIN);
						aliases.put(path, alias);
						collectionJoined |= type.isCollectionType();
					}
					expression = alias;
					String entity = type.isCollectionType()
							? ((CollectionType) type).getElementType(factory).getName()
							: ((EntityType) type).getAssociatedEntityName();
					meta = factory.getMetamodel().entityPersister(entity).getClassMetadata();
					component = null;
				} else {
					expression = next;
					component = type instanceof CompositeType ? (CompositeType) type : null;
				}
			}
			return r;
		}

		/**
		 * A name is looked up as the key property, then among ordinary properties, and last among
		 * the parts of a composite key that has no property name, so "code" can resolve directly
		 * on such an entity.
		 */
		private Type typeOf(ClassMetadata meta, CompositeType component, String name) {
			if (component == null) {
				if (name.equals(meta.getIdentifierPropertyName())) {
					return meta.getIdentifierType();
				}
				for (int i = 0; i < meta.getPropertyNames().length; i++) {
					if (meta.getPropertyNames()[i].equals(name)) {
						return meta.getPropertyTypes()[i];
					}
				}
				if (meta.getIdentifierPropertyName() != null || !(meta.getIdentifierType() instanceof CompositeType)) {
					return null;
				}
				component = (CompositeType) meta.getIdentifierType();
			}
			String[] names = component.getPropertyNames();
			for (int i = 0; i < names.length; i++) {
				if (names[i].equals(name)) {
					return component.getSubtypes()[i];
				}
			}
			return null;
		}
	}
}
