/*
 * Entry point to the cash server REST sections, which all share one RestInvoker. Every getter
 * builds a new section object and keeps none. The three directory getters bind a path, an item
 * class and an array class for DirectoryEntity.
 */
package su.obvaza.cashserver.rest.client;

import su.obvaza.cashserver.core.cashregistry.domain.SecurityObject;
import su.obvaza.cashserver.core.cashregistry.domain.SecurityRole;
import su.obvaza.cashserver.core.cashregistry.domain.WebUser;

/**
 * Разделы REST API кассового сервера.
 */
public class RestClient {

	private final RestInvoker invoker;

	public RestClient(RestInvoker invoker) {
		this.invoker = invoker;
	}

	public SystemEntity getSystemEntity() {
		return new SystemEntity(invoker);
	}

	public PropertyEntity getPropertyEntity() {
		return new PropertyEntity(invoker);
	}

	/** Пользователи: webusers[/name]. */
	public DirectoryEntity<WebUser> getWebUserEntity() {
		return new DirectoryEntity<WebUser>(invoker, "webusers", WebUser.class, WebUser[].class);
	}

	/** Роли: securityroles[/name]. */
	public DirectoryEntity<SecurityRole> getSecurityRoleEntity() {
		return new DirectoryEntity<SecurityRole>(invoker, "securityroles", SecurityRole.class, SecurityRole[].class);
	}

	/** Объекты безопасности (дерево прав): securityobjects[/id]. */
	public DirectoryEntity<SecurityObject> getSecurityObjectEntity() {
		return new DirectoryEntity<SecurityObject>(invoker, "securityobjects", SecurityObject.class, SecurityObject[].class);
	}

	/**
	 * Raw invoker for calls that have no section wrapper, such as the cashtree GET in TreeModel.
	 */
	public RestInvoker getInvoker() {
		return invoker;
	}
}
