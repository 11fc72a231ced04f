/*
 * A table panel for catalog attribute records. Its columns show the catalog code, the attribute
 * through a directory list converter, the alcohol percentage and the age. Filtering works on the
 * attribute property, and the superclass column setup runs after these columns are added.
 */
package ru.selnedor.artixadmin.view.directory.discount;

import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.widgets.Composite;

import ru.selnedor.cashadmin.domain.Catalogattribute;

import su.obvaza.widgets.FilterElement;
import su.obvaza.widgets.SimpleFilterElement;
import su.obvaza.yuki.directory.Directory;
import su.obvaza.yuki.provider.DirectoryListConverter;
import su.obvaza.yuki.view.DirectoryTableViewPanel;

public class CatalogattributeViewPanel extends
		DirectoryTableViewPanel<Catalogattribute> {

	public CatalogattributeViewPanel(Composite parent,
			int style,
			boolean selectMode) {
		super(parent, style, Catalogattribute.class, selectMode);
	}

	public CatalogattributeViewPanel(Composite parent,
			int style,
			boolean selectMode,
			boolean multiSelect) {
		super(parent, style, Catalogattribute.class, selectMode, multiSelect, true);
	}

	@SuppressWarnings("unchecked")
	protected void createColumns(Composite parent, TableViewer viewer) {
		addColumn("Код", "catalogid", 50);
		// The attribute value is passed through a DirectoryListConverter built on
		// Directory.catalogAttributes for display.
		addColumn("Атрибут", "attribute", 255, new DirectoryListConverter(
				Directory.catalogAttributes));
		addColumn("Процент алкоголя", "alcoholpercent", 0);
		addColumn("Возраст", "age", 0);
		// The superclass setup comes after all four columns are registered.
		super.createColumns(parent, viewer);
	}

	protected FilterElement getFilterElement() {
		// The filter covers only the attribute property.
		return new SimpleFilterElement(new String[] {"attribute"});
	}
}
