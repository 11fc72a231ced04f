/*
 * Defines the table panel for draft beer remains, with seven columns mapped to RemainDarftBeer
 * properties. The tap connection and expiration dates use date-time converters, and the volume
 * column reuses the currency editor. A filter is restricted to barcode.
 */
package ru.selnedor.artixadmin.view.directory.goods;

import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.widgets.Composite;

import ru.selnedor.cashadmin.domain.RemainDarftBeer;

import su.obvaza.widgets.FilterElement;
import su.obvaza.widgets.SimpleFilterElement;
import su.obvaza.yuki.provider.DateTimeToStringConverter;
import su.obvaza.yuki.view.CellEditorType;
import su.obvaza.yuki.view.DirectoryTableViewPanel;

public class RemainDarftBeerViewPanel extends DirectoryTableViewPanel<RemainDarftBeer> {
	
	public RemainDarftBeerViewPanel(Composite parent, int style, boolean selectMode) {
		super(parent, style, RemainDarftBeer.class, selectMode);
	}
	
	/**
	 * Marking code comes first and is widest at 280. The base implementation runs after all seven
	 * columns are registered.
	 */
	protected void createColumns(Composite parent, TableViewer viewer) {
		addColumn("Код маркировки", "markingcode", 280);
		addColumn("Штрих-код", "barcode", 120);
		addColumn("Наименование", "name", 230);
		addColumn("Дата постановки на кран", "connectdate", 170, new DateTimeToStringConverter());
		addColumn("Окончание срока годности", "expirationdate", 180, new DateTimeToStringConverter());
		addColumn("Объем пива", "volume", 120, CellEditorType.CURRENCY);
		addColumn("Время последнего изменения", "updateTime", 0);
		super.createColumns(parent, viewer);
	}

	@Override
	protected FilterElement getFilterElement() {
		return new SimpleFilterElement(new String[] {"barcode"});
	}
	
}
