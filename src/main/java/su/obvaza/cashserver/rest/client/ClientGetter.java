/*
 * Builds a new RestClient on every getClient call, around whichever invoker RestInvokerManager
 * returns at that moment. A caller therefore always gets the current invoker.
 */
package su.obvaza.cashserver.rest.client;

import org.springframework.beans.factory.annotation.Autowired;

/**
 * Клиент на адресе по умолчанию менеджера RestInvokerManager (бин "clientGetter").
 */
public class ClientGetter implements IClientGetter {

	@Autowired
	private RestInvokerManager restInvokerManager;

	public ClientGetter() {
	}

	public void setRestInvokerManager(RestInvokerManager restInvokerManager) {
		this.restInvokerManager = restInvokerManager;
	}

	@Override
	public RestClient getClient() {
		return new RestClient(restInvokerManager.getRestInvoker());
	}
}
