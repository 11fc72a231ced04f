package su.obvaza.discountmanager;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import javax.sql.DataSource;

import org.springframework.jdbc.core.JdbcTemplate;

import ru.selnedor.cashadmin.LibActivator;
import su.obvaza.artixadmin.connection.ManagedDataSource;
import su.obvaza.artixadmin.connection.ObvazaAdminContextHolder;
import su.obvaza.artixadmin.connection.manager.DataSourceFactory;

/** A fresh dictionaries database with the shipped schema in MariaDB (127.0.0.1, yuki/yuki), open in Hibernate. */
public final class TestDictionaries {

	private TestDictionaries() {
	}

	public static JdbcTemplate create(String db) throws Exception {
		DataSourceFactory factory = new DataSourceFactory();
		JdbcTemplate server = new JdbcTemplate(factory.makeDataSource("yuki", "yuki", "127.0.0.1", "3306", ""));
		server.execute("drop database if exists " + db);
		server.execute("create database " + db);
		factory.resetDataSourceConnections(server.getDataSource());
		DataSource ds = factory.makeDataSource("yuki", "yuki", "127.0.0.1", "3306", db);
		JdbcTemplate jdbc = new JdbcTemplate(ds);
		String schema = new String(Files.readAllBytes(Paths.get("src/main/resources/schema/dictionaries.sql")),
				StandardCharsets.UTF_8);
		for (String sql : schema.replaceAll("(?m)^--.*$", "").split(";\\s*\n")) {
			if (!sql.trim().isEmpty()) {
				jdbc.execute(sql);
			}
		}
		ManagedDataSource managed = new ManagedDataSource();
		managed.put(db, ds);
		ObvazaAdminContextHolder.setConnectionId(db);
		LibActivator.getDefault().initialize(LibActivator.Db.DICTIONARY, managed, "yuki",
				jdbc.queryForInt("select version from migrate_version"));
		return jdbc;
	}
}
