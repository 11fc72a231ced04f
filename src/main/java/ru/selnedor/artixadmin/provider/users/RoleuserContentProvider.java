/*
 * Turns a map of role users to marker strings into a sorted array for a structured viewer. Entries
 * marked "REMOVE" are left out, and the rest are ordered by role name.
 */
package ru.selnedor.artixadmin.provider.users;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.Viewer;

import ru.selnedor.cashadmin.domain.Roleuser;

public class RoleuserContentProvider implements IStructuredContentProvider {

	@Override
	public void dispose() {
	}

	@Override
	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
		// Refreshes on any input change, so getElements runs again against the new map.
		viewer.refresh();
	}

	@Override
	public Object[] getElements(Object inputElement) {
		List<Roleuser> roleusers = new ArrayList<Roleuser>();
		@SuppressWarnings("unchecked")
		Map<Roleuser, String> mapRoleUsers = (Map<Roleuser, String>) inputElement;
		for (Map.Entry<Roleuser, String> roleuser : mapRoleUsers.entrySet()) {
			// For example, {a→"REMOVE", b→any other value} yields only b.
			if (!roleuser.getValue().equals("REMOVE")) {
				roleusers.add(roleuser.getKey());
			}
		}
		Collections.sort(roleusers, new Comparator<Roleuser>() {			
			@Override
			public int compare(Roleuser o1, Roleuser o2) {
				// Sorts ascending by the role's name using String ordering.
				return o1.getRole().getRolename().compareTo(o2.getRole().getRolename());
			}
		});
		return roleusers.toArray();
	}

}
