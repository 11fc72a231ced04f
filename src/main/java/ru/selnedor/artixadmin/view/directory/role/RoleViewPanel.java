/*
 * Defines the table panel for Role directory entries. It registers code, name and last-change-time
 * columns, then lets the base panel build its own columns, and supplies a filter that works on the
 * role name only.
 */
package ru.selnedor.artixadmin.view.directory.role;

import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.widgets.Composite;

import ru.selnedor.cashadmin.domain.Role;

import su.obvaza.widgets.FilterElement;
import su.obvaza.widgets.SimpleFilterElement;
import su.obvaza.yuki.view.DirectoryTableViewPanel;

public class RoleViewPanel extends DirectoryTableViewPanel<Role> {

    /**
     * Constructor.
     */
    public RoleViewPanel(final Composite parent, final int style, final boolean selectMode) {
        super(parent, style, Role.class, selectMode);
    }

    @Override
    protected void createColumns(final Composite parent, final TableViewer viewer) {
        // Each column pairs a header with the Role property that is read for its cells.
        addColumn("Код", "rolecode", 55);
        addColumn("Название", "rolename", 200);
        addColumn("Время последнего изменения", "updateTime", 0);
        super.createColumns(parent, viewer);
    }

    @Override
    protected FilterElement getFilterElement() {
        return new SimpleFilterElement(new String[]{"rolename"});
    }
}
