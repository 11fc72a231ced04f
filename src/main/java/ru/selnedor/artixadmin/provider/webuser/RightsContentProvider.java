/*
 * Supplies a two-level tree from a map of rights. The top-level elements are the outer map's keys.
 * A key that is also listed in roots expands into the entries of its inner map, which maps names
 * to integer values. The viewer's input object is not used.
 */
package ru.selnedor.artixadmin.provider.webuser;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;

public class RightsContentProvider implements ITreeContentProvider {

	private Map<String, Map<String, Integer>> rights;
	private Set<String> roots = new HashSet<String>();

	public RightsContentProvider(Map<String, Map<String, Integer>> rights, Set<String> roots) {
		this.rights = rights;
		// Replaces the HashSet created by the field initializer with the caller's set.
		this.roots = roots;
	}

	@Override
	public void dispose() {
	}

	@Override
	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
	}

	@Override
	public Object[] getElements(Object inputElement) {
		return rights.keySet().toArray();
	}

	@Override
	public Object[] getChildren(Object parentElement) {		
		// Only keys listed in roots have children. Anything else, including the Map.Entry leaves,
		// returns null.
		if (roots.contains(parentElement)) {
			return rights.get(parentElement).entrySet().toArray();
		}
		return null;
	}

	@Override
	public Object getParent(Object element) {
		// No parent links are kept, so every element reports no parent.
		return null;
	}

	@Override
	public boolean hasChildren(Object element) {
		boolean hasChildren= false;
		// A root whose inner map is empty gets no expand arrow.
		if (roots.contains(element)) {
			if (!rights.get(element).isEmpty()) {
				hasChildren = true;
			}
		}
		return hasChildren;
	}	

}
