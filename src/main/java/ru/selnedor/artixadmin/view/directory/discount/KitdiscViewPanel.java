/*
 * Defines the discount columns: id, discount type and discount kind, each shown through a
 * DirectoryListConverter from its Directory list, a value column with a CURRENCY cell editor, and
 * last change time.
 */
package ru.selnedor.artixadmin.view.directory.discount;

import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.widgets.Composite;

import ru.selnedor.cashadmin.domain.Kitdisc;

import su.obvaza.yuki.directory.Directory;
import su.obvaza.yuki.provider.DirectoryListConverter;
import su.obvaza.yuki.view.CellEditorType;
import su.obvaza.yuki.view.DirectoryTableViewPanel;

public class KitdiscViewPanel extends DirectoryTableViewPanel<Kitdisc>
{

	/**
	 * The style and selectionMode arguments go unchanged to the superclass along with
	 * Kitdisc.class.
	 */
	public KitdiscViewPanel(Composite parent, int style, boolean selectionMode)
	{
		super(parent, style, Kitdisc.class, selectionMode);
	}

	@Override
	protected void createColumns(Composite parent, TableViewer viewer)
	{
		addColumn("Код", "kitdiscid", 50);
		addColumn("Тип", "disctype", 70, new DirectoryListConverter(
				Directory.disctypeKitdisc));
		addColumn("Вид", "disckind", 70, new DirectoryListConverter(
				Directory.disckindKitdisc));
		addColumn("Значение", "discval", 70, CellEditorType.CURRENCY);

		addColumn("Время последнего изменения", "updateTime", 0);

		super.createColumns(parent, viewer);
	}

}
