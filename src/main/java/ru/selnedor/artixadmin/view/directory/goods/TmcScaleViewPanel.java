/*
 * Defines the table panel for scale items. Its columns combine the item's own fields with dotted
 * paths into the linked invent, such as name, code and price. Its quick filter works on PLU.
 */
package ru.selnedor.artixadmin.view.directory.goods;

import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.widgets.Composite;

import ru.selnedor.cashadmin.domain.TmcScale;

import su.obvaza.widgets.FilterElement;
import su.obvaza.widgets.SimpleFilterElement;
import su.obvaza.yuki.view.CellEditorType;
import su.obvaza.yuki.view.DirectoryTableViewPanel;

public class TmcScaleViewPanel extends DirectoryTableViewPanel<TmcScale> {

    public TmcScaleViewPanel(Composite parent, int style, boolean selectMode) {
        super(parent, style, TmcScale.class, selectMode);
    }

    @Override
    protected void createColumns(Composite parent, TableViewer viewer) {
        addColumn("Код", "tmcscalecode", 50);
		// The dotted path reads name from the item's invent, so this column depends on that
		// association being loaded.
		addColumn("Название", "invent.name", 255);
		addColumn("Код товара", "invent.code", 100);
        addColumn("PLU", "plu", 50);
		// The price is shown through the currency cell editor type instead of a plain value.
		addColumn("Цена", "invent.price", 100, CellEditorType.CURRENCY);
		addColumn("Время последнего изменения", "updateTime", 0);
        super.createColumns(parent, viewer);
    }

    @Override
    protected FilterElement getFilterElement() {
        // The filter matches on PLU, which is also the sort key set by the owning table view.
        return new SimpleFilterElement("plu");
    }
}
