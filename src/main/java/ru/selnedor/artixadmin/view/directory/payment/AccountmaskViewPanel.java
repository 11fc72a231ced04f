/*
 * Table panel for account masks that declares five columns, each by header, bean property path and
 * width, before the base class builds its own columns.
 */
package ru.selnedor.artixadmin.view.directory.payment;

import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.widgets.Composite;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import ru.selnedor.cashadmin.domain.payment.Accountmask;

import su.obvaza.yuki.view.DirectoryTableViewPanel;

public class AccountmaskViewPanel extends DirectoryTableViewPanel<Accountmask> {
    private static final Logger log = LoggerFactory.getLogger(AccountmaskViewPanel.class);    
    
	public AccountmaskViewPanel(Composite parent, int style, boolean selectMode) {
		super(parent, style, Accountmask.class, selectMode, true, false);
	}

	@Override
	protected void createColumns(Composite parent, TableViewer viewer) {
		// The third argument is the width: the id, provider name and update time columns pass 0,
		// while mask and transform rule get 150. The provider name uses a dotted path through the
		// provider reference.
		addColumn("Идентификатор маски счета", "maskid", 0);
		addColumn("Маска", "mask", 150);
		addColumn("Правило преобразования маски", "transform", 150);
		addColumn("Поставщик", "provider.name", 0);
		addColumn("Время последнего изменения", "updateTime", 0);
		
		super.createColumns(parent, viewer);
	}
	
}
