package ru.selnedor.cashadmin.dao;

import java.io.Serializable;
import java.util.Collection;
import java.util.List;

import ru.selnedor.cashadmin.excep.ExecuteQueryException;

/**
 * Доступ к таблице одной сущности.
 * input списков: null (все записи), ObvazaFilter&lt;T&gt; или сущность-образец (непустые свойства = условия).
 * Свойства можно задавать путём через точку ("group.groupname", "pk.code").
 * Чтение бросает непроверяемые исключения Hibernate, запись - ExecuteQueryException.
 */
public interface DaoInterface<T> {

	/** Класс сущности, с которым работает dao (для версионных семейств - подходящий версии базы). */
	Class<T> getPersistentClass();

	String getIdPropertyName();

	T get(Serializable id);

	List<T> getAll();

	/** Страница записей; max &lt;= 0 - без ограничения; sortProperty null - без сортировки. */
	List<T> getList(Object input, String sortProperty, boolean ascending, int first, int max);

	int getCount(Object input);

	/** Наибольшее значение свойства среди записей input (null, если записей нет). */
	Object getMax(String property, Object input);

	/** Значения свойства у записей, подходящих под образец. */
	List<?> getProjectionList(String property, T example) throws ExecuteQueryException;

	/** HQL-запрос; параметры позиционные: ?1, ?2 ... (params может быть null). */
	List<T> findByHQL(String hql, Object[] params);

	void save(T entity) throws ExecuteQueryException;

	void update(T entity) throws ExecuteQueryException;

	void saveOrUpdate(T entity) throws ExecuteQueryException;

	/** Сохраняет все записи в одной транзакции. */
	void saveOrUpdateAll(Collection<? extends T> entities) throws ExecuteQueryException;

	void delete(T entity) throws ExecuteQueryException;

	/** Перечитывает запись из базы. */
	void refresh(T entity) throws ExecuteQueryException;
}
