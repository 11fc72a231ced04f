/*
 * Table panel for categories with five columns given by header, property path and width, added
 * before the base class columns.
 */
package ru.selnedor.artixadmin.view.directory.payment;

import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.widgets.Composite;

import ru.selnedor.cashadmin.domain.payment.Category;

import su.obvaza.yuki.view.DirectoryTableViewPanel;

public class CategoryViewPanel extends DirectoryTableViewPanel<Category> {

	public CategoryViewPanel(Composite parent, int style, boolean selectMode) {
		super(parent, style, Category.class, selectMode, true, false);
	}

	@Override
	protected void createColumns(Composite parent, TableViewer viewer) {
		addColumn("Идентификатор категории", "categoryid", 0);
 		addColumn("Код категории", "categorycode", 100);
		addColumn("Наименование", "name", 150);
		// The agent column follows a dotted path into the category's agent; the id and update time
		// columns pass width 0.
		addColumn("Агент", "agent.name", 150);
		addColumn("Время последнего изменения", "updateTime", 0);
		
		super.createColumns(parent, viewer);
	}
	
}
