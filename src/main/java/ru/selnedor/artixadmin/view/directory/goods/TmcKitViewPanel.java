/*
 * Defines the kit table columns (barcode, name and last update time) and a filter that searches
 * the name only.
 */
package ru.selnedor.artixadmin.view.directory.goods;

import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.widgets.Composite;

import ru.selnedor.cashadmin.domain.TmcKit;

import su.obvaza.widgets.FilterElement;
import su.obvaza.widgets.SimpleFilterElement;
import su.obvaza.yuki.view.DirectoryTableViewPanel;

public class TmcKitViewPanel extends DirectoryTableViewPanel<TmcKit> {

	public TmcKitViewPanel(Composite composite,
			int genericStyle, boolean b) {

		super(composite, genericStyle, TmcKit.class, b);
	}

	@Override
	protected void createColumns(Composite composite, TableViewer viewer) {

		addColumn("Штрих-код","barcode",150);
		addColumn("Название","name",250);
		// The update-time column gets a width of 0, unlike the visible barcode and name columns.
		addColumn("Время последнего изменения","updateTime",0);
		super.createColumns(composite, viewer);
	}

	@Override
	protected FilterElement getFilterElement() {
		// Only the "name" property is searched, so barcodes cannot be found through the filter.
		return new SimpleFilterElement(new String[] { "name" });
	}
	

}
