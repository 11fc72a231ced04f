/*
 * Defines the role table columns: code, name, a 15-wide column with an empty title and empty
 * property, and last change time with a width of 0.
 */
package ru.selnedor.artixadmin.view.directory.action;

import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.widgets.Composite;

import ru.selnedor.cashadmin.domain.Role;

import su.obvaza.yuki.view.DirectoryTableViewPanel;

public class ActionRoleViewPanel extends DirectoryTableViewPanel<Role> {

	public ActionRoleViewPanel(Composite parent, int style, boolean selectMode) {
		super(parent, style,Role.class,selectMode);
	}

	protected void createColumns(Composite parent, TableViewer viewer) {
		addColumn("Код", "rolecode", 40);
		addColumn("Название", "rolename", 190);
		addColumn("", "", 15);
		addColumn("Время последнего изменения","updateTime",0);
		super.createColumns(parent, viewer);
	}
}
