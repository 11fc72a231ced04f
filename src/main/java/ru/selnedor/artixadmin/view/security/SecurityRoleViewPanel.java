/*
 * A table panel for SecurityRole records, with a name column and a text filter placed above the
 * table. Typing into the filter pushes the text into a SecurityRoleFilter attached to the viewer
 * and refreshes the viewer, so rows are re-checked against the new text.
 */
package ru.selnedor.artixadmin.view.security;

import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.jface.viewers.ColumnViewer;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;

import ru.selnedor.artixadmin.filter.SecurityRoleFilter;

import su.obvaza.cashserver.core.cashregistry.domain.SecurityRole;
import su.obvaza.widgets.FilterElement;
import su.obvaza.widgets.SimpleFilterTextControl;
import su.obvaza.yuki.view.DirectoryTableViewPanel;

public class SecurityRoleViewPanel extends DirectoryTableViewPanel<SecurityRole> 
{	
	public SecurityRoleViewPanel(Composite parent, int style, boolean selectMode) {
		super(parent,style,SecurityRole.class,selectMode);
	}
	
	public SecurityRoleViewPanel(Composite parent, int style, boolean selectMode, boolean multiSelect, boolean withFilterElement) {
		super(parent,style,SecurityRole.class,selectMode, multiSelect, withFilterElement);
	}
	
	@Override
	protected void createColumns(Composite parent, TableViewer viewer) {
		// Binds the name property at width 250, added before the superclass creates its columns.
		addColumn("Название","name", 250);		
		super.createColumns(parent, viewer);
	}
	
	/* Фильтр по тексту, размещается над таблицей */
	@Override		
	protected SimpleFilterTextControl createFilter(Composite parent, TableViewer viewer) {
		// Declared final so the anonymous filter control below can update it.
		final SecurityRoleFilter viewerFilter = new SecurityRoleFilter();
		viewer.addFilter(viewerFilter);

		SimpleFilterTextControl filter = new SimpleFilterTextControl(this,SWT.NONE, 1000, getFilterElement()) {
			@Override
			protected void acceptFilter(ColumnViewer viewer,
					FilterElement filterElement, Object filterValue) {
				// filterValue must be a String or this cast throws.
				viewerFilter.setSearchText((String)filterValue);
				viewer.refresh();
			}
		};
		filter.setViewer(viewer);
		filter.setInputChanged(this);
		GridDataFactory.fillDefaults().grab(true, false).applyTo(filter);		
		// Reorders the filter before the table control in the parent, so the filter appears above
		// the table.
		filter.moveAbove(viewer.getControl());
		return filter;
	}
}
