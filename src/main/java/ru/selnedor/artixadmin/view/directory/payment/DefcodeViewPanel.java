/*
 * Table panel for Defcode rows, with six columns bound to property paths. Two of the paths are
 * nested, reading the provider's and the region's name.
 */
package ru.selnedor.artixadmin.view.directory.payment;

import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.widgets.Composite;

import ru.selnedor.cashadmin.domain.payment.Defcode;

import su.obvaza.yuki.view.DirectoryTableViewPanel;

/**
 * Диапазоны номеров
 */
public class DefcodeViewPanel extends DirectoryTableViewPanel<Defcode>
{
	public DefcodeViewPanel(final Composite parent, final int style, final boolean selectMode)
	{
		super(parent, style, Defcode.class, selectMode, true, false);
	}
	
	@Override
	protected void createColumns(final Composite parent, final TableViewer viewer)
	{
		// The third argument is a column width; the id and update-time columns get 0.
		addColumn("Идентификатор диапазона номеров", "defcodeid", 0);
		addColumn("Начало диапазона", "rangemin", 150);
		addColumn("Конец диапазона", "rangemax", 150);
		addColumn("Поставщик", "provider.name", 150);
		addColumn("Регион", "region.name", 150);
		addColumn("Время последнего изменения", "updateTime", 0);
		
		// The parent's column setup runs after these six, so anything it adds follows them.
		super.createColumns(parent, viewer);
	}
}
