/*
 * Checks the beans ServiceUtils.getBeanByClass returns for a null first argument. Repeated lookups
 * by class give the same instance. Two names of one class give two different beans. The looked-up
 * SecurityObjectManager has its securityObjectRepository field filled.
 */
package su.obvaza.yuki.bundle;

import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.lang.reflect.Field;

import org.junit.jupiter.api.Test;

import ru.selnedor.artixadmin.SecurityObjectManager;
import su.obvaza.artixadmin.connection.ManagedDataSource;
import su.obvaza.artixadmin.connection.manager.DataSourceFactory;

/** The program's beans of META-INF/spring/beans.xml: by class, by name, created once, wired. */
class ServiceUtilsTest {

	@Test
	void findsBeansByClassAndByName() throws Exception {
		assertSame(ServiceUtils.getBeanByClass(null, DataSourceFactory.class), ServiceUtils.getBeanByClass(null, DataSourceFactory.class));
		ManagedDataSource dictionaries = ServiceUtils.getBeanByClass(null, ManagedDataSource.class, "dataSource");
		assertSame(dictionaries, ServiceUtils.getBeanByClass(null, ManagedDataSource.class, "dataSource"));
		assertNotSame(dictionaries, ServiceUtils.getBeanByClass(null, ManagedDataSource.class, "documentsDataSource"));

		Object manager = ServiceUtils.getBeanByClass(null, SecurityObjectManager.class);
		// getDeclaredField finds only fields declared on manager's own runtime class, and
		// setAccessible lets it be read whatever its access; renaming the field makes this throw
		// NoSuchFieldException.
		Field repository = manager.getClass().getDeclaredField("securityObjectRepository");
		repository.setAccessible(true);
		assertNotNull(repository.get(manager), "@Autowired repository");
	}
}
