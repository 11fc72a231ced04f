/*
 * Table panel for Extendedparameter rows, defining seven columns bound to properties, one of them
 * nested in the provider.
 */
package ru.selnedor.artixadmin.view.directory.payment;

import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.widgets.Composite;

import ru.selnedor.cashadmin.domain.payment.Extendedparameter;

import su.obvaza.yuki.view.CellEditorType;
import su.obvaza.yuki.view.DirectoryTableViewPanel;

/**
 * Дополнительные параметры
 */
public class ExtendedparameterViewPanel extends DirectoryTableViewPanel<Extendedparameter>
{
	public ExtendedparameterViewPanel(final Composite parent, final int style, final boolean selectMode)
	{
		super(parent, style, Extendedparameter.class, selectMode, true, false);
	}
	
	@Override
	protected void createColumns(final Composite parent, final TableViewer viewer)
	{
		// A width of 0 is used for the id, mask, provider and update-time columns.
		addColumn("Идентификатор доп. параметра", "extendedparameterid", 0);
		addColumn("Код параметра", "code", 100);
		addColumn("Наименование", "name", 150);
		addColumn("Маска", "mask", 0);
		// Only this column passes true with a BOOLEAN cell editor type, for the required flag.
		addColumn("Обязательный", "required", 90, true, CellEditorType.BOOLEAN);
		addColumn("Поставщик", "provider.name", 0);
		addColumn("Время последнего изменения", "updateTime", 0);
		
		// The parent's column setup runs after these seven.
		super.createColumns(parent, viewer);
	}
}
