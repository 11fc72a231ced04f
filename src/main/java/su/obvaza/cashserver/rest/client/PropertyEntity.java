package su.obvaza.cashserver.rest.client;

import su.obvaza.cashserver.core.cashregistry.domain.Property;

/**
 * Настройки кассового сервера: propertys/{key}.
 */
public class PropertyEntity {

	private final RestInvoker invoker;

	public PropertyEntity(RestInvoker invoker) {
		this.invoker = invoker;
	}

	/** Настройка по ключу; null, если её нет. */
	public Property get(String key) {
		return invoker.invokeGet("propertys/" + key, Property.class);
	}
}
