/*
 * Defines the columns of the kit items table and the filter used on it. The item name and barcode
 * are read through the nested invent property, and the quantity is read from the kit item itself.
 */
package ru.selnedor.artixadmin.view.directory.goods;

import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.widgets.Composite;

import ru.selnedor.cashadmin.domain.TmcKitItem;

import su.obvaza.widgets.FilterElement;
import su.obvaza.widgets.SimpleFilterElement;
import su.obvaza.yuki.view.DirectoryTableViewPanel;

public class TmcKitItemViewPanel extends DirectoryTableViewPanel<TmcKitItem> {

	public TmcKitItemViewPanel(Composite composite,
			int genericStyle, boolean b) {

		super(composite, genericStyle, TmcKitItem.class, b);
	}

	@Override
	protected void createColumns(Composite composite, TableViewer viewer) {

		// Dotted paths such as "invent.name" read a property of the item's related invent record.
		addColumn("Название товара","invent.name",255);
		addColumn("Штрих-код товара","invent.barcode",150);
		addColumn("Количество","quantity",100);
		
		super.createColumns(composite, viewer);
	}

	@Override
	protected FilterElement getFilterElement() {
		// The filter searches only the invent name, not the barcode or the quantity.
		return new SimpleFilterElement(new String[] { "invent.name" });
	}
}
