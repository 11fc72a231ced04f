package ru.selnedor.cashadmin.domain;

/**
 * Версия кассового сервера, к которому подключается соединение (по возрастанию).
 */
public enum CSVersion {
	VERSION2_2, VERSION2_3, VERSION3_0, VERSION4_0;

	/** Версия старее other. */
	public boolean older(CSVersion other) {
		return ordinal() < other.ordinal();
	}
}
