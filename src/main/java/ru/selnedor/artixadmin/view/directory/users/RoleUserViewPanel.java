/*
 * Defines the table panel for Roleuser rows, with columns for id, the linked role's name, an
 * editable rule flag and last-change time.
 */
package ru.selnedor.artixadmin.view.directory.users;

import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.widgets.Composite;

import ru.selnedor.cashadmin.domain.Roleuser;

import su.obvaza.yuki.view.CellEditorType;
import su.obvaza.yuki.view.DirectoryTableViewPanel;

/**
 * Panel of user's roles for this user.
 * 
 */
public class RoleUserViewPanel extends DirectoryTableViewPanel<Roleuser> {

    /**
     * Constructor.
     */
    public RoleUserViewPanel(final Composite parent, final int style, final boolean selectMode) {
        super(parent, style, Roleuser.class, selectMode, true, false);
    }

    @Override
    protected void createColumns(final Composite parent, final TableViewer viewer) {
        // id
        addColumn("Код", "id", 50);
        // The dotted path reads rolename through the row's role property.
        addColumn("Название", "role.rolename", 255);
        // An untitled, narrow column for rule, edited through a BOOLEAN cell editor.
        addColumn("", "rule", 20, true, CellEditorType.BOOLEAN);
        addColumn("Время последнего изменения", "updateTime", 0);
        super.createColumns(parent, viewer);
    }

}
