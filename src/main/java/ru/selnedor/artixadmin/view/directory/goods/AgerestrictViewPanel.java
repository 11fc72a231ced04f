/*
 * Describes the age restriction table with columns for minimum alcohol percent, minimum buyer age
 * and last change time.
 */
package ru.selnedor.artixadmin.view.directory.goods;

import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.widgets.Composite;

import ru.selnedor.cashadmin.domain.Agerestrict;

import su.obvaza.yuki.view.DirectoryTableViewPanel;

public class AgerestrictViewPanel extends DirectoryTableViewPanel<Agerestrict> {
    public AgerestrictViewPanel(Composite parent, int style, boolean selectMode) {
        super(parent, style, Agerestrict.class, selectMode);
    }

    /**
     * No getFilterElement override is given, unlike the other panels here, so filtering is
     * whatever the base class provides.
     */
    protected void createColumns(Composite parent, TableViewer viewer) {
        addColumn("Минимальный процент алкоголя", "alcoholpercent", 100);
        addColumn("Минимальный возраст покупателя", "age", 100);

        addColumn("Время последнего изменения", "updateTime", 0);

        super.createColumns(parent, viewer);
    }

}
