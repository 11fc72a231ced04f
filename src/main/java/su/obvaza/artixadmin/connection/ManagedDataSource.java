/*
 * Maps connection ids to data sources. The no-argument get reads the current id from
 * ObvazaAdminContextHolder, so its result follows whichever connection was last set there.
 */
package su.obvaza.artixadmin.connection;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.sql.DataSource;

/**
 * Источники данных по id соединения; get() отдаёт источник текущего соединения.
 */
public class ManagedDataSource {

	private final Map<String, DataSource> dataSources = new ConcurrentHashMap<String, DataSource>();

	public ManagedDataSource() {
	}

	public void put(String id, DataSource dataSource) {
		// A null source removes the entry instead of storing it, because ConcurrentHashMap rejects
		// null values and put would throw.
		if (dataSource == null) {
			dataSources.remove(id);
		} else {
			dataSources.put(id, dataSource);
		}
	}

	public DataSource get() {
		String id = ObvazaAdminContextHolder.getConnectionId();
		// The null id is checked first because ConcurrentHashMap.get throws on a null key.
		return id == null ? null : dataSources.get(id);
	}

	public DataSource get(String id) {
		return dataSources.get(id);
	}
}
