/*
 * Stand-in for the Artix cash server (Obvaza:CashServer) REST API, which no registry serves.
 * It answers, on 127.0.0.1, what the Yuki client (su.obvaza.cashserver.rest.client) asks, from
 * its own in-memory data seeded from standin-data.json:
 *   GET  /system/info                      version, buildNumber, buildDate, versionRest (no login)
 *   GET  /login                            the user of the HTTP Basic credentials with the server's own
 *                                          base prefix and MySQL account ("mysql"), 401 if wrong
 *   GET  /system/mode, /propertys/{key}, /cashtree
 *   GET|POST /webusers, /securityroles, /securityobjects; GET|PUT|DELETE .../{id}
 * Every call but /system/info needs HTTP Basic credentials of a web user.
 * Run: java -cp <jackson jars or the build classpath> su.obvaza.cashserver.standin.CashServerStandIn PORT [data.json]
 */
package su.obvaza.cashserver.standin;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Iterator;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public class CashServerStandIn {

	private static final ObjectMapper mapper = new ObjectMapper();

	private final ObjectNode data;

	private HttpServer server;

	public CashServerStandIn(ObjectNode data) {
		this.data = data;
	}

	/** Seed data: the given file, else standin-data.json beside this class on the class path. */
	public static ObjectNode load(String path) throws IOException {
		if (path != null) {
			return (ObjectNode) mapper.readTree(new File(path));
		}
		try (InputStream in = CashServerStandIn.class.getResourceAsStream("standin-data.json")) {
			if (in != null) {
				return (ObjectNode) mapper.readTree(in);
			}
		}
		return (ObjectNode) mapper.readTree(new File("stubs/su/obvaza/cashserver/standin/standin-data.json"));
	}

	public void start(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", this::handle);
		server.start();
	}

	public void stop() {
		server.stop(0);
	}

	public int getPort() {
		return server.getAddress().getPort();
	}

	private synchronized void handle(HttpExchange ex) throws IOException {
		try {
			String[] path = ex.getRequestURI().getRawPath().replaceAll("^/+|/+$", "").split("/", 2);
			String id = path.length > 1 ? URLDecoder.decode(path[1], "UTF-8") : null;
			String method = ex.getRequestMethod();
			if ("system".equals(path[0]) && "info".equals(id)) {
				send(ex, 200, data.get("info"));
				return;
			}
			ObjectNode user = authenticate(ex);
			if (user == null) {
				send(ex, 401, null);
			} else if ("login".equals(path[0])) {
				send(ex, 200, expandUser(user).setAll((ObjectNode) data.get("mysql")));
			} else if ("system".equals(path[0]) && "mode".equals(id)) {
				send(ex, 200, data.get("mode"));
			} else if ("propertys".equals(path[0]) && id != null) {
				JsonNode value = data.path("properties").get(id);
				send(ex, value == null ? 404 : 200, value == null ? null : mapper.createObjectNode().put("key", id).put("value", value.asText()));
			} else if ("cashtree".equals(path[0])) {
				send(ex, 200, data.get("cashtree"));
			} else if (data.get(path[0]) instanceof ArrayNode) {
				directory(ex, path[0], (ArrayNode) data.get(path[0]), id, method);
			} else {
				send(ex, 404, null);
			}
		} catch (RuntimeException e) {
			e.printStackTrace();
			send(ex, 500, null);
		}
	}

	/** list / get / add / edit / delete of a directory whose records are keyed by "name" (or "id"). */
	private void directory(HttpExchange ex, String name, ArrayNode list, String id, String method) throws IOException {
		String key = "securityobjects".equals(name) ? "id" : "name";
		int index = id == null ? -1 : indexOf(list, key, id);
		if ("GET".equals(method)) {
			if (id == null) {
				ArrayNode result = mapper.createArrayNode();
				for (JsonNode item : list) {
					result.add("webusers".equals(name) ? expandUser((ObjectNode) item) : item);
				}
				send(ex, 200, result);
			} else if (index < 0) {
				send(ex, 404, null);
			} else {
				send(ex, 200, "webusers".equals(name) ? expandUser((ObjectNode) list.get(index)) : list.get(index));
			}
		} else if ("POST".equals(method)) {
			ObjectNode item = (ObjectNode) mapper.readTree(ex.getRequestBody());
			int old = indexOf(list, key, item.path(key).asText());
			if (old >= 0 && !"id".equals(key)) {
				send(ex, 409, null);
				return;
			}
			if (old >= 0) {
				list.set(old, store(name, item));
			} else {
				list.add(store(name, item));
			}
			send(ex, 200, item);
		} else if ("PUT".equals(method) && index >= 0) {
			list.set(index, store(name, (ObjectNode) mapper.readTree(ex.getRequestBody())));
			send(ex, 200, null);
		} else if ("DELETE".equals(method) && index >= 0) {
			list.remove(index);
			send(ex, 200, null);
		} else {
			send(ex, 404, null);
		}
	}

	/** A user keeps only the names of its roles; the roles are read from securityroles. */
	private ObjectNode store(String name, ObjectNode item) {
		if ("webusers".equals(name) && item.get("securityRoles") instanceof ArrayNode) {
			ArrayNode roles = mapper.createArrayNode();
			for (JsonNode role : item.get("securityRoles")) {
				roles.addObject().put("name", role.path("name").asText());
			}
			item.set("securityRoles", roles);
		}
		return item;
	}

	private ObjectNode expandUser(ObjectNode user) {
		ObjectNode result = user.deepCopy();
		ArrayNode roles = result.putArray("securityRoles");
		ArrayNode all = (ArrayNode) data.get("securityroles");
		for (JsonNode role : user.path("securityRoles")) {
			int i = indexOf(all, "name", role.path("name").asText());
			if (i >= 0) {
				roles.add(all.get(i));
			}
		}
		return result;
	}

	private ObjectNode authenticate(HttpExchange ex) {
		String header = ex.getRequestHeaders().getFirst("Authorization");
		if (header == null || !header.startsWith("Basic ")) {
			return null;
		}
		String[] credentials = new String(Base64.getDecoder().decode(header.substring(6).trim()), StandardCharsets.UTF_8).split(":", 2);
		ArrayNode users = (ArrayNode) data.get("webusers");
		int i = indexOf(users, "name", credentials[0]);
		if (i < 0 || credentials.length < 2 || !credentials[1].equals(users.get(i).path("password").asText())) {
			return null;
		}
		return (ObjectNode) users.get(i);
	}

	private static int indexOf(ArrayNode list, String key, String value) {
		int i = 0;
		for (Iterator<JsonNode> it = list.elements(); it.hasNext(); i++) {
			if (value.equals(it.next().path(key).asText())) {
				return i;
			}
		}
		return -1;
	}

	private static void send(HttpExchange ex, int status, JsonNode body) throws IOException {
		byte[] bytes = body == null ? new byte[0] : mapper.writeValueAsBytes(body);
		ex.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
		if (status == 401) {
			ex.getResponseHeaders().set("WWW-Authenticate", "Basic realm=\"cashserver\"");
		}
		ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(bytes);
		}
	}

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8090;
		CashServerStandIn standIn = new CashServerStandIn(load(args.length > 1 ? args[1] : null));
		standIn.start(port);
		System.out.println("Cash server stand-in on http://127.0.0.1:" + port + "/");
	}
}
