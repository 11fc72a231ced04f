/*
 * Checks that a DataSource made by DataSourceFactory reaches the database. The source is
 * registered in a ManagedDataSource under "c1" and that id is made current. A select 1 through the
 * managed source must return 1, and then the factory's connections are reset.
 */
package su.obvaza.artixadmin.connection;

import static org.junit.jupiter.api.Assertions.assertEquals;

import javax.sql.DataSource;

import org.junit.jupiter.api.Test;
import org.springframework.jdbc.core.JdbcTemplate;

import su.obvaza.artixadmin.connection.manager.DataSourceFactory;

class DataSourceFactoryTest {

	@Test
	void reachesMariaDb() {
		DataSourceFactory factory = new DataSourceFactory();
		DataSource dataSource = factory.makeDataSource("yuki", "yuki", "127.0.0.1", "3306", "", true);
		ManagedDataSource managed = new ManagedDataSource();
		managed.put("c1", dataSource);
		// managed.get() resolves through the current connection id, so it must match the key given
		// to put.
		ObvazaAdminContextHolder.setConnectionId("c1");
		assertEquals(1, new JdbcTemplate(managed.get()).queryForInt("select 1"));
		factory.resetDataSourceConnections(dataSource);
	}
}
