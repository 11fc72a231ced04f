/*
 * A table panel for catalogs with columns for code, name and last update time. The panel's own
 * columns are registered before the superclass column setup runs, and filtering works on the
 * catalog name.
 */
package ru.selnedor.artixadmin.view.directory.discount;

import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.widgets.Composite;

import ru.selnedor.cashadmin.domain.Catalog;

import su.obvaza.widgets.FilterElement;
import su.obvaza.widgets.SimpleFilterElement;
import su.obvaza.yuki.view.DirectoryTableViewPanel;

public class CatalogViewPanel extends
		DirectoryTableViewPanel<Catalog> {

	public CatalogViewPanel(Composite parent,
			int style,
			boolean selectMode) {
		super(parent, style, Catalog.class, selectMode);
	}

	public CatalogViewPanel(Composite parent,
			int style,
			boolean selectMode,
			boolean multiSelect) {
		super(parent, style, Catalog.class, selectMode, multiSelect, true);
	}

	@SuppressWarnings("unchecked")
	protected void createColumns(Composite parent, TableViewer viewer) {
		// Each addColumn call pairs a header, a bean property path and a width.
		addColumn("Код", "catalogid", 50);
		addColumn("Название", "catalogname", 255);
		
		addColumn("Время последнего изменения", "updateTime", 0);
		// The superclass step runs after the three columns above are registered.
		super.createColumns(parent, viewer);
	}

	protected FilterElement getFilterElement() {
		// The filter searches only the catalogname property, not the code.
		return new SimpleFilterElement(new String[] {"catalogname"});
	}
}
