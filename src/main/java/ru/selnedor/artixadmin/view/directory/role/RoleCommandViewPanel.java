/*
 * Table panel for a role's Rolecommand rows showing id, command name and description, document
 * type as a label and an untitled boolean rule column.
 */
package ru.selnedor.artixadmin.view.directory.role;

import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.widgets.Composite;

import ru.selnedor.cashadmin.domain.Rolecommand;

import su.obvaza.yuki.directory.Directory;
import su.obvaza.yuki.provider.DirectoryListConverter;
import su.obvaza.yuki.view.CellEditorType;
import su.obvaza.yuki.view.DirectoryTableViewPanel;

public class RoleCommandViewPanel extends DirectoryTableViewPanel<Rolecommand> {
	public RoleCommandViewPanel(Composite parent, int style, boolean selectMode) {
		super(parent, style, Rolecommand.class, selectMode, true, false);
	}

	
	@Override
	protected void createColumns(Composite parent, final TableViewer viewer) {
		addColumn("Код", "id", 55);
		addColumn("Команда", "command.commandname", 255);
		addColumn("Описание", "command.description", 255);
		// documenttype is shown through the Directory.documentRoleAction list, which is how value
		// 255 set by the bulk-add action is displayed.
		addColumn("Документ", "documenttype", 255, new DirectoryListConverter(
				Directory.documentRoleAction));
		// The rule column has an empty header and uses a boolean cell editor.
		addColumn("", "rule",20, true, CellEditorType.BOOLEAN);
		addColumn("Время последнего изменения", "updateTime", 0);
		super.createColumns(parent, viewer);
	}
}
