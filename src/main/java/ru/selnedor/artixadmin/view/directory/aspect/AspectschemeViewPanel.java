/*
 * Defines the table columns for aspect schemes: code, name and last change time, each bound by
 * property name to Aspectscheme.
 */
package ru.selnedor.artixadmin.view.directory.aspect;

import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.widgets.Composite;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import ru.selnedor.cashadmin.domain.Aspectscheme;

import su.obvaza.yuki.view.DirectoryTableViewPanel;

public class AspectschemeViewPanel extends DirectoryTableViewPanel<Aspectscheme> {
	private static final Logger log = LoggerFactory.getLogger(AspectschemeViewPanel.class);

	public AspectschemeViewPanel(Composite parent, int style, boolean selectMode) {
		super(parent, style, Aspectscheme.class, selectMode, true, false);
	}

	@Override
	protected void createColumns(Composite parent, TableViewer viewer) {
		addColumn("Код", "aspectschemecode", 50);
		addColumn("Название", "aspectschemename", 300);
		// updateTime is given 0 as its number, while the code and name columns get 50 and 300.
		addColumn("Время последнего изменения", "updateTime", 0);
		// The view's own columns are registered through addColumn before the parent's
		// createColumns is called.
		super.createColumns(parent, viewer);
	}

}
