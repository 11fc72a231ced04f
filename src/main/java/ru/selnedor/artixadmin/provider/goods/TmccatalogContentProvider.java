/*
 * Supplies the catalogs that one goods item belongs to, for a sortable JFace table, along with a
 * pending action for each link. The constructor loads the links that match the item's code and
 * marks each NONE. Callers change marks through getMap. getElements hides rows marked REMOVE and
 * sorts the rest, and setSortProperty resets the viewer's input so the rows are fetched again.
 */
package ru.selnedor.artixadmin.provider.goods;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.Viewer;

import ru.selnedor.cashadmin.LibActivator;
import ru.selnedor.cashadmin.domain.Invent;
import ru.selnedor.cashadmin.domain.InventCatalog;

import su.obvaza.yuki.model.ModelActivator;
import su.obvaza.yuki.model.directory.DirectoryAction;
import su.obvaza.yuki.provider.IOrderedContentProvider;

public class TmccatalogContentProvider implements IStructuredContentProvider, IOrderedContentProvider {

	/**
	 * A HashMap of catalog links to DirectoryAction names; its iteration order is unspecified, so
	 * rows are ordered only by the comparator.
	 */
	private final Map<InventCatalog, String> map;
	private boolean ascending;
	private String sortBy;
	private final TableViewer tableViewer;

	public TmccatalogContentProvider(Invent model, TableViewer tableViewer) {
		map = new HashMap<InventCatalog, String>();
		this.tableViewer = tableViewer;
		ascending = true;
		sortBy = "catalogcode";
		// Without a goods code, nothing is loaded and the table starts empty.
		if (model.getCode() != null) {
			InventCatalog state = LibActivator.getDefault().getActualClassResolver().getInstance(InventCatalog.class);
			state.setTmccode(model.getCode());
			List<InventCatalog> objects = (List<InventCatalog>) 
				ModelActivator.getDefault().getModelProvider().getDirectoryModel(InventCatalog.class).getList(sortBy, ascending, state);
			for (InventCatalog object : objects)
				map.put(object, DirectoryAction.NONE.toString());
		}
	}

	/**
	 * Returns the live map; changes made through it show on the next getElements call.
	 */
	public Map<InventCatalog, String> getMap() {
		return map;
	}

	@Override
	public void dispose() {
	
	}

	@Override
	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
		
	}

	@Override
	public Object[] getElements(Object inputElement) {
		final List<InventCatalog> tmccatalogs = new ArrayList<InventCatalog>();
		for (InventCatalog key : map.keySet()) {
			// Links marked REMOVE stay in the map but are hidden.
			if (!map.get(key).equals(DirectoryAction.REMOVE.toString()))
				tmccatalogs.add(key);
		}
		Collections.sort(tmccatalogs, new Comparator<InventCatalog>() {
			@Override
			public int compare(InventCatalog o1, InventCatalog o2) {
				int result = 0;
				// If either link has no catalog, the pair compares equal, as it does for any
				// property other than "catalogcode" or "catalogs".
				if (o1.getCatalog() != null && o2.getCatalog() != null) {
					if (sortBy.equals("catalogcode")) {
						result = o1.getCatalog().getCatalogid().compareTo(o2.getCatalog().getCatalogid());

					} else if (sortBy.equals("catalogs")) {
						result = o1.getCatalog().getCatalogname().compareTo(o2.getCatalog().getCatalogname());
					}
				}
				// Descending order negates the comparison result.
				return ascending ? result :  result * -1; 
			}
		});
		return tmccatalogs.toArray();
	}

	@Override
	public String getSortProperty() {
		return sortBy;
	}

	@Override
	public void setSortProperty(String sortby) {
		this.sortBy = sortby;
		// Null input makes the viewer refresh and call getElements with the new property.
		tableViewer.setInput(null);		
	}

	@Override
	public boolean isAscending() {
		return ascending;
	}

	@Override
	public void setAscending(boolean ascending) {
		this.ascending = ascending;		
	}
}
