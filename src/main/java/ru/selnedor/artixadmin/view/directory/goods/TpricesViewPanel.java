/*
 * Defines the table panel for additional prices. It shows index, name, document id, repricing date
 * and price, followed by the base panel's columns.
 */
package ru.selnedor.artixadmin.view.directory.goods;

import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.widgets.Composite;

import ru.selnedor.cashadmin.domain.InventPrice;

import su.obvaza.yuki.provider.DateTimeToStringConverter;
import su.obvaza.yuki.view.CellEditorType;
import su.obvaza.yuki.view.DirectoryTableViewPanel;

public class TpricesViewPanel extends DirectoryTableViewPanel<InventPrice> {

	public TpricesViewPanel(Composite parent, int style, boolean selectMode) {
		super(parent, style, InventPrice.class, selectMode);
	}

	@Override
	protected void createColumns(Composite parent, TableViewer viewer) {
		addColumn("Индекс", "tindex", 100);
		addColumn("Название", "name", 100);
		addColumn("Идентификатор документа", "documentid", 100);
		// The effective date is turned into display text by a date-time converter, and the column
		// is slightly wider than the others.
		addColumn("Дата переоценки", "effectivedate", 125,  new DateTimeToStringConverter());
		// The price uses the currency cell editor type.
		addColumn("Цена", "price", 100, CellEditorType.CURRENCY);
		addColumn("Время последнего изменения", "updateTime", 0);
		super.createColumns(parent, viewer);
	}
        
}
