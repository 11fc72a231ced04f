/*
 * Immutable value naming a perspective or view by id, with the connection mode it appears in and
 * an optional database type and minimum version to check. equals and hashCode cover all four
 * fields, so instances can serve as set elements or map keys.
 */
package ru.selnedor.artixadmin.view;

import java.util.Objects;

/**
 * Элемент (перспектива или представление), отображаемый в зависимости от режима подключения
 * (касса / кассовый сервер) и версии БД.
 */
public class DisplayElementDBVersion {

	public enum ViewMode {
		CASH, SERVER, BOTH
	}

	public enum DBType {
		DICTIONARY, DOCUMENT
	}

	private final String id;
	private final ViewMode mode;
	private final DBType dbType;
	private final int dbVersion;

	/**
	 * Defaults to both modes with no version check.
	 */
	public DisplayElementDBVersion(String id) {
		this(id, ViewMode.BOTH);
	}

	public DisplayElementDBVersion(String id, ViewMode mode) {
		// A null dbType together with version 0 means no database version is checked.
		this(id, mode, null, 0);
	}

	public DisplayElementDBVersion(String id, ViewMode mode, DBType dbType, int dbVersion) {
		this.id = id;
		this.mode = mode;
		this.dbType = dbType;
		this.dbVersion = dbVersion;
	}

	public String getId() {
		return id;
	}

	public ViewMode getMode() {
		return mode;
	}

	/** Тип БД, версия которой проверяется; null - версия не проверяется. */
	public DBType getDBType() {
		return dbType;
	}

	public int getDBVersion() {
		return dbVersion;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (!(o instanceof DisplayElementDBVersion)) return false;
		DisplayElementDBVersion e = (DisplayElementDBVersion) o;
		// Compares all four fields, and a null id is handled through Objects.equals.
		return dbVersion == e.dbVersion && Objects.equals(id, e.id) && mode == e.mode && dbType == e.dbType;
	}

	@Override
	public int hashCode() {
		return Objects.hash(id, mode, dbType, dbVersion);
	}

	@Override
	public String toString() {
		// For example, new DisplayElementDBVersion("x") prints "x [BOTH, null 0]".
		return id + " [" + mode + ", " + dbType + " " + dbVersion + "]";
	}
}
