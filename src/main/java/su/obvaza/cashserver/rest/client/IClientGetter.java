package su.obvaza.cashserver.rest.client;

/**
 * Даёт клиента REST API кассового сервера текущего подключения.
 */
public interface IClientGetter {

	RestClient getClient();
}
