/*
 * Defines the table panel for Tr records. createColumns registers five columns bound to Tr
 * properties and then calls the base createColumns. getFilterElement limits filtering to the id
 * property, so the translation text is not part of the filter.
 */
package ru.selnedor.artixadmin.view.directory.goods;

import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.widgets.Composite;

import ru.selnedor.cashadmin.domain.Tr;

import su.obvaza.widgets.FilterElement;
import su.obvaza.widgets.SimpleFilterElement;
import su.obvaza.yuki.directory.Directory;
import su.obvaza.yuki.provider.DirectoryListConverter;
import su.obvaza.yuki.view.DirectoryTableViewPanel;

public class TrViewPanel extends
		DirectoryTableViewPanel<Tr> {

    public TrViewPanel(Composite parent, int style, boolean selectMode) {
        super(parent, style, Tr.class, selectMode);
    }

    @Override
    protected void createColumns(Composite parent, TableViewer viewer) {
        // The stored idtype value is passed through a converter built on the Directory.trIdTypes
        // list instead of being shown as it is.
        addColumn("Тип объекта", "idtype", 170, new DirectoryListConverter(Directory.trIdTypes));
        addColumn("Идентификатор объекта", "id", 180);
        addColumn("Язык","lang",70);

        addColumn("Перевод", "translation", 250);
        addColumn("Время последнего изменения", "updateTime", 0);
        super.createColumns(parent, viewer);
    }

    @Override
    protected FilterElement getFilterElement() {
        return new SimpleFilterElement(new String[] { "id" });
    }

}
