package su.obvaza.cashserver.core.cashregistry.domain;

import java.io.Serializable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Режим кассового сервера: его место в иерархии (центральный, МКС) и его id.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CashServerMode implements Serializable {

	private static final long serialVersionUID = 1L;

	public enum HierarchyMode {
		/** центральный кассовый сервер */
		CENTRAL,
		/** магазинный (средний) кассовый сервер - МКС */
		MIDDLE
	}

	private HierarchyMode hierarhyMode = HierarchyMode.CENTRAL;

	private String cashserverId;

	public HierarchyMode getHierarhyMode() {
		return hierarhyMode;
	}

	public void setHierarhyMode(HierarchyMode hierarhyMode) {
		this.hierarhyMode = hierarhyMode;
	}

	public String getCashserverId() {
		return cashserverId;
	}

	public void setCashserverId(String cashserverId) {
		this.cashserverId = cashserverId;
	}
}
