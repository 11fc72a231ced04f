/*
 * Declares the columns of the discount-record table, binding each header to a Discitem property.
 * Coded fields are shown through DirectoryListConverter with a Directory list, dates through
 * DateTimeToStringConverter, and money fields are marked with CellEditorType.CURRENCY. Dotted
 * names starting with additionalprice read values through the linked additional price.
 */
package ru.selnedor.artixadmin.view.document;

import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.widgets.Composite;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import ru.selnedor.cashadmin.domain.docs.Discitem;

import su.obvaza.yuki.directory.Directory;
import su.obvaza.yuki.provider.DateTimeToStringConverter;
import su.obvaza.yuki.provider.DirectoryListConverter;
import su.obvaza.yuki.view.CellEditorType;
import su.obvaza.yuki.view.DirectoryTableViewPanel;

public class DiscItemViewPanel extends DirectoryTableViewPanel<Discitem> {

	private static final Logger log = LoggerFactory.getLogger(DiscItemViewPanel.class);
	
	public DiscItemViewPanel(Composite parent, int style, boolean selectionModel) {
		// Fixes the row type to Discitem; the remaining flags are passed straight on to the parent
		// panel.
		super(parent, style, Discitem.class, selectionModel, true, false	);
	}
	
	@Override
	protected void createColumns(Composite parent, TableViewer viewer) {
		
	    // Most columns here get width 0; only the ones from positionnum to discname are given a
	    // visible width.
	    addColumn("Идентификатор", "discitemid", Integer.valueOf(0));	
	    addColumn("Номер позиции", "positionnum", Integer.valueOf(100));	
	    addColumn("Код кассира", "scode", Integer.valueOf(0));	
		addColumn("Время регистрации скидки", "dtime", Integer.valueOf(120), new DateTimeToStringConverter());	
		// Each of the three Directory-backed columns uses its own list: ispositiondiscount,
		// discmode and disctype.
		addColumn("Признак скидки на позицию", "ispositiondiscount", Integer.valueOf(100), new DirectoryListConverter(Directory.discItemIsPositionDiscount));	
		addColumn("Номер скидки", "discnumber", Integer.valueOf(90));	
		addColumn("Режим скидки", "discmode", Integer.valueOf(100), new DirectoryListConverter(Directory.discItemDiscMode));	
		addColumn("Тип скидки", "disctype", Integer.valueOf(100), new DirectoryListConverter(Directory.discItemDiscType));	
		// discsize, discsum and checksum use CellEditorType.CURRENCY instead of a converter
		// object.
		addColumn("Размер скидки", "discsize", Integer.valueOf(100), CellEditorType.CURRENCY);	
		addColumn("Сумма скидки", "discsum", Integer.valueOf(100), CellEditorType.CURRENCY);	
		addColumn("Название скидки", "discname", Integer.valueOf(100));	
		addColumn("Код скидки в группе", "disccode", Integer.valueOf(0));	
		addColumn("Код схемы скидок", "discscheme", Integer.valueOf(0));	
		addColumn("Сумма, от которой рассчитана скидка", "checksum", Integer.valueOf(0), CellEditorType.CURRENCY);	
		addColumn("Номер карты", "cardnumber", Integer.valueOf(0));	
		addColumn("Название карты", "cardname", Integer.valueOf(0));	
		addColumn("Тип карты", "cardtype", Integer.valueOf(0));	
		addColumn("Идентификатор кнопки", "buttonid", Integer.valueOf(0));	
		addColumn("Код кассы", "cashcode", Integer.valueOf(0));	
		addColumn("Учет минимальной цены", "minPriceIgnored", Integer.valueOf(0));	
		addColumn("Название доп. цены", "additionalprice.name", Integer.valueOf(0));	
		addColumn("Дата переоценки", "additionalprice.effectivedate", Integer.valueOf(0), new DateTimeToStringConverter());	
		addColumn("Документ переоценки", "additionalprice.documentid", Integer.valueOf(0));	
		addColumn("Идентификатор бонусной транзакции", "sessionid", Integer.valueOf(0));	
		// Called after every addColumn, so the parent builds the table with the full column list.
		super.createColumns(parent, viewer);
	}
}
