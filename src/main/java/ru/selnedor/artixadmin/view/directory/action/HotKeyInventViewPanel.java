/*
 * Table panel for hot-key positions, showing code, item code or barcode, name and update time. The
 * base class's sort-update and sort-restore hooks are overridden with empty bodies. Filtering
 * covers the item code only.
 */
package ru.selnedor.artixadmin.view.directory.action;

import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IMemento;

import ru.selnedor.cashadmin.domain.HotKeyInvent;

import su.obvaza.widgets.FilterElement;
import su.obvaza.widgets.SimpleFilterElement;
import su.obvaza.yuki.view.DirectoryTableViewPanel;

public class HotKeyInventViewPanel extends DirectoryTableViewPanel<HotKeyInvent>{

    public HotKeyInventViewPanel(Composite parent, int style,boolean selectMode) {
			super(parent, style, HotKeyInvent.class,selectMode);
		}

    @Override
    protected void createColumns(Composite parent, TableViewer viewer) {
        // hotkeyinventid is shown as the code and is also the value the up and down actions use as
        // position order.
        addColumn("Код", "hotkeyinventid",50);
        addColumn("Код товара или штрихкод", "inventcode",120);
        addColumn("Наименование", "inventname",200);
        addColumn("Время последнего изменения","updateTime", 0);
        super.createColumns(parent, viewer);
    }

    /**
     * An empty body means a requested sort change does not reach the table.
     */
    protected void updateTableSorting(String sortProperty,int sortOrder) {
    }

    /**
     * Saved sort state from the memento is ignored, so a stored order is not reapplied here.
     */
    protected void restoreSortOrder(IMemento memento, String columnName) {
    }

    @Override
    protected FilterElement getFilterElement() {
        // Filtering is limited to inventcode.
        return  new SimpleFilterElement(new String[]{"inventcode"});
    }

}
