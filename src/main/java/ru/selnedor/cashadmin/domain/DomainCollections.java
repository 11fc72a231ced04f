/*
 * JAXB wrapper for a mixed list, where the lax any-element mapping writes each entry under its own
 * root element and reads back unknown elements as DOM nodes.
 */
package ru.selnedor.cashadmin.domain;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAnyElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Корень XML экспорта/импорта: список соединений или деревьев меню.
 */
@XmlRootElement(name = "domainCollections")
@XmlAccessorType(XmlAccessType.FIELD)
public class DomainCollections {

	@SuppressWarnings("rawtypes")
	@XmlAnyElement(lax = true)
	private List domainCollection = new ArrayList<Object>();

	public DomainCollections() {
	}

	public DomainCollections(List<?> domainCollection) {
		setDomainCollection(domainCollection);
	}

	/**
	 * Returns the live internal list, so changes made through it alter what is marshalled.
	 */
	@SuppressWarnings("rawtypes")
	public List getDomainCollection() {
		return domainCollection;
	}

	/**
	 * Copies the argument into a new ArrayList, so later changes to the caller's list do not leak
	 * in; a null argument throws NullPointerException.
	 */
	public void setDomainCollection(List<?> domainCollection) {
		this.domainCollection = new ArrayList<Object>(domainCollection);
	}
}
