/*
 * Cash server user account with its roles, the MySQL login and the cluster it belongs to. Equality
 * and hash use only the name, so changing the password, roles or other fields does not change
 * which user it is. A user with a null name equals nothing. Bean validation requires a name of 1
 * to 100 characters.
 */
package su.obvaza.cashserver.core.cashregistry.domain;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Пользователь кассового сервера (веб-пользователь) с ролями и данными подключения к MySQL.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class WebUser implements Serializable {

	private static final long serialVersionUID = 1L;

	@NotNull
	@Size(min = 1, max = 100)
	private String name;

	private String password;

	/**
	 * Starts empty. The getter returns this live list, and the setter replaces the reference.
	 */
	private List<SecurityRole> securityRoles = new ArrayList<SecurityRole>();

	private String basePrefix;

	private String mysqlLogin;

	private String mysqlPassword;

	/**
	 * The shops view filters tree roots by this value. When it is null, roots of every cluster are
	 * shown.
	 */
	private String clusterId;

	private String deptCode;

	public WebUser() {
	}

	public WebUser(String name, String password) {
		this.name = name;
		this.password = password;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public List<SecurityRole> getSecurityRoles() {
		return securityRoles;
	}

	public void setSecurityRoles(List<SecurityRole> securityRoles) {
		this.securityRoles = securityRoles;
	}

	public String getBasePrefix() {
		return basePrefix;
	}

	public void setBasePrefix(String basePrefix) {
		this.basePrefix = basePrefix;
	}

	public String getMysqlLogin() {
		return mysqlLogin;
	}

	public void setMysqlLogin(String mysqlLogin) {
		this.mysqlLogin = mysqlLogin;
	}

	public String getMysqlPassword() {
		return mysqlPassword;
	}

	public void setMysqlPassword(String mysqlPassword) {
		this.mysqlPassword = mysqlPassword;
	}

	public String getClusterId() {
		return clusterId;
	}

	public void setClusterId(String clusterId) {
		this.clusterId = clusterId;
	}

	public String getDeptCode() {
		return deptCode;
	}

	public void setDeptCode(String deptCode) {
		this.deptCode = deptCode;
	}

	@Override
	public int hashCode() {
		return name == null ? 0 : name.hashCode();
	}

	@Override
	public boolean equals(Object obj) {
		return obj instanceof WebUser && name != null && name.equals(((WebUser) obj).name);
	}

	@Override
	public String toString() {
		// Returns the name, or null when it is not set.
		return name;
	}
}
