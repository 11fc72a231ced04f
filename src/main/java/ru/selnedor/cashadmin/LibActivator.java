/*
 * Builds and holds one Hibernate session factory per cash database, using connections from
 * ManagedDataSource beans that follow the program's current connection. It also records the
 * dictionary and document schema versions that ActualClassResolver reads. initialize closes open
 * sessions and the old factory before building a new one. The entity list comes from the resolver,
 * so each versioned family contributes only its matching variant. getSessionFactory throws until
 * initialize has succeeded for that database. Factory access and rebuilds are synchronized on this
 * instance.
 */
package ru.selnedor.cashadmin;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import javax.sql.DataSource;

import org.hibernate.SessionFactory;
import org.hibernate.boot.MetadataSources;
import org.hibernate.boot.registry.StandardServiceRegistry;
import org.hibernate.boot.registry.StandardServiceRegistryBuilder;
import org.hibernate.cfg.AvailableSettings;
import org.hibernate.dialect.MySQL57Dialect;
import org.hibernate.engine.jdbc.connections.spi.ConnectionProvider;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import ru.selnedor.cashadmin.dao.SessionManager;
import su.obvaza.artixadmin.connection.ManagedDataSource;
import su.obvaza.artixadmin.connection.ObvazaAdminContextHolder;
import su.obvaza.yuki.bundle.ServiceUtils;

/**
 * Библиотека базы кассы: фабрики сессий Hibernate баз dictionaries и documents
 * (на источниках данных текущего соединения из бинов ManagedDataSource) и их версии.
 */
public class LibActivator {

	private static final Logger log = LoggerFactory.getLogger(LibActivator.class);

	/** Базы кассы и имена бинов ManagedDataSource, дающих их источники данных. */
	public enum Db {
		/**
		 * Each constant names the ManagedDataSource bean that initialize looks up for that
		 * database.
		 */
		DICTIONARY("dataSource"), DOCUMENT("documentsDataSource"), DICTIONARY_ALL("dataSourceDBAll"),
		DICTIONARY_CATEGORY("dataSourceCategory");

		private final String beanName;

		Db(String beanName) {
			this.beanName = beanName;
		}

		public String getBeanName() {
			return beanName;
		}
	}

	/**
	 * Volatile singleton returned by getDefault. startSilent can replace it.
	 */
	private static volatile LibActivator plugin = new LibActivator();

	/**
	 * Holds at most one factory per database. A failed or source-less initialize leaves no entry
	 * for that database.
	 */
	private final Map<Db, SessionFactory> factories = new EnumMap<Db, SessionFactory>(Db.class);

	/**
	 * Starts at 0, and only initialize for DICTIONARY changes it; DOCUMENT has its own field
	 * below.
	 */
	private Integer dictionaryVersion = 0;

	private Integer documentVersion = 0;

	/**
	 * The resolver keeps a reference to this instance and reads the stored versions from it.
	 */
	private final ActualClassResolver actualClassResolver = new ActualClassResolver(this);

	public static LibActivator getDefault() {
		return plugin;
	}

	/** Запуск без OSGi и без соединения (примеры разработчика): этот экземпляр становится getDefault(), фабрик сессий нет. */
	public void startSilent() {
		log.info("start silent");
		// Makes this instance the one getDefault returns, without building any factory.
		plugin = this;
	}

	public void initializeDictionary(String user, Integer version) {
		initialize(Db.DICTIONARY, user, version);
	}

	public void initializeDocument(String user, Integer version) {
		initialize(Db.DOCUMENT, user, version);
	}

	public void initializeDictionaryAll(String user, Integer version) {
		initialize(Db.DICTIONARY_ALL, user, version);
	}

	public void initializeDictionaryCategory(String user, Integer version) {
		initialize(Db.DICTIONARY_CATEGORY, user, version);
	}

	private void initialize(Db db, String user, Integer version) {
		// Looks the data source bean up by the enum's bean name.
		initialize(db, ServiceUtils.getBeanByClass(null, ManagedDataSource.class, db.getBeanName()), user, version);
	}

	/**
	 * Строит фабрику сессий базы db для классов, подходящих версии version. Соединения берутся
	 * из source для соединения, текущего в момент запроса. Без источника данных фабрика не строится.
	 */
	public synchronized void initialize(Db db, ManagedDataSource source, String user, Integer version) {
		log.info("initialize {} version {} user {}", db, version, user);
		// A null version counts as 0.
		int v = version == null ? 0 : version;
		// Only DICTIONARY and DOCUMENT record a version. DICTIONARY_ALL and DICTIONARY_CATEGORY
		// build their classes for the given version without storing it.
		if (db == Db.DICTIONARY) {
			dictionaryVersion = v;
		} else if (db == Db.DOCUMENT) {
			documentVersion = v;
		}
		// Sessions are closed before the old factory is closed.
		SessionManager.closeAll();
		SessionFactory old = factories.remove(db);
		if (old != null) {
			old.close();
		}
		// The old factory is already gone at this point, so a missing source leaves the database
		// without a factory, while its version stays recorded.
		if (source == null || source.get() == null) {
			log.info("no data source for {}", db);
			return;
		}
		// MySQL 5.7 dialect, no JDBC metadata probing at boot, globally quoted identifiers except
		// in column definitions, and no validation. SQL logging follows the system property
		// yuki.show_sql, which defaults to false.
		StandardServiceRegistry registry = new StandardServiceRegistryBuilder()
				.applySetting(AvailableSettings.DIALECT, MySQL57Dialect.class.getName())
				.applySetting("hibernate.temp.use_jdbc_metadata_defaults", "false")
				.applySetting(AvailableSettings.GLOBALLY_QUOTED_IDENTIFIERS, "true")
				.applySetting(AvailableSettings.GLOBALLY_QUOTED_IDENTIFIERS_SKIP_COLUMN_DEFINITIONS, "true")
				.applySetting(AvailableSettings.JPA_VALIDATION_MODE, "none")
				.applySetting(AvailableSettings.SHOW_SQL, System.getProperty("yuki.show_sql", "false"))
				.addService(ConnectionProvider.class, new ManagedConnectionProvider(source))
				.build();
		try {
			MetadataSources sources = new MetadataSources(registry);
			// getAnnotatedClasses treats every Db other than DOCUMENT as a dictionary base.
			for (Class<?> clazz : getAnnotatedClasses(db, v)) {
				sources.addAnnotatedClass(clazz);
			}
			factories.put(db, sources.buildMetadata().buildSessionFactory());
		} catch (RuntimeException e) {
			// On a build failure the registry is destroyed and the exception rethrown, so no
			// factory is stored.
			StandardServiceRegistryBuilder.destroy(registry);
			throw e;
		}
	}

	/** Классы сущностей базы: для версионных семейств - только класс, подходящий версии. */
	public List<Class<?>> getAnnotatedClasses(Db db, int version) {
		// The version passed in selects the family variants, and the cash-server flag selects
		// between the server and cash variants.
		return actualClassResolver.getAnnotatedClasses(db == Db.DOCUMENT, version, ObvazaAdminContextHolder.isCashserver());
	}

	public Integer getDictionaryVersion() {
		return dictionaryVersion;
	}

	public Integer getDocumentVersion() {
		return documentVersion;
	}

	/** Фабрика сессий базы, где живёт класс (domain.docs - documents, прочие - dictionaries). */
	public SessionFactory getSessionFactory(Class<?> clazz) {
		// For example, a class in ru.selnedor.cashadmin.domain.docs maps to DOCUMENT, and any
		// other class maps to DICTIONARY.
		return getSessionFactory(ActualClassResolver.isDocument(clazz) ? Db.DOCUMENT : Db.DICTIONARY);
	}

	public synchronized SessionFactory getSessionFactory(Db db) {
		SessionFactory factory = factories.get(db);
		if (factory == null) {
			// Thrown when initialize has not run for this database or did not produce a factory.
			throw new IllegalStateException("Hibernate session factory " + db + " is not initialized");
		}
		return factory;
	}

	/** Закрывает открытые сессии после переподключения. */
	public void clearModels() {
		SessionManager.closeAll();
	}

	public ActualClassResolver getActualClassResolver() {
		return actualClassResolver;
	}

	/** Соединения из источника данных текущего соединения программы. */
	private static final class ManagedConnectionProvider implements ConnectionProvider {

		private static final long serialVersionUID = 1L;

		/**
		 * transient, so it is not written when the provider is serialized.
		 */
		private final transient ManagedDataSource source;

		ManagedConnectionProvider(ManagedDataSource source) {
			this.source = source;
		}

		@Override
		public Connection getConnection() throws SQLException {
			// The data source is read again for each connection, so the provider follows a change
			// of the current connection without rebuilding the factory.
			DataSource dataSource = source.get();
			if (dataSource == null) {
				// Fails with the current connection id when that connection has no data source.
				throw new SQLException("No data source for connection " + ObvazaAdminContextHolder.getConnectionId());
			}
			return dataSource.getConnection();
		}

		@Override
		public void closeConnection(Connection connection) throws SQLException {
			connection.close();
		}

		@Override
		public boolean supportsAggressiveRelease() {
			// Connections are not released aggressively between statements.
			return false;
		}

		@Override
		@SuppressWarnings("rawtypes")
		public boolean isUnwrappableAs(Class unwrapType) {
			return false;
		}

		@Override
		public <T> T unwrap(Class<T> unwrapType) {
			// Unwrapping is unsupported, consistent with isUnwrappableAs returning false.
			throw new UnsupportedOperationException();
		}
	}
}
