/*
 * Declares the Button table's columns and a name filter. Rate object and rate type values are
 * shown through directory-list converters, and the rate amounts use currency cell editors.
 */
package ru.selnedor.artixadmin.view.directory.action;

import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.widgets.Composite;

import ru.selnedor.cashadmin.domain.Button;

import su.obvaza.widgets.FilterElement;
import su.obvaza.widgets.SimpleFilterElement;
import su.obvaza.yuki.directory.Directory;
import su.obvaza.yuki.provider.DirectoryListConverter;
import su.obvaza.yuki.view.CellEditorType;
import su.obvaza.yuki.view.DirectoryTableViewPanel;

public class ButtonViewPanel extends DirectoryTableViewPanel<Button> {

    public ButtonViewPanel(Composite parent, int style, boolean selectMode) {
        super(parent, style, Button.class, selectMode);
    }

    @Override
    protected void createColumns(Composite parent, TableViewer viewer) {

		addColumn("Код", "code", 50);
		addColumn("Название", "name", 150);
		addColumn("Метка", "tag", 100);
		// Rate object and rate type values are mapped through the buttonRateObjects and
		// buttonRateTypes directory lists.
		addColumn("Объект ставки", "rateobject", 100, new DirectoryListConverter(Directory.buttonRateObjects));
		addColumn("Тип ставки", "ratetype", 80, new DirectoryListConverter(Directory.buttonRateTypes));
		// The three rate amounts use the CURRENCY cell editor type. The max and min columns are
		// added with width 0.
		addColumn("Значение ставки", "ratevalue", 80, CellEditorType.CURRENCY);
		addColumn("Макс. значение", "maxratevalue", 0, CellEditorType.CURRENCY);
		addColumn("Мин. значение", "minratevalue", 0, CellEditorType.CURRENCY);
        
        addColumn("Время последнего изменения", "updateTime", 0);
        
        // The parent createColumns runs after these columns are registered.
        super.createColumns(parent, viewer);
    }

    @Override
    protected FilterElement getFilterElement() {
        // The quick filter matches only name.
        return new SimpleFilterElement(new String[] {"name"});
    }

}
