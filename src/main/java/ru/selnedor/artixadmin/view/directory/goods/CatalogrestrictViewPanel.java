/*
 * Lists catalog restriction records in a directory table with four columns: record id, catalog id,
 * department code and last change time. It overrides no filter method, so filtering comes only
 * from the base panel.
 */
package ru.selnedor.artixadmin.view.directory.goods;

import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.widgets.Composite;

import ru.selnedor.cashadmin.domain.Catalogrestrict;

import su.obvaza.yuki.view.DirectoryTableViewPanel;

public class CatalogrestrictViewPanel extends
DirectoryTableViewPanel<Catalogrestrict> {

    public CatalogrestrictViewPanel(Composite parent, int style, boolean selectMode) {
        super(parent, style, Catalogrestrict.class, selectMode);
    }

    @Override
    protected void createColumns(Composite parent, TableViewer viewer) {
        addColumn("Идентификатор"         , "id", 0);
        addColumn("Идентификатор каталога", "catalogid", 100);
        addColumn("Код отдела"            , "deptcode", 100);
        addColumn("Время последнего изменения", "updateTime", 0);
        // Runs the base implementation after the four columns above are added.
        super.createColumns(parent, viewer);
    }


}
