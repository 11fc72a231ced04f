/*
 * Declares the Cashconfig table's name, value and update-time columns and a quick filter on name.
 */
package ru.selnedor.artixadmin.view.directory.action;

import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.widgets.Composite;

import ru.selnedor.cashadmin.domain.Cashconfig;

import su.obvaza.widgets.FilterElement;
import su.obvaza.widgets.SimpleFilterElement;
import su.obvaza.yuki.view.DirectoryTableViewPanel;

public class CashconfigViewPanel extends DirectoryTableViewPanel<Cashconfig> {

    public CashconfigViewPanel(Composite parent, int style, boolean selectMode) {
        super(parent, style, Cashconfig.class, selectMode);
    }

    @Override
    protected void createColumns(Composite parent, TableViewer viewer) {

        addColumn("Название", "name", 170);
        addColumn("Значение", "value", 120);
                
        // The update-time column is given width 0.
        addColumn("Время последнего изменения", "updateTime", 0);
        
        // Own columns are added before the parent createColumns runs.
        super.createColumns(parent, viewer);
    }

    @Override
    protected FilterElement getFilterElement() {
        return new SimpleFilterElement(new String[] {"name"});
    }

}
