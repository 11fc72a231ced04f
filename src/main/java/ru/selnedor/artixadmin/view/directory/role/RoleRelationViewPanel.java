/*
 * Table panel for Rolerelation rows showing the secondary role's name, an untitled boolean rule
 * column and the last change time.
 */
package ru.selnedor.artixadmin.view.directory.role;

import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.widgets.Composite;

import ru.selnedor.cashadmin.domain.Rolerelation;

import su.obvaza.yuki.view.CellEditorType;
import su.obvaza.yuki.view.DirectoryTableViewPanel;

public class RoleRelationViewPanel extends
		DirectoryTableViewPanel<Rolerelation> {
	public RoleRelationViewPanel(Composite parent, int style, boolean selectMode) {
		super(parent, style, Rolerelation.class, selectMode, true, false);
	}

	@Override
	protected void createColumns(Composite parent, final TableViewer viewer) {
		addColumn("Роли", "secondaryrole.rolename", 240);
		// The rule column has an empty header and uses a boolean cell editor.
		addColumn("", "rule", 20, true, CellEditorType.BOOLEAN);
		addColumn("Время последнего изменения", "updateTime", 0);
		super.createColumns(parent, viewer);
	}
}
