/*
 * Defines the columns for Kitgoods rows. The set name and campaign name are read through the kit
 * property chain. The quantity column uses the QUANTITY cell editor, and the code and update-time
 * columns are shown alongside.
 */
package ru.selnedor.artixadmin.view.directory.goods;

import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.widgets.Composite;

import ru.selnedor.cashadmin.domain.Kitgoods;

import su.obvaza.yuki.view.CellEditorType;
import su.obvaza.yuki.view.DirectoryTableViewPanel;

public class TmcKitgoodsViewPanel extends DirectoryTableViewPanel<Kitgoods>{



	public TmcKitgoodsViewPanel(Composite composite,
			int genericStyle, boolean b) {
		super(composite, genericStyle, Kitgoods.class, b);
		
	}

	@Override
	protected void createColumns(Composite composite, TableViewer viewer) {
		addColumn("Код",
				"kitgoodsid", 50);
		// "kit.campaign.name" reads two levels deep: from the row to its kit, then to the kit's
		// campaign.
		addColumn("Название","kit.campaign.name",255);
		addColumn("Набор","kit.name",180);
		// This is the only column here with a cell editor type, so it is the one set up for
		// editing quantities.
		addColumn("Количество в наборе","quantity",180,CellEditorType.QUANTITY);
	
		addColumn("Время последнего изменения","updateTime",0);
		
		super.createColumns(composite, viewer);
	}
}
