package ru.selnedor.cashadmin;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.stream.Collectors;

import org.mariadb.jdbc.MariaDbDataSource;
import org.springframework.jdbc.core.JdbcTemplate;

import ru.selnedor.cashadmin.dao.DaoFactory;
import su.obvaza.artixadmin.connection.ManagedDataSource;
import su.obvaza.artixadmin.connection.ObvazaAdminContextHolder;

/** Test databases in the local MariaDB (127.0.0.1:3306, yuki/yuki), made fresh from the shipped schema. */
public final class TestDatabases {

	private static final String URL = "jdbc:mariadb://127.0.0.1:3306/";

	private TestDatabases() {
	}

	/** A fresh database db with the schema "dictionaries" or "documents", as the data source of connectionId. */
	public static ManagedDataSource load(String db, String schema, String connectionId) throws Exception {
		try (Connection c = DriverManager.getConnection(URL, "yuki", "yuki"); Statement st = c.createStatement();
				InputStream in = TestDatabases.class.getResourceAsStream("/schema/" + schema + ".sql")) {
			// Dropping and recreating gives an empty database on every call. db is placed into the
			// SQL unquoted, so it must be a bare identifier.
			st.execute("drop database if exists " + db);
			st.execute("create database " + db);
			st.execute("use " + db);
			// "--" lines are removed before splitting, so a ';' inside such a comment cannot cut a
			// statement. A "--" after leading spaces is kept.
			String sql = new String(in.readAllBytes(), StandardCharsets.UTF_8).lines()
					.filter(l -> !l.startsWith("--")).collect(Collectors.joining("\n"));
			// Splitting on ';' means no statement in the schema may contain ';' inside a literal.
			for (String s : sql.split(";")) {
				// Skips the empty piece after the last ';'.
				if (!s.isBlank()) {
					st.execute(s);
				}
			}
		}
		ManagedDataSource managed = new ManagedDataSource();
		// The database name is in the URL, so the data source always uses this database regardless
		// of the "use" above.
		managed.put(connectionId, new MariaDbDataSource(URL + db + "?user=yuki&password=yuki"));
		return managed;
	}

	/** A fresh dictionaries database db, open in Hibernate as the current connection. */
	public static JdbcTemplate dictionaries(String db) throws Exception {
		ManagedDataSource managed = load(db, "dictionaries", db);
		// managed.get() below picks the data source by the current connection id, so the id is set
		// first.
		ObvazaAdminContextHolder.setConnectionId(db);
		LibActivator.getDefault().initialize(LibActivator.Db.DICTIONARY, managed, "test", 210);
		// Done after initialize, as in DaoFactoryTest, so DAOs are made against the new database.
		DaoFactory.clearModels();
		return new JdbcTemplate(managed.get());
	}
}
