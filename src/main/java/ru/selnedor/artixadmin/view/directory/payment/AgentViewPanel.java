/*
 * Table panel for agents that declares six columns by header, property path and width, then lets
 * the base class add its own.
 */
package ru.selnedor.artixadmin.view.directory.payment;

import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.widgets.Composite;

import ru.selnedor.cashadmin.domain.payment.Agent;

import su.obvaza.yuki.view.DirectoryTableViewPanel;

public class AgentViewPanel extends DirectoryTableViewPanel<Agent> {

	public AgentViewPanel(Composite parent, int style, boolean selectMode) {
		super(parent, style, Agent.class, selectMode, true, false);
	}

	@Override
	protected void createColumns(Composite parent, TableViewer viewer) {
 		addColumn("Код агента", "code", 100);
		addColumn("Наименования", "name", 150);
		addColumn("ИНН", "inn", 120);
		addColumn("Телефон", "phone", 100);
		addColumn("Адрес", "address", 150);
		// Only the update time column passes width 0; the other columns get widths from 100 to
		// 150.
		addColumn("Время последнего изменения", "updateTime", 0);
		
		super.createColumns(parent, viewer);
	}
	
}
