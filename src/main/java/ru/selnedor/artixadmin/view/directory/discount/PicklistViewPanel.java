/*
 * Defines the catalog columns: id, name, an image column with the IMAGE cell editor, and update
 * time, which gets 10 here instead of the 0 used in the other panels. Filtering runs on
 * catalogname, and a double-clicked row is opened in PicklistCatalogEditDialog for update.
 */
package ru.selnedor.artixadmin.view.directory.discount;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IWorkbenchWindow;

import ru.selnedor.artixadmin.editors.directory.goods.PicklistCatalogEditDialog;
import ru.selnedor.cashadmin.domain.Catalog;

import su.obvaza.widgets.FilterElement;
import su.obvaza.widgets.SimpleFilterElement;
import su.obvaza.yuki.editors.DialogMode;
import su.obvaza.yuki.view.CellEditorType;
import su.obvaza.yuki.view.DirectoryTableViewPanel;

public class PicklistViewPanel extends DirectoryTableViewPanel<Catalog> {

    public PicklistViewPanel(Composite parent, int style, boolean selectMode) {
        super(parent, style, Catalog.class, selectMode);
    }

    /**
     * Like the inventory panel, this constructor forwards multiSelect and a fixed true to the
     * six-argument base constructor.
     */
    public PicklistViewPanel(Composite parent, int style, boolean selectMode, boolean multiSelect) {
        super(parent, style ,Catalog.class, selectMode, multiSelect, true);
    }

    @Override
    protected void createColumns(Composite parent, TableViewer viewer) {
        addColumn("Код", "catalogid", 50);
        addColumn("Название", "catalogname", 100);
        addColumn("Изображение", "image", 400, CellEditorType.IMAGE);
        addColumn("Время последнего изменения", "updateTime", 10);
        super.createColumns(parent, viewer);
    }

    @Override
    protected FilterElement getFilterElement() {
        return new SimpleFilterElement(new String[] {"catalogname"});
    }

    public Dialog getEditorByDoubleClick(IWorkbenchWindow window, Object element) {
        // The cast requires a Catalog, and any other element throws ClassCastException. The dialog
        // is returned unopened.
        PicklistCatalogEditDialog dlg = new PicklistCatalogEditDialog(window.getShell(), (Catalog) element, DialogMode.UPDATE);
        return dlg;
    }

}
