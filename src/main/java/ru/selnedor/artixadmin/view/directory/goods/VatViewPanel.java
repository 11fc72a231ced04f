/*
 * Defines the table panel for Vat records. It registers code, name, rate, mode and updateTime
 * columns before the base createColumns is called, and it filters on the name property.
 */
package ru.selnedor.artixadmin.view.directory.goods;

import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.widgets.Composite;

import ru.selnedor.cashadmin.domain.Vat;

import su.obvaza.widgets.FilterElement;
import su.obvaza.widgets.SimpleFilterElement;
import su.obvaza.yuki.view.CellEditorType;
import su.obvaza.yuki.view.DirectoryTableViewPanel;

public class VatViewPanel extends
		DirectoryTableViewPanel<Vat> {

	public VatViewPanel(Composite parent, int style, boolean selectMode) {
		super(parent, style, Vat.class, selectMode);
	}

	@Override
	protected void createColumns(Composite parent, TableViewer viewer) {
        addColumn("Код", "code", 50);
        addColumn("Название", "name", 255);
        // rate is registered with the CURRENCY cell editor type and no converter.
        addColumn("Ставка", "rate", 100, CellEditorType.CURRENCY);
        // mode uses the BOOLEAN cell editor type and, like updateTime, a width of 0.
        addColumn("Налог не включен в цену товара", "mode", 0, true, CellEditorType.BOOLEAN);
addColumn("Время последнего изменения", "updateTime", 0);		super.createColumns(parent, viewer);
	}

	@Override
	protected FilterElement getFilterElement() {
		return new SimpleFilterElement(new String[] { "name" });
	}
}
