/*
 * Typed wrapper that turns one REST directory path into list, get, add, edit and delete calls
 * through a shared RestInvoker. The item class and its array class are given by the caller, since
 * both are needed to read single and list responses.
 */
package su.obvaza.cashserver.rest.client;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Справочник кассового сервера: GET path (список), GET path/{id}, POST path (добавить),
 * PUT path/{id} (изменить),
 * DELETE path/{id} (удалить).
 */
public class DirectoryEntity<T> {

	private final RestInvoker invoker;
	private final String path;
	private final Class<T> type;
	/**
	 * Passed in because the array class cannot be obtained from T at runtime, and list responses
	 * are read as an array.
	 */
	private final Class<T[]> arrayType;

	public DirectoryEntity(RestInvoker invoker, String path, Class<T> type, Class<T[]> arrayType) {
		this.invoker = invoker;
		this.path = path;
		this.type = type;
		this.arrayType = arrayType;
	}

	public List<T> getList() {
		T[] list = invoker.invokeGet(path, arrayType);
		// A null response gives an empty list. The result is a new ArrayList, so callers can sort
		// and change it, unlike the fixed-size Arrays.asList view.
		return list == null ? new ArrayList<T>() : new ArrayList<T>(Arrays.asList(list));
	}

	public T get(String id) {
		return invoker.invokeGet(path + "/" + RestInvoker.encode(id), type);
	}

	public T add(T item) {
		return invoker.invokePost(path, item, type);
	}

	public void edit(String id, T item) {
		invoker.invokePut(path + "/" + RestInvoker.encode(id), item);
	}

	public void delete(String id) {
		invoker.invokeDelete(path + "/" + RestInvoker.encode(id));
	}
}
