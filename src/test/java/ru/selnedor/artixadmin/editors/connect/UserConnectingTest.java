/*
 * Starts a JDK HttpServer on a free local port. Its /login answers 200 with a JSON user only for
 * Basic credentials admin:secret, and 401 for anything else. UserConnecting is pointed at it
 * through a cash-server Connect: a wrong password must give null, and the right one a WebUser
 * whose mysqlLogin comes from that JSON. The cash-server flag is set before initAuth and reset in
 * finally.
 */
package ru.selnedor.artixadmin.editors.connect;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

import org.junit.jupiter.api.Test;

import com.sun.net.httpserver.HttpServer;

import ru.selnedor.cashadmin.domain.Connect;

import su.obvaza.artixadmin.connection.ObvazaAdminContextHolder;
import su.obvaza.cashserver.core.cashregistry.domain.WebUser;

class UserConnectingTest {

	@Test
	void cashServerLoginFailsWithWrongPassword() throws Exception {
		// сервер, знающий одного пользователя admin/secret
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		// The handler compares whole header strings, so a different scheme or encoding gets 401.
		String right = "Basic " + Base64.getEncoder().encodeToString("admin:secret".getBytes(StandardCharsets.UTF_8));
		server.createContext("/login", exchange -> {
			boolean ok = right.equals(exchange.getRequestHeaders().getFirst("Authorization"));
			byte[] body = ok ? "{\"name\":\"admin\",\"mysqlLogin\":\"yuki\"}".getBytes(StandardCharsets.UTF_8) : new byte[0];
			exchange.getResponseHeaders().set("Content-Type", "application/json");
			// A length of -1 sends no body with the 401; for 200 the exact byte count is declared.
			exchange.sendResponseHeaders(ok ? 200 : 401, ok ? body.length : -1);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		try {
			Connect connect = new Connect();
			connect.setAddress("127.0.0.1");
			// Port 0 at creation lets the system pick a port, so the real one is read back here.
			connect.setHttpPort(String.valueOf(server.getAddress().getPort()));
			connect.setCashServerConnect(true);
			ObvazaAdminContextHolder.setCashserver(true);
			UserConnecting.initAuth(connect);

			assertNull(UserConnecting.auth("admin", "wrong"));
			WebUser user = UserConnecting.auth("admin", "secret");
			assertEquals("yuki", user.getMysqlLogin());
		} finally {
			server.stop(0);
			ObvazaAdminContextHolder.setCashserver(false);
		}
	}
}
