package su.obvaza.cashserver.rest.client;

/**
 * Хранит адрес кассового сервера по умолчанию и вызывающего для него (бин "restInvokerManager").
 */
public class RestInvokerManager {

	private final RestInvoker restInvoker = new RestInvoker();

	public RestInvokerManager() {
	}

	/** Адрес REST API: http://ip:port/ */
	public void setDefault(String ip, String port) {
		restInvoker.setBaseUrl("http://" + ip + ":" + port + "/");
	}

	public RestInvoker getRestInvoker() {
		return restInvoker;
	}
}
