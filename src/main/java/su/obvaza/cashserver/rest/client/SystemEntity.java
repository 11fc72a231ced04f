package su.obvaza.cashserver.rest.client;

import org.springframework.ui.ModelMap;

import su.obvaza.cashserver.core.cashregistry.domain.CashServerMode;

/**
 * Системные сведения кассового сервера.
 */
public class SystemEntity {

	private final RestInvoker invoker;

	public SystemEntity(RestInvoker invoker) {
		this.invoker = invoker;
	}

	/** version, buildNumber, buildDate, versionRest. */
	public ModelMap getInfo() {
		return invoker.invokeGet("system/info", ModelMap.class);
	}

	/** Место сервера в иерархии (центральный, МКС). */
	public CashServerMode getMode() {
		return invoker.invokeGet("system/mode", CashServerMode.class);
	}
}
