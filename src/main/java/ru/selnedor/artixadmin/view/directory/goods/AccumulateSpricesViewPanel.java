/*
 * Describes the accumulative discount scheme table with code, name and last change time columns
 * and a filter on name. Its single constructor takes no multi-select flag.
 */
package ru.selnedor.artixadmin.view.directory.goods;

import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.widgets.Composite;

import ru.selnedor.cashadmin.domain.AccumulateSprices;

import su.obvaza.widgets.FilterElement;
import su.obvaza.widgets.SimpleFilterElement;
import su.obvaza.yuki.view.DirectoryTableViewPanel;

public class AccumulateSpricesViewPanel extends DirectoryTableViewPanel<AccumulateSprices> {
    public AccumulateSpricesViewPanel(Composite parent, int style, boolean selectMode) {
        super(parent, style, AccumulateSprices.class, selectMode);
    }

    protected void createColumns(Composite parent, TableViewer viewer) {
        addColumn("Код", "code", 50);
        addColumn("Название", "name", 180);

        // Width 0 here, as for the last change time column in every panel shown.
        addColumn("Время последнего изменения", "updateTime", 0);
        super.createColumns(parent, viewer);
    }

    protected FilterElement getFilterElement() {
        return new SimpleFilterElement(new String[] {"name"});
    }
}
