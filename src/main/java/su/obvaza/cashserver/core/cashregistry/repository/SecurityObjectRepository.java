/*
 * Reads and writes security objects through the securityobjects section of the REST API. Each call
 * takes a fresh client from IClientGetter, so it reaches the server of the connection in force at
 * that moment. Nothing is cached here.
 */
package su.obvaza.cashserver.core.cashregistry.repository;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;

import su.obvaza.cashserver.core.cashregistry.domain.SecurityObject;
import su.obvaza.cashserver.rest.client.IClientGetter;

/**
 * Объекты безопасности (дерево прав), хранятся на кассовом сервере.
 */
public class SecurityObjectRepository {

	@Autowired
	private IClientGetter clientGetter;

	public SecurityObjectRepository() {
	}

	public void setClientGetter(IClientGetter clientGetter) {
		this.clientGetter = clientGetter;
	}

	/** Добавляет объект или заменяет объект с тем же id. */
	public SecurityObject save(SecurityObject object) {
		// Returns the argument itself and drops the server's reply, so fields the server fills in
		// do not reach the caller.
		clientGetter.getClient().getSecurityObjectEntity().add(object);
		return object;
	}

	public SecurityObject findById(String id) {
		return clientGetter.getClient().getSecurityObjectEntity().get(id);
	}

	public List<SecurityObject> findAll() {
		// Gives an empty list when the server sends no body.
		return clientGetter.getClient().getSecurityObjectEntity().getList();
	}
}
