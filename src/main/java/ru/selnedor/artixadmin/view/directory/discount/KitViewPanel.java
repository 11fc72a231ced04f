/*
 * Defines the columns of the kit table: id, name, kit type and last change time, with the kit type
 * shown through a DirectoryListConverter built from Directory.kitType.
 */
package ru.selnedor.artixadmin.view.directory.discount;

import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.widgets.Composite;

import ru.selnedor.cashadmin.domain.Kit;

import su.obvaza.yuki.directory.Directory;
import su.obvaza.yuki.provider.DirectoryListConverter;
import su.obvaza.yuki.view.DirectoryTableViewPanel;

public class KitViewPanel extends DirectoryTableViewPanel<Kit>
{

	/**
	 * selectionMode is passed through to the superclass unchanged; KitTableView passes false.
	 */
	public KitViewPanel(Composite parent, int style, boolean selectionMode)
	{
		super(parent, style, Kit.class, selectionMode);
	}

	@Override
	protected void createColumns(Composite parent, TableViewer viewer)
	{
		addColumn("Код", "kitid", 50);
		addColumn("Название", "name", 155);
		addColumn("Тип набора", "kittype", 0, new DirectoryListConverter(
				Directory.kitType));
		addColumn("Время последнего изменения", "updateTime", 0);

		super.createColumns(parent, viewer);
	}

}
