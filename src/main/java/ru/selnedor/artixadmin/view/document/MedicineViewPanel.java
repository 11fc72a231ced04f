/*
 * Defines the Medicine table columns: for each column, a header, the bean property it reads, a
 * number and, in one case, a converter, all registered before the base createColumns runs.
 */
package ru.selnedor.artixadmin.view.document;

import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.widgets.Composite;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import ru.selnedor.cashadmin.domain.docs.Medicine;

import su.obvaza.yuki.provider.DateToStringConverter;
import su.obvaza.yuki.view.DirectoryTableViewPanel;

public class MedicineViewPanel extends DirectoryTableViewPanel<Medicine> {

	private static final Logger log = LoggerFactory.getLogger(MedicineViewPanel.class);

	public MedicineViewPanel(Composite parent, int style, boolean selectMode) {
		super(parent, style, Medicine.class, selectMode, true, false);
	}

	@Override
	protected void createColumns(Composite parent, TableViewer viewer){
		// Columns appear in the order of these calls. The third argument is 0 for some columns and
		// 150 or 250 for others.
		addColumn("Идентификатор",	"medicineid",0);
		addColumn("ID документа",	"documentid",0);
		addColumn("ID позиции",	"goodsitemid",0);
		addColumn("ID сторнированной позиции",	"stornogoodsitemid",0);
		addColumn("Код",	"code",150);
		addColumn("Партия",	"party",250);
		addColumn("Серия",	"series",250);
		// The shelf-life date is turned into text by DateToStringConverter.
		addColumn("Срок годности",	"shelflife",0,new DateToStringConverter());
		addColumn("Производитель",	"producer",250);
		addColumn("МНН",	"inn",0);
		addColumn("Страна",	"country",150);
		addColumn("Доп. опции",	"options",0);
		super.createColumns(parent,viewer);
	}	
	
}
