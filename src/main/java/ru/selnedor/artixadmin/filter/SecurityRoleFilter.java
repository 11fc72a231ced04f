/*
 * Hides table rows holding SecurityRole items whose name does not contain the current search text,
 * ignoring case. The text is read on every select call, so a new value from setSearchText applies
 * on the next filtering pass.
 */
package ru.selnedor.artixadmin.filter;

import org.apache.commons.lang.StringUtils;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;

import su.obvaza.cashserver.core.cashregistry.domain.SecurityRole;

public class SecurityRoleFilter extends ViewerFilter {
	private String searchString = null;

	@Override
	public boolean select(Viewer viewer, Object parentElement, Object element) {
		// A null or empty search text lets every element through, so clearing the search shows all
		// roles.
		if (searchString == null || searchString.length() == 0)
			return true;

		// The viewer's elements must be SecurityRole instances; any other type throws
		// ClassCastException here.
		SecurityRole securityRole = (SecurityRole) element;

		// By name
		if (StringUtils.containsIgnoreCase(securityRole.getName(), searchString))
			return true;

		return false;
	}

	public void setSearchText(String searchText) {
		this.searchString = searchText;
	}
}
