/*
 * Supplies a table with every Role from the model's directory, sorted by a column and direction
 * that the table can change, defaulting to rolecode ascending.
 */
package ru.selnedor.artixadmin.provider.action;

import java.util.List;

import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.Viewer;

import ru.selnedor.cashadmin.domain.Role;

import su.obvaza.yuki.model.ModelActivator;
import su.obvaza.yuki.provider.IOrderedContentProvider;

public class ActionRoleContentProvider implements IStructuredContentProvider, IOrderedContentProvider {
	
	private final TableViewer tableViewer;
	private String sortBy;
	private boolean ascending = true;

	public ActionRoleContentProvider(TableViewer tableViewer) {
		this.tableViewer = tableViewer;
		this.sortBy = "rolecode";
	}
	
	public void dispose() {}

	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {}

	@SuppressWarnings("unchecked")
	public Object[] getElements(Object inputElement) {
		// The viewer's input is ignored; each call fetches a fresh list from the directory model,
		// ordered by the current sortBy and ascending values.
		List<Role> roles = (List<Role>)ModelActivator.getDefault().getModelProvider().getDirectoryModel(Role.class).getList(sortBy, ascending);
		return roles.toArray();
	}
	
	public String getSortProperty() {
		return sortBy;
	}

	/**
	 * Clears the viewer's input after changing the column, whereas setAscending only stores the
	 * flag, which takes effect on the next getElements call.
	 */
	public void setSortProperty(String sortby) {
		this.sortBy = sortby;
		tableViewer.setInput(null);
	}
	
	public boolean isAscending() {
		return ascending;
	}

	public void setAscending(boolean ascending) {
		this.ascending = ascending;
	}

}
