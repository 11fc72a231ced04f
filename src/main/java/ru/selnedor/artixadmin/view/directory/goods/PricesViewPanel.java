/*
 * Defines the table panel for price records, mapping nine columns to Prices properties. Document
 * type is shown through a converter over the Directory.doctypePrices list. The two effective-date
 * columns use a date-time converter, and the three price columns use currency editors.
 */
package ru.selnedor.artixadmin.view.directory.goods;

import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.widgets.Composite;

import ru.selnedor.cashadmin.domain.Prices;

import su.obvaza.yuki.directory.Directory;
import su.obvaza.yuki.provider.DateTimeToStringConverter;
import su.obvaza.yuki.provider.DirectoryListConverter;
import su.obvaza.yuki.view.CellEditorType;
import su.obvaza.yuki.view.DirectoryTableViewPanel;

public class PricesViewPanel extends DirectoryTableViewPanel<Prices> {

	public PricesViewPanel(Composite parent, int style, boolean selectMode) {
		super(parent, style, Prices.class, selectMode);
	}
	
	/**
	 * Unlike the medicine panel, this one overrides no filter element, so the inherited one
	 * applies. The base implementation runs after all nine columns are added.
	 */
	protected void createColumns(Composite parent, TableViewer viewer) {
		addColumn("Штрих-код", "barcode", 100);
		addColumn("Идентификатор документа", "documentid", 120);
		addColumn("Тип документа", "doctype", 100, new DirectoryListConverter(Directory.doctypePrices));
		addColumn("Дата переоценки", "effectivedate", 130, new DateTimeToStringConverter());
		addColumn("Дата окончания", "effectivedateend", 130, new DateTimeToStringConverter());
		addColumn("Цена", "price", 100, CellEditorType.CURRENCY);
		addColumn("Минимальная цена", "minprice", 110, CellEditorType.CURRENCY);
		addColumn("Мин. розничная цена", "minretailprice", 80, CellEditorType.CURRENCY);
		addColumn("Время последнего изменения", "updateTime", 0);
		super.createColumns(parent, viewer);
	}
	
}
