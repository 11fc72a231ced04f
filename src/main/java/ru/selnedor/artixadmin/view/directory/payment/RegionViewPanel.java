/*
 * Lists the region directory columns: identifier, code, name, the related agent's name and last
 * change time. The base panel then builds the table from them.
 */
package ru.selnedor.artixadmin.view.directory.payment;

import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.widgets.Composite;

import ru.selnedor.cashadmin.domain.payment.Region;

import su.obvaza.yuki.view.DirectoryTableViewPanel;

public class RegionViewPanel extends DirectoryTableViewPanel<Region> {
    public RegionViewPanel(Composite parent, int style, boolean selectMode) {
        super(parent, style, Region.class, selectMode,true,false);
    }

    @Override
    protected void createColumns(final Composite parent, final TableViewer viewer) {
        addColumn("Идентификатор региона", "regionid", 0);
        addColumn("Код региона", "regioncode", 110);
        addColumn("Наименование", "name", 150);
        // agent.name is a dotted path, so this column shows a property of the region's agent, not
        // a field of Region.
        addColumn("Агент", "agent.name", 150);
        addColumn("Время последнего изменения", "updateTime", 0);
        super.createColumns(parent, viewer);
    }
}
