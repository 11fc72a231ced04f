/*
 * Table panel for TmcSupplier rows showing the item's name and code through the nested invent
 * property, plus the agent payment-object attribute turned into a display label.
 */
package ru.selnedor.artixadmin.view.directory.payment;

import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.widgets.Composite;

import ru.selnedor.cashadmin.domain.payment.TmcSupplier;

import su.obvaza.yuki.directory.Directory;
import su.obvaza.yuki.provider.DirectoryListConverter;
import su.obvaza.yuki.view.DirectoryTableViewPanel;

public class TmcSupplierViewPanel extends DirectoryTableViewPanel<TmcSupplier> {
	public TmcSupplierViewPanel(Composite parent, int style, boolean selectMode) {
		super(parent, style, TmcSupplier.class, selectMode);
	}

	
	@Override
	protected void createColumns(Composite parent, final TableViewer viewer) {
		addColumn("Название товара", "invent.name",255);
		addColumn("Код товара", "invent.code",100);
		// The stored agentPaymentobject value is shown through the Directory.agentPaymentobjects
		// list, not as its raw value.
		addColumn("Признак агента по предмету расчета", "agentPaymentobject",250, new DirectoryListConverter(Directory.agentPaymentobjects));
		super.createColumns(parent, viewer);
	}
}
