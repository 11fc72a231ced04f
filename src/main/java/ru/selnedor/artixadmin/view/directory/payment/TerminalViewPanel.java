/*
 * Table panel that lists Terminal records in five columns, each bound to a property path such as
 * the nested agent.name, after which the base panel's own column setup runs.
 */
package ru.selnedor.artixadmin.view.directory.payment;

import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.widgets.Composite;

import ru.selnedor.cashadmin.domain.payment.Terminal;

import su.obvaza.yuki.view.DirectoryTableViewPanel;

public class TerminalViewPanel extends DirectoryTableViewPanel<Terminal> {

	public TerminalViewPanel(Composite parent, int style, boolean selectMode) {
		super(parent, style, Terminal.class, selectMode, true, false);
	}

	@Override
	protected void createColumns(Composite parent, final TableViewer viewer) {
		addColumn("Идентификатор терминала", "terminalid", 0);
		addColumn("Код терминала", "terminalcode", 110);
		addColumn("Адрес", "address", 150);
		addColumn("Агент", "agent.name", 150);
		addColumn("Время последнего изменения", "updateTime", 0);
		// Runs only after this panel's five addColumn calls, so whatever the base implementation
		// adds comes after the terminal-specific columns.
		super.createColumns(parent, viewer);
	}

}
