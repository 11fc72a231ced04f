/*
 * Defines the three columns of the users table (shift id, user code and user name) before
 * delegating to the base createColumns.
 */
package ru.selnedor.artixadmin.view.document;

import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.widgets.Composite;

import ru.selnedor.cashadmin.domain.docs.Users;

import su.obvaza.yuki.view.DirectoryTableViewPanel;

public class UsersViewPanel extends DirectoryTableViewPanel<Users> {

    public UsersViewPanel(Composite parent, int style, boolean selectMode) {
        // selectMode comes from the caller, UsersTableView passing true; the two trailing flags
        // are fixed at true and false.
        super(parent, style, Users.class, selectMode, true, false);
    }

	@Override
	protected void createColumns(Composite parent, TableViewer viewer) {
        addColumn("Идентификатор смены", "workshiftid", 0);    // property workshiftid
        
        addColumn("Код пользователя", "usercode", 140);    // property usercode

        addColumn("Имя пользователя", "username", 150);    // property username

        super.createColumns(parent, viewer);
	}
}
