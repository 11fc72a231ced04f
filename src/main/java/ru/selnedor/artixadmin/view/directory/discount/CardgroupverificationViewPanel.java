/*
 * A table panel for card group verification records. It registers three data columns and an
 * update-time column, then lets the superclass finish column setup and adds a name-based filter.
 * Double-click editing is turned off by overriding the hook with an empty body.
 */
package ru.selnedor.artixadmin.view.directory.discount;

import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.widgets.Composite;

import ru.selnedor.cashadmin.domain.Cardgroupverification;

import su.obvaza.widgets.FilterElement;
import su.obvaza.widgets.SimpleFilterElement;
import su.obvaza.yuki.directory.Directory;
import su.obvaza.yuki.provider.DirectoryListConverter;
import su.obvaza.yuki.view.CellEditorType;
import su.obvaza.yuki.view.DirectoryTableViewPanel;

public class CardgroupverificationViewPanel extends
		DirectoryTableViewPanel<Cardgroupverification> {

	public CardgroupverificationViewPanel(Composite parent,
			int style,
			boolean selectMode) {
		super(parent, style, Cardgroupverification.class, selectMode);
	}

	public CardgroupverificationViewPanel(Composite parent,
			int style,
			boolean selectMode,
			boolean multiSelect) {
		super(parent, style, Cardgroupverification.class, selectMode, multiSelect, true);
	}

	@SuppressWarnings("unchecked")
	protected void createColumns(Composite parent, TableViewer viewer) {
		// The stored input source value is passed through a DirectoryListConverter built on
		// Directory.inputsourceMode before display, instead of being shown as is.
		addColumn("Способ ввода", "inputsource", 120, new DirectoryListConverter(
				Directory.inputsourceMode));
		// The dotted path reads the name property of the related verification object, so the
		// column shows a nested value.
		addColumn("Способ верификации", "verification.name", 150);
		// Only this column is given a cell editor, a boolean one, together with the extra true
		// flag.
		addColumn("Дополнительная верификация", "extraverification", 100, true,
				CellEditorType.BOOLEAN);
		addColumn("Время последнего изменения", "updateTime", 0);
		// Called only after this panel's addColumn calls, so the superclass step runs with every
		// column here already registered.
		super.createColumns(parent, viewer);
	}

	protected FilterElement getFilterElement() {
		return new SimpleFilterElement(new String[] {"name"});
	}

	/**
	 * Редактирование по двойному клику для этого справочника отключено.
	 */
	@Override
	public void addEditByDoubleClick() {
	}

}
