package ru.selnedor.cashadmin.utils;

import java.io.Serializable;

/**
 * Одно условие фильтра: свойство, значение, условие сравнения и связка с предыдущими условиями.
 */
public class FilterRestriction implements Serializable {

	private static final long serialVersionUID = 1L;

	/** Связка с предыдущими условиями фильтра: unique - первое (или единственное) условие. */
	public enum LinkCondition {
		unique, and, or
	}

	public enum Condition {
		eq, ne, like, gt, ge, lt, le
	}

	private String property;

	private Object value;

	private LinkCondition linkCondition;

	private Condition condition;

	/** Условие действует (неактивные условия не попадают в запрос). */
	private boolean active;

	public FilterRestriction(String property, Object value, LinkCondition linkCondition, Condition condition,
			boolean active) {
		this.property = property;
		this.value = value;
		this.linkCondition = linkCondition;
		this.condition = condition;
		this.active = active;
	}

	public String getProperty() {
		return property;
	}

	public Object getValue() {
		return value;
	}

	public void setValue(Object value) {
		this.value = value;
	}

	public LinkCondition getLinkCondition() {
		return linkCondition;
	}

	public Condition getCondition() {
		return condition;
	}

	public boolean isActive() {
		return active;
	}

	public void setActive(boolean active) {
		this.active = active;
	}

	@Override
	public String toString() {
		return linkCondition + " " + property + " " + condition + " " + value;
	}
}
