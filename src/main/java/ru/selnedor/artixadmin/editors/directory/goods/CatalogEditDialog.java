/*
 * Hosts a CatalogEditPanel in a directory edit dialog that opens at 500 by 450 pixels, with
 * editing and adding wording for the title and message. getEditPanel creates and initializes the
 * panel and keeps it in a field, so that saveAction can later read the panel's invent-catalogs
 * map. On each save that map is pushed into the shared InventCatalog directory model before the
 * base save runs.
 */
package ru.selnedor.artixadmin.editors.directory.goods;

import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

import ru.selnedor.cashadmin.domain.Catalog;
import ru.selnedor.cashadmin.domain.InventCatalog;

import su.obvaza.yuki.editors.DialogMode;
import su.obvaza.yuki.editors.DirectoryEditDialog;
import su.obvaza.yuki.editors.EditorComposite;
import su.obvaza.yuki.model.directory.DirectoryModelFactory;

public class CatalogEditDialog extends DirectoryEditDialog<Catalog> {

    private CatalogEditPanel catalogEditPanel;

    public CatalogEditDialog(Shell parentShell, Catalog model, DialogMode dialogMode) {
        super(parentShell, model, dialogMode);
    }

    @Override
    protected Control createContents(Composite parent) {
        Control contents = super.createContents(parent);
        super.setTitle("Редактирование каталога",
                "Добавление каталога");
        super.setMessage("Редактировать каталог",
                "Добавить каталог",
                IMessageProvider.INFORMATION);
        return contents;
    }

    @Override
    protected Point getInitialSize() {
        return new Point(500, 450);
    }

    @Override
    protected EditorComposite<Catalog> getEditPanel(Composite parent, Catalog model) {
        catalogEditPanel = new CatalogEditPanel(parent, SWT.NONE, model);
        catalogEditPanel.setParentDialog(this);
        catalogEditPanel.initialize();
        return catalogEditPanel;
    }

    @Override
    public void saveAction(SelectionEvent event, boolean closeAfterSave) {
        // The field is set only once getEditPanel has run; before that it is null, and only the
        // base save runs.
        if (catalogEditPanel != null) {
            DirectoryModelFactory.getModel(InventCatalog.class).updateActionsMap(catalogEditPanel.getInventCatalogsMap());
        }
        super.saveAction(event, closeAfterSave);
    }
}
