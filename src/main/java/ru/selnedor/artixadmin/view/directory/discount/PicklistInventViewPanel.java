/*
 * Defines the inventory-item columns: item name read through tmc, an image column with the IMAGE
 * cell editor, and update time. Filtering runs on tmc.name, and a double-clicked row is opened in
 * PicklistInventEditDialog for update.
 */
package ru.selnedor.artixadmin.view.directory.discount;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IWorkbenchWindow;

import ru.selnedor.artixadmin.editors.directory.goods.PicklistInventEditDialog;
import ru.selnedor.cashadmin.domain.InventCatalog;

import su.obvaza.widgets.FilterElement;
import su.obvaza.widgets.SimpleFilterElement;
import su.obvaza.yuki.editors.DialogMode;
import su.obvaza.yuki.view.CellEditorType;
import su.obvaza.yuki.view.DirectoryTableViewPanel;

public class PicklistInventViewPanel extends DirectoryTableViewPanel<InventCatalog> {

    public PicklistInventViewPanel(Composite parent, int style, boolean selectMode) {
        super(parent, style, InventCatalog.class, selectMode);
    }

    /**
     * This constructor also passes multiSelect and a fixed true to the base constructor's
     * six-argument form. The first constructor leaves both to the four-argument form.
     */
    public PicklistInventViewPanel(Composite parent, int style, boolean selectMode, boolean multiSelect) {
        super(parent, style ,InventCatalog.class, selectMode, multiSelect, true);
    }

    @Override
    protected void createColumns(Composite parent, TableViewer viewer) {
        addColumn("Товар", "tmc.name", 100);
        addColumn("Изображение", "image", 400, CellEditorType.IMAGE);
        addColumn("Время последнего изменения", "updateTime", 0);
        super.createColumns(parent, viewer);
    }

    @Override
    protected FilterElement getFilterElement() {
        return new SimpleFilterElement(new String[] {"tmc.name"});
    }

    public Dialog getEditorByDoubleClick(IWorkbenchWindow window, Object element) {
        // The cast requires element to be an InventCatalog, and anything else throws
        // ClassCastException. The dialog is only built here, and the caller opens it.
        PicklistInventEditDialog dlg = new PicklistInventEditDialog(window.getShell(), (InventCatalog) element, DialogMode.UPDATE);
        return dlg;
    }

}
