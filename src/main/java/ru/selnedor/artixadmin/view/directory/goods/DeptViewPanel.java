/*
 * Sets the department table's columns: code, name, document prefix, linked client's name and last
 * change time. Its quick filter matches on name only.
 */
package ru.selnedor.artixadmin.view.directory.goods;

import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.widgets.Composite;

import ru.selnedor.cashadmin.domain.Dept;

import su.obvaza.widgets.FilterElement;
import su.obvaza.widgets.SimpleFilterElement;
import su.obvaza.yuki.view.DirectoryTableViewPanel;

public class DeptViewPanel extends DirectoryTableViewPanel<Dept> {

    public DeptViewPanel(Composite parent, int style, boolean selectMode) {
        super(parent, style, Dept.class, selectMode);
    }

    @Override
    protected void createColumns(Composite parent, TableViewer viewer) {
        addColumn("Код"        , "code", 50);
        addColumn("Название"   , "name", 255);
        addColumn("Префикс документа","documentPrefix",100);
        // client.name reads the name of the linked client object.
        addColumn("Клиент","client.name",100);
        addColumn("Время последнего изменения", "updateTime", 0);
        super.createColumns(parent, viewer);
    }

    @Override
    protected FilterElement getFilterElement() {
        // Only name is searchable; code and document prefix are not part of the filter.
        return new SimpleFilterElement(new String[]{"name"});
    }

}
