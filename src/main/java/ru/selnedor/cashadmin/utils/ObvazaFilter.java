/*
 * Holds one entity class, an ordered list of restrictions and an optional additional criterion,
 * and is passed as the input of a directory table. Restrictions are appended in call order and
 * keep that order. clearAll empties only the restrictions and leaves the additional criterion as
 * it was.
 */
package ru.selnedor.cashadmin.utils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Фильтр справочника: условия пользователя (связанные and/or слева направо) и дополнительное условие.
 * Служит входом (input) таблиц справочников.
 */
public class ObvazaFilter<T> implements Serializable {

	private static final long serialVersionUID = 1L;

	private final Class<T> clazz;

	/**
	 * getRestrictions returns this live list rather than a copy, so a caller that changes the
	 * returned list changes this filter.
	 */
	private final List<FilterRestriction> restrictions = new ArrayList<FilterRestriction>();

	private AdditionalCriteria additionalCriteria;

	public ObvazaFilter(Class<T> clazz) {
		this.clazz = clazz;
	}

	public Class<T> getClazz() {
		return clazz;
	}

	public void add(FilterRestriction restriction) {
		restrictions.add(restriction);
	}

	public void clearAll() {
		restrictions.clear();
	}

	public List<FilterRestriction> getRestrictions() {
		return restrictions;
	}

	public AdditionalCriteria getAdditionalCriteria() {
		return additionalCriteria;
	}

	public void setAdditionalCriteria(AdditionalCriteria additionalCriteria) {
		this.additionalCriteria = additionalCriteria;
	}

	@Override
	public String toString() {
		// The class name comes from clazz.getSimpleName, so a filter built with a null class
		// throws here.
		return "ObvazaFilter[" + clazz.getSimpleName() + " " + restrictions + " " + additionalCriteria + "]";
	}
}
