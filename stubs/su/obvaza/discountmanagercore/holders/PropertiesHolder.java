// Stand-in for the discount manager core's su.obvaza.discountmanagercore.holders.PropertiesHolder (not rebuilt
// here): the settings of the bonus (accounting) server the program hands over on connecting. Nothing here calls
// the bonus server; the settings are only kept.
package su.obvaza.discountmanagercore.holders;

import java.util.Properties;

public enum PropertiesHolder {

	INSTANCE;

	private final Properties accountingProperties = new Properties();

	public void setAccountingProperty(String key, String value) {
		if (value == null) {
			accountingProperties.remove(key);
		} else {
			accountingProperties.setProperty(key, value);
		}
	}

	public String getAccountingProperty(String key) {
		return accountingProperties.getProperty(key);
	}
}
