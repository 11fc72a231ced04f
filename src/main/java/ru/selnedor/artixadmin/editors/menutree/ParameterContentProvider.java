/*
 * Supplies a table viewer with a menu item's action parameters and keeps, for each one, a pending
 * directory action name in a map that callers read and update through getMap. Parameters whose
 * pending action is REMOVE are hidden from the rows. The sort property and direction are only
 * stored here for other code to read.
 */
package ru.selnedor.artixadmin.editors.menutree;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.Viewer;

import ru.selnedor.cashadmin.domain.Actionparameter;
import ru.selnedor.cashadmin.domain.advanced.HierarchicalMenuItem;

import su.obvaza.yuki.model.directory.DirectoryAction;
import su.obvaza.yuki.provider.IOrderedContentProvider;

public class ParameterContentProvider implements
		IStructuredContentProvider, IOrderedContentProvider {
	// parameter -> pending directory action name
	private final Map<Actionparameter, String> map;
	private boolean ascending=true;
	private String sortBy = "parameterorder";
	private final TableViewer tableViewer;

	public ParameterContentProvider(HierarchicalMenuItem model, TableViewer tableViewer) {
		super();
		// Every parameter of the item starts as NONE. Parameters that are equal under equals and
		// hashCode collapse into a single map entry.
		map=new HashMap<Actionparameter, String>();
		this.tableViewer=tableViewer;
		for (Actionparameter parameter : model.getActionParameters()) {
			getMap().put(parameter,DirectoryAction.NONE.toString());
		}
	}

	@Override
	public void dispose() {

	}

	@Override
	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {


	}

	/**
	 * Returns all parameters not marked for removal.
	 */
	@Override
	public Object[] getElements(Object inputElement) {
		// The input element is ignored: rows come from the map in HashMap iteration order, and no
		// ordering is applied here.
		List<Actionparameter> parameters = new ArrayList<Actionparameter>(0);
		for (Actionparameter key:getMap().keySet()) {
			if (!getMap().get(key).equals(DirectoryAction.REMOVE.toString())) {
				parameters.add(key);
			}
		}
		return parameters.toArray();
	}

	@Override
	public String getSortProperty() {
		return sortBy;
	}

	@Override
	public void setSortProperty(String sortby) {
		this.sortBy=sortby;
		// Resetting the input makes the viewer query getElements again, so the new sort property
		// takes effect at once; setAscending only stores its flag.
		tableViewer.setInput(null);
	}

	@Override
	public boolean isAscending() {
		return ascending;
	}

	@Override
	public void setAscending(boolean ascending) {
		this.ascending=ascending;

	}

	public Map<Actionparameter, String> getMap() {
		return map;
	}
	

}
