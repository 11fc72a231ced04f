/*
 * Plain key and value setting of the cash server, filled from JSON with unknown fields ignored. It
 * defines no equality, so two settings with the same key are still distinct objects.
 */
package su.obvaza.cashserver.core.cashregistry.domain;

import java.io.Serializable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Настройка кассового сервера (ключ - значение).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Property implements Serializable {

	private static final long serialVersionUID = 1L;

	private String key;

	private String value;

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
