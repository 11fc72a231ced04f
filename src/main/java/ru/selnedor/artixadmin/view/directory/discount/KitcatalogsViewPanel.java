/*
 * Defines the catalog-entry columns: id, the catalog's name read through the nested path
 * catalog.catalogname, quantity with a QUANTITY cell editor, and last change time. A double-click
 * opens KitcatalogsEditDialog in UPDATE mode.
 */
package ru.selnedor.artixadmin.view.directory.discount;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IWorkbenchWindow;

import ru.selnedor.artixadmin.editors.discount.KitcatalogsEditDialog;
import ru.selnedor.cashadmin.domain.Kitgoods;

import su.obvaza.yuki.editors.DialogMode;
import su.obvaza.yuki.view.CellEditorType;
import su.obvaza.yuki.view.DirectoryTableViewPanel;

public class KitcatalogsViewPanel extends DirectoryTableViewPanel<Kitgoods>
{
	
	public KitcatalogsViewPanel(Composite parent, int style, boolean selectionMode)
	{
		super(parent, style, Kitgoods.class, selectionMode);
	}

	@Override
	protected void createColumns(Composite parent, TableViewer viewer)
	{
		addColumn("Код", "kitgoodsid", 50);
		addColumn("Название каталога", "catalog.catalogname", 100);
		addColumn("Количество", "quantity", 70, CellEditorType.QUANTITY);
		
		addColumn("Время последнего изменения", "updateTime", 0);
		
		super.createColumns(parent, viewer);
	}

	@Override
	public Dialog getEditorByDoubleClick(IWorkbenchWindow window, Object obj) {
		return new KitcatalogsEditDialog(window
				.getShell(), (Kitgoods) obj, DialogMode.UPDATE);
	}

}
