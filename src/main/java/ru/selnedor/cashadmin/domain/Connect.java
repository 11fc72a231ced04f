/*
 * Holds the settings of one saved connection in memory; it is not a database entity. JAXB maps it
 * to a connect element through its public getter and setter pairs, since no accessor type is
 * declared, and the implicit no-argument constructor lets it be unmarshalled. The fields fall into
 * groups: the main address, port, login and password, a second MySQL host with its own
 * credentials, three connection switches, an acc* address and port set, the current marker and a
 * CSVersion value.
 */
package ru.selnedor.cashadmin.domain;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * Сохранённое соединение с кассой или кассовым сервером (хранится и экспортируется в XML).
 */
@XmlRootElement(name = "connect")
public class Connect implements Serializable {

	private static final long serialVersionUID = 1L;

	private String name;
	private String address;
	/**
	 * Ports are kept as strings, so whatever was typed or read from XML, including an empty or
	 * non-numeric value, is stored as is; nothing in this class parses or range-checks them.
	 */
	private String port;
	private String login;
	/**
	 * Held as given and written to XML with the other properties, so the export carries the
	 * password in whatever form it has here; the same holds for mysqlServerPassword.
	 */
	private String password;
	private String prefix;
	private String storeId;
	private String clusterId;
	private String rcpPort;
	private String httpPort;
	private String mysqlServerHost;
	private String mysqlServerLogin;
	private String mysqlServerPassword;
	/**
	 * Primitive flags default to false, so a connect element that lacks one of them unmarshals as
	 * false.
	 */
	private boolean mysqlServerSplitConnect;
	private boolean cashServerConnect;
	private boolean bonusServerConnect;
	private String accAddress;
	private String accAdminPort;
	private String accLogicPort;
	private String accTerminalId;
	/**
	 * Stored and exported like any other flag; nothing in this class clears it on other Connect
	 * objects, so keeping a single current entry is up to the caller.
	 */
	private boolean current;
	private CSVersion csVersion;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getPort() {
		return port;
	}

	public void setPort(String port) {
		this.port = port;
	}

	public String getLogin() {
		return login;
	}

	public void setLogin(String login) {
		this.login = login;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getPrefix() {
		return prefix;
	}

	public void setPrefix(String prefix) {
		this.prefix = prefix;
	}

	public String getStoreId() {
		return storeId;
	}

	public void setStoreId(String storeId) {
		this.storeId = storeId;
	}

	public String getClusterId() {
		return clusterId;
	}

	public void setClusterId(String clusterId) {
		this.clusterId = clusterId;
	}

	public String getRcpPort() {
		return rcpPort;
	}

	public void setRcpPort(String rcpPort) {
		this.rcpPort = rcpPort;
	}

	public String getHttpPort() {
		return httpPort;
	}

	public void setHttpPort(String httpPort) {
		this.httpPort = httpPort;
	}

	public String getMysqlServerHost() {
		return mysqlServerHost;
	}

	public void setMysqlServerHost(String mysqlServerHost) {
		this.mysqlServerHost = mysqlServerHost;
	}

	public String getMysqlServerLogin() {
		return mysqlServerLogin;
	}

	public void setMysqlServerLogin(String mysqlServerLogin) {
		this.mysqlServerLogin = mysqlServerLogin;
	}

	public String getMysqlServerPassword() {
		return mysqlServerPassword;
	}

	public void setMysqlServerPassword(String mysqlServerPassword) {
		this.mysqlServerPassword = mysqlServerPassword;
	}

	/** Базы кассового сервера на отдельном сервере MySQL (mysqlServerHost, mysqlServerLogin, mysqlServerPassword). */
	public boolean isMysqlServerSplitConnect() {
		return mysqlServerSplitConnect;
	}

	public void setMysqlServerSplitConnect(boolean mysqlServerSplitConnect) {
		this.mysqlServerSplitConnect = mysqlServerSplitConnect;
	}

	public boolean isCashServerConnect() {
		return cashServerConnect;
	}

	public void setCashServerConnect(boolean cashServerConnect) {
		this.cashServerConnect = cashServerConnect;
	}

	public boolean isBonusServerConnect() {
		return bonusServerConnect;
	}

	public void setBonusServerConnect(boolean bonusServerConnect) {
		this.bonusServerConnect = bonusServerConnect;
	}

	public String getAccAddress() {
		return accAddress;
	}

	public void setAccAddress(String accAddress) {
		this.accAddress = accAddress;
	}

	public String getAccAdminPort() {
		return accAdminPort;
	}

	public void setAccAdminPort(String accAdminPort) {
		this.accAdminPort = accAdminPort;
	}

	public String getAccLogicPort() {
		return accLogicPort;
	}

	public void setAccLogicPort(String accLogicPort) {
		this.accLogicPort = accLogicPort;
	}

	public String getAccTerminalId() {
		return accTerminalId;
	}

	public void setAccTerminalId(String accTerminalId) {
		this.accTerminalId = accTerminalId;
	}

	/** Последнее использованное соединение. */
	public boolean isCurrent() {
		return current;
	}

	public void setCurrent(boolean current) {
		this.current = current;
	}

	public CSVersion getCsVersion() {
		return csVersion;
	}

	public void setCsVersion(CSVersion csVersion) {
		this.csVersion = csVersion;
	}

	/**
	 * Returns the connection name for display, or null when no name has been set.
	 */
	@Override
	public String toString() {
		return name;
	}
}
