/*
 * Immutable holder of one extra filter condition, kept as a type plus a raw parameter array.
 */
package ru.selnedor.cashadmin.utils;

import java.io.Serializable;
import java.util.Arrays;

/**
 * Дополнительное условие фильтра, накладываемое поверх условий пользователя.
 * Параметры: EQ, LIKE_* - {свойство, значение}; IN - {свойство, Object[] значений};
 * EQ_PROPERTY - {свойство, свойство}.
 */
public class AdditionalCriteria implements Serializable {

	private static final long serialVersionUID = 1L;

	public enum Type {
		EQ, EQ_PROPERTY, IN, LIKE_START, LIKE_END, LIKE_ANYWHERE
	}

	private final Type type;

	private final Object[] params;

	public AdditionalCriteria(Type type, Object[] params) {
		this.type = type;
		this.params = params;
	}

	public AdditionalCriteria(Type type, String property, Object value) {
		this(type, new Object[] { property, value });
	}

	public Type getType() {
		return type;
	}

	public Object[] getParams() {
		return params;
	}

	/**
	 * Casts the first element, so a non-String property gives a ClassCastException, and a short
	 * array gives an index error.
	 */
	public String getProperty() {
		return (String) params[0];
	}

	/**
	 * For IN this is the Object[] of values, and for EQ_PROPERTY the second property name.
	 */
	public Object getValue() {
		return params[1];
	}

	@Override
	public String toString() {
		// deepToString prints nested arrays, so an IN condition shows as IN[status, [1, 2]].
		return type + Arrays.deepToString(params);
	}
}
