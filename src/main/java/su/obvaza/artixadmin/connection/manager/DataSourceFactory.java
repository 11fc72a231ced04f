package su.obvaza.artixadmin.connection.manager;

import javax.sql.DataSource;

import com.zaxxer.hikari.HikariConfig;
import com.zaxxer.hikari.HikariDataSource;

/**
 * Создаёт пулы соединений с MySQL-базами кассы или кассового сервера (драйвер MariaDB, HikariCP).
 */
public class DataSourceFactory {

	private static final String URL = "jdbc:mariadb://%s:%s/%s";

	public DataSourceFactory() {
	}

	public DataSource makeDataSource(String user, String password, String ip, String port, String dbName) {
		return makeDataSource(user, password, ip, port, dbName, false);
	}

	/**
	 * @param documents база документов: открывается при первом обращении (у категории магазинов её нет),
	 *                  остальные проверяются соединением сразу.
	 */
	public DataSource makeDataSource(String user, String password, String ip, String port, String dbName, boolean documents) {
		HikariConfig config = new HikariConfig();
		config.setDriverClassName("org.mariadb.jdbc.Driver");
		config.setJdbcUrl(String.format(URL, ip, port == null || port.isEmpty() ? "3306" : port, dbName == null ? "" : dbName));
		config.setUsername(user);
		config.setPassword(password);
		config.setPoolName((documents ? "documents-" : "dictionaries-") + dbName);
		config.setMinimumIdle(0);
		config.setMaximumPoolSize(5);
		config.setConnectionTimeout(10000);
		config.addDataSourceProperty("connectTimeout", "5000");
		if (documents) {
			HikariDataSource ds = new HikariDataSource();
			config.copyStateTo(ds);
			return ds;
		}
		return new HikariDataSource(config);
	}

	/** Закрывает соединения пула. */
	public void resetDataSourceConnections(DataSource dataSource) {
		if (dataSource instanceof HikariDataSource) {
			((HikariDataSource) dataSource).close();
		}
	}
}
