/*
 * Defines the table panel for scale groups. It binds four columns to group properties by name and
 * then lets the base panel add its own columns. Its quick filter works on the name property.
 */
package ru.selnedor.artixadmin.view.directory.goods;

import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.widgets.Composite;

import ru.selnedor.cashadmin.domain.TmcScaleGroup;

import su.obvaza.widgets.FilterElement;
import su.obvaza.widgets.SimpleFilterElement;
import su.obvaza.yuki.view.DirectoryTableViewPanel;

public class TmcScaleGroupViewPanel extends DirectoryTableViewPanel<TmcScaleGroup> {

    public TmcScaleGroupViewPanel(Composite parent, int style, boolean selectMode) {
        super(parent, style, TmcScaleGroup.class, selectMode);
    }

    @Override
    protected void createColumns(Composite parent, TableViewer viewer) {
        addColumn("Код", "tmcscalegroupcode", 50);
        addColumn("Название", "name", 150);
        addColumn("Описание", "description", 150);
        addColumn("Время последнего изменения", "updateTime", 0);
        // The four columns above are registered first, so anything the base panel adds comes after
        // them.
        super.createColumns(parent, viewer);
    }

    @Override
    protected FilterElement getFilterElement() {
        // Typed filter text is matched against the group name, not the code.
        return new SimpleFilterElement("name");
    }
}
