/*
 * Defines the table panel for Units records. It registers five columns before calling the base
 * createColumns, and it filters on the name property alone.
 */
package ru.selnedor.artixadmin.view.directory.goods;

import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.widgets.Composite;

import ru.selnedor.cashadmin.domain.Units;

import su.obvaza.widgets.FilterElement;
import su.obvaza.widgets.SimpleFilterElement;
import su.obvaza.yuki.directory.Directory;
import su.obvaza.yuki.provider.DirectoryListConverter;
import su.obvaza.yuki.view.CellEditorType;
import su.obvaza.yuki.view.DirectoryTableViewPanel;

public class UnitViewPanel extends
		DirectoryTableViewPanel<Units> {

	public UnitViewPanel(Composite parent, int style, boolean selectMode) {
		super(parent, style, Units.class, selectMode);
	}

	@Override
	protected void createColumns(Composite parent, TableViewer viewer) {
        addColumn("Код", "code", 50);
        addColumn("Название", "name", 255);
        // The flag column uses the BOOLEAN cell editor type.
        addColumn("Весовой", "flag", 70, true, CellEditorType.BOOLEAN);
        // frunit values are displayed through a converter over the Directory.frunit list.
        addColumn("Мера количества предмета расчета", "frunit", 300, new DirectoryListConverter(Directory.frunit));
// updateTime is added with a width of 0, unlike the sized columns before it.
addColumn("Время последнего изменения", "updateTime", 0);		super.createColumns(parent, viewer);
	}

	@Override
	protected FilterElement getFilterElement() {
		return new SimpleFilterElement(new String[] { "name" });
	}
}
