/*
 * Wraps the sale-restriction edit panel in a directory dialog for InventSaleRestrict. The base
 * dialog asks getEditPanel for its content; createContents then sets the edit-or-add title and
 * message once the contents exist.
 */
package ru.selnedor.artixadmin.editors.directory.goods;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

import ru.selnedor.cashadmin.domain.InventSaleRestrict;

import su.obvaza.yuki.editors.DialogMode;
import su.obvaza.yuki.editors.DirectoryEditDialog;
import su.obvaza.yuki.editors.EditorComposite;

public class TSaleRestrictEditDialog extends DirectoryEditDialog<InventSaleRestrict> {
    
    private EditorComposite<InventSaleRestrict> editPanel;

    public TSaleRestrictEditDialog(Shell parentShell, InventSaleRestrict model, DialogMode dialogMode) {
        // The single name "salerestrictcode" is the only field list given to the base dialog.
        super(parentShell, model, dialogMode, new String[] { "salerestrictcode" });
    }
    
    @Override
    protected Control createContents(Composite parent) {
        // The base contents are built first; the title and message are set afterwards.
        Control contents = super.createContents(parent);
        // The first text is for editing an existing restriction and the second for adding one.
        super.setTitle("Редактирование ограничения", "Добавление ограничения");
        super.setMessage("Редактировать ограничение", "Добавить ограничение",
                1);
        return contents;
    }

    @Override
    protected EditorComposite<InventSaleRestrict> getEditPanel(Composite parent, InventSaleRestrict model) {
        editPanel = new TSaleRestrictEditPanel(parent, SWT.NONE, model);
        editPanel.setParentDialog(this);
        // The parent dialog is set before initialize, so the panel already has its dialog while it
        // builds its widgets.
        editPanel.initialize();        
        return editPanel;
    }
}
