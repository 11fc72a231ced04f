/*
 * Defines the supplier table's columns (code, name, phone, INN and last change time) and a simple
 * filter over them.
 */
package ru.selnedor.artixadmin.view.directory.payment;

import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.widgets.Composite;

import ru.selnedor.cashadmin.domain.payment.Supplier;

import su.obvaza.widgets.FilterElement;
import su.obvaza.widgets.SimpleFilterElement;
import su.obvaza.yuki.view.DirectoryTableViewPanel;

public class SupplierViewPanel extends DirectoryTableViewPanel<Supplier> {

	public SupplierViewPanel(Composite parent, int style, boolean selectMode) {
		// Uses the four-argument base constructor, unlike the provider and region panels, which
		// pass two extra flags.
		super(parent, style, Supplier.class, selectMode);
	}

	@Override
	protected void createColumns(final Composite parent, final TableViewer viewer) {
		addColumn("Код", "code", 50);
		addColumn("Название", "name", 150);
		addColumn("Телефон", "phone", 150);
		addColumn("ИНН", "inn", 150);
		addColumn("Время последнего изменения", "updateTime", 0);
		super.createColumns(parent, viewer);
	}

	@Override
	protected FilterElement getFilterElement() {
		// The filter covers only the name property; the code, phone and INN columns are not part
		// of it.
		return new SimpleFilterElement(new String[]{"name"});
	}

}
