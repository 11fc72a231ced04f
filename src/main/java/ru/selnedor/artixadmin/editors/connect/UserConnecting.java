package ru.selnedor.artixadmin.editors.connect;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import ru.selnedor.cashadmin.domain.Connect;

import su.obvaza.artixadmin.connection.ObvazaAdminContextHolder;
import su.obvaza.cashserver.core.cashregistry.domain.WebUser;
import su.obvaza.cashserver.rest.client.RestInvokerManager;
import su.obvaza.yuki.directory.GuiActivator;

/**
 * Вход пользователя.
 * <p>
 * Кассовый сервер: имя и пароль проверяет сервер (REST), он же возвращает роли и логин MySQL.
 * Касса: учётных записей у кассы нет, базы открываются логином MySQL соединения; пользователь
 * несёт только имя (и пароль), под которым работает программа.
 */
public final class UserConnecting {

	private static final Logger log = LoggerFactory.getLogger(UserConnecting.class);

	private UserConnecting() {
	}

	/** Направляет клиента кассового сервера на адрес соединения. */
	public static void initAuth(Connect connect) {
		getRestInvokerManager().setDefault(connect.getAddress(), connect.getHttpPort());
	}

	/**
	 * @return пользователь или null, если вход не удался
	 */
	public static WebUser auth(String name, String password) {
		if (StringUtils.isBlank(name)) {
			return null;
		}
		if (!ObvazaAdminContextHolder.isCashserver()) {
			return new WebUser(name, password);
		}
		try {
			WebUser webUser = getRestInvokerManager().getRestInvoker().login(name, password);
			if (webUser != null && webUser.getPassword() == null) {
				webUser.setPassword(password);
			}
			return webUser;
		} catch (RuntimeException e) {
			log.error("login to cash server failed: " + e.getMessage(), e);
			return null;
		}
	}

	private static RestInvokerManager getRestInvokerManager() {
		return GuiActivator.getDefault().getBeanByClass(RestInvokerManager.class);
	}
}
