/*
 * Defines the table panel for visually verified goods. It shows the goods code, the name through
 * the linked goods record, and the update time, ahead of the base panel's columns.
 */
package ru.selnedor.artixadmin.view.directory.goods;

import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.widgets.Composite;

import ru.selnedor.cashadmin.domain.Tmcvisualverify;

import su.obvaza.yuki.view.DirectoryTableViewPanel;

public class TmcvisualverifyViewPanel extends DirectoryTableViewPanel<Tmcvisualverify> {

	public TmcvisualverifyViewPanel(Composite parent, int style, boolean selectMode) {
		super(parent, style, Tmcvisualverify.class, selectMode);
	}

	@Override
	protected void createColumns(Composite parent, TableViewer viewer) {
		addColumn("Код товара", "tmccode", 100);
		// The dotted path takes the name from the related goods object.
		addColumn("Название товара", "tmc.name", 100);
		addColumn("Время последнего изменения", "updateTime", 0);
		super.createColumns(parent, viewer);
	}
	
}
