/*
 * Defines the table panel for goods requiring quantity entry. It shows the goods code, the name
 * reached through the linked goods record, and the update time, followed by the base panel's
 * columns.
 */
package ru.selnedor.artixadmin.view.directory.goods;

import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.widgets.Composite;

import ru.selnedor.cashadmin.domain.Tmcrequirequantity;

import su.obvaza.yuki.view.DirectoryTableViewPanel;

public class TmcrequirequantityViewPanel extends DirectoryTableViewPanel<Tmcrequirequantity> {

	public TmcrequirequantityViewPanel(Composite parent, int style, boolean selectMode) {
		super(parent, style, Tmcrequirequantity.class, selectMode);
	}

	@Override
	protected void createColumns(Composite parent, TableViewer viewer) {
		addColumn("Код товара", "tmccode", 100);
		// The name comes from the related goods object through the dotted path, not from a field
		// of this record.
		addColumn("Название товара", "tmc.name", 100);
		addColumn("Время последнего изменения", "updateTime", 0);
		super.createColumns(parent, viewer);
	}
    
}
