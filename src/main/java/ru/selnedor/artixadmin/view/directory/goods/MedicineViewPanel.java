/*
 * Defines the table panel for medicine records. It maps twenty-one columns to Medicine properties.
 * The two price columns get currency editors, and shelf life and supply date go through a date
 * converter. A filter is restricted to the barcode property. The base panel class receives the
 * Medicine type and the select-mode flag at construction.
 */
package ru.selnedor.artixadmin.view.directory.goods;

import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.widgets.Composite;

import ru.selnedor.cashadmin.domain.Medicine;

import su.obvaza.widgets.FilterElement;
import su.obvaza.widgets.SimpleFilterElement;
import su.obvaza.yuki.provider.DateToStringConverter;
import su.obvaza.yuki.view.CellEditorType;
import su.obvaza.yuki.view.DirectoryTableViewPanel;

public class MedicineViewPanel extends DirectoryTableViewPanel<Medicine> {

	public MedicineViewPanel(Composite parent, int style, boolean selectMode) {
		super(parent, style, Medicine.class, selectMode);
	}
	
	/**
	 * Columns are registered in the order listed, each with a header, a Medicine property name and
	 * a width. The base implementation is invoked only after all twenty-one have been added.
	 */
	protected void createColumns(Composite parent, TableViewer viewer) {
		addColumn("Код", "code", 100);
		addColumn("Штрих-код", "barcode", 150);
		addColumn("Партия", "party", 200);
		addColumn("Серия", "series", 200);
		addColumn("Цена", "price", 100, CellEditorType.CURRENCY);
		addColumn("Цена упаковки", "packingPrice", 120, CellEditorType.CURRENCY);
		addColumn("Срок годности", "shelflife", 0, new DateToStringConverter());
		addColumn("Производитель", "producer", 0);
		addColumn("Кол-во в учетных единицах", "cquant", 100);
		addColumn("Кол-во упаковок", "packquant", 100, CellEditorType.QUANTITY);
		addColumn("Остаток в учетных единицах", "remainQuant", 0);
		addColumn("Время актуализации остатка", "remainDatetime", 0);
		addColumn("Код страны", "countryCode", 0);
		addColumn("Дата поставки", "supplydate", 0, new DateToStringConverter());
		addColumn("Рейтинг товара", "rating", 0);
		addColumn("Бонус при продаже", "bonusonsale", 0);
		addColumn("Ряд", "row", 0);
		addColumn("Полка", "shelf", 0);
		addColumn("Код справочника АИС ЭР", "dictcode", 0);
		addColumn("Наименование справочника АИС ЭР", "dictname", 0);
		addColumn("Время последнего изменения", "updateTime", 0);
		super.createColumns(parent, viewer);
	}

	@Override
	protected FilterElement getFilterElement() {
		// The filter searches on the barcode property alone, so no other column is matched by
		// filter text.
		return new SimpleFilterElement(new String[] {"barcode"});
	}
	
}
