/*
 * Defines the table panel for Sprices records. It adds columns for the code, name, type and
 * updateTime properties, with type shown and edited through a boolean cell editor, and a filter
 * element that searches the name property.
 */
package ru.selnedor.artixadmin.view.directory.goods;

import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.widgets.Composite;

import ru.selnedor.cashadmin.domain.Sprices;

import su.obvaza.widgets.FilterElement;
import su.obvaza.widgets.SimpleFilterElement;
import su.obvaza.yuki.view.CellEditorType;
import su.obvaza.yuki.view.DirectoryTableViewPanel;

public class SpricesViewPanel extends DirectoryTableViewPanel<Sprices> {

    public SpricesViewPanel(Composite parent, int style, boolean selectMode) {
        super(parent, style, Sprices.class, selectMode);
    }

    protected void createColumns(Composite parent, TableViewer viewer) {
        addColumn("Код", "code", 50);
        addColumn("Название", "name", 150);
        addColumn("Только по карте", "type", 0, true, CellEditorType.BOOLEAN);
        addColumn("Время последнего изменения", "updateTime", 0);
        // The columns are added before the superclass step runs.
        super.createColumns(parent, viewer);
    }

    protected FilterElement getFilterElement() {
        return new SimpleFilterElement(new String[]{"name"});
    }
}
