/*
 * Table panel for Command records. createColumns registers code, description, name and update-time
 * columns, then hands off to the base class. getFilterElement restricts filtering to the
 * description and name properties.
 */
package ru.selnedor.artixadmin.view.directory.action;

import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.widgets.Composite;

import ru.selnedor.cashadmin.domain.Command;

import su.obvaza.widgets.FilterElement;
import su.obvaza.widgets.SimpleFilterElement;
import su.obvaza.yuki.view.DirectoryTableViewPanel;

public class CommandViewPanel extends DirectoryTableViewPanel<Command> {

    public CommandViewPanel(Composite parent, int style, boolean selectMode) {
        super(parent, style, Command.class, selectMode);
    }

    @Override
    protected void createColumns(Composite parent, TableViewer viewer) {
        // Each column is given a header, a property path and a numeric third argument. All four
        // are registered before super.createColumns is called.
        addColumn("Код", "commandcode", 50);
        addColumn("Описание", "description", 200);
        addColumn("Название", "commandname", 180);
        addColumn("Время последнего изменения","updateTime", 0);
        super.createColumns(parent, viewer);
    }

    @Override
    protected FilterElement getFilterElement() {
        // The code and update-time columns are not filterable; only the description and command
        // name properties are.
        return new SimpleFilterElement(new String[]{"description", "commandname"});
    }

}
