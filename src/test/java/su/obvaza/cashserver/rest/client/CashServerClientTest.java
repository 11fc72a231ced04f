/*
 * Runs the REST client against a CashServerStandIn that is started once for the class from JSON
 * data. The tests check login, role assignment, system info and the shop tree. One
 * RestInvokerManager pointing at the server's port backs one ClientGetter, and both are shared by
 * all tests. A login made in one test may therefore still be in force in another.
 */
package su.obvaza.cashserver.rest.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.springframework.ui.ModelMap;

import su.obvaza.cashserver.cashtree.domain.Group;
import su.obvaza.cashserver.cashtree.model.TreeModel;
import su.obvaza.cashserver.core.cashregistry.domain.WebUser;
import su.obvaza.cashserver.standin.CashServerStandIn;

class CashServerClientTest {

	private static CashServerStandIn server;
	private static final RestInvokerManager manager = new RestInvokerManager();
	private static final ClientGetter clientGetter = new ClientGetter();

	@BeforeAll
	static void start() throws Exception {
		server = new CashServerStandIn(CashServerStandIn.load("stubs/su/obvaza/cashserver/standin/standin-data.json"));
		// Port 0 lets the server pick a free port, which is read back with getPort.
		server.start(0);
		manager.setDefault("127.0.0.1", String.valueOf(server.getPort()));
		clientGetter.setRestInvokerManager(manager);
	}

	@AfterAll
	static void stop() {
		server.stop();
	}

	@Test
	void login() {
		// A wrong password yields null rather than an exception.
		assertNull(manager.getRestInvoker().login("operator", "wrong"));
		WebUser user = manager.getRestInvoker().login("operator", "operator");
		assertEquals("yuki", user.getMysqlLogin());
		assertEquals(4, user.getSecurityRoles().get(0).getPermissions().size());
	}

	@Test
	void roleAssignment() {
		// Logs in as admin before the client changes users.
		manager.getRestInvoker().login("admin", "admin");
		RestClient client = clientGetter.getClient();
		WebUser cashier = new WebUser("cashier", "cashier");
		client.getWebUserEntity().add(cashier);
		// The role is fetched by name from the server and added to the new user. The user is then
		// saved again with edit.
		cashier.getSecurityRoles().add(client.getSecurityRoleEntity().get("Оператор"));
		client.getWebUserEntity().edit("cashier", cashier);

		// Logging in as cashier shows the role took effect: the user carries the same 4
		// permissions seen for operator.
		WebUser user = manager.getRestInvoker().login("cashier", "cashier");
		assertEquals("yuki", user.getMysqlLogin());
		assertEquals(4, user.getSecurityRoles().get(0).getPermissions().size());
	}

	@Test
	void systemInfo() {
		ModelMap info = clientGetter.getClient().getSystemEntity().getInfo();
		assertEquals("406", info.get("buildNumber"));
		// versionRest comes back as a number, while buildNumber comes back as a string.
		assertEquals(200, info.get("versionRest"));
	}

	@Test
	void shopTree() {
		manager.getRestInvoker().login("admin", "admin");
		TreeModel model = new TreeModel();
		model.setClientGetter(clientGetter);
		// 3 shops, and 3 children under the first root group, as given by the server's JSON data.
		assertEquals(3, model.getShops().size());
		Group root = (Group) model.getRootGroups(null).get(0);
		assertEquals(3, model.getChildren(root).size());
	}
}
