/*
 * Table panel for client card masks, declaring five columns by header, property path and width
 * before the base class adds its own.
 */
package ru.selnedor.artixadmin.view.directory.payment;

import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.widgets.Composite;

import ru.selnedor.cashadmin.domain.payment.Clientcardmask;

import su.obvaza.yuki.view.DirectoryTableViewPanel;

public class ClientcardmaskViewPanel extends DirectoryTableViewPanel<Clientcardmask> {

	public ClientcardmaskViewPanel(Composite parent, int style, boolean selectMode) {
		super(parent, style, Clientcardmask.class, selectMode, true, false);
	}

	@Override
	protected void createColumns(Composite parent, TableViewer viewer) {
		addColumn("Идентификатор маски карт", "clientcardmaskid", 0);
		// Mask and transform rule get width 100, while the id, agent name and update time columns
		// pass 0.
		addColumn("Маска", "mask", 100);
		addColumn("Правило преобразования маски", "transform", 100);
		addColumn("Агент", "agent.name", 0);
		addColumn("Время последнего изменения", "updateTime", 0);
		
		super.createColumns(parent, viewer);
	}
	
}
