/*
 * Dialog for adding or editing a payment Supplier on top of DirectoryEditDialog. It gives a title
 * and message for each of the two modes and builds a SupplierEditPanel as the form. The panel is
 * linked to the dialog and then initialized.
 */
package ru.selnedor.artixadmin.editors.directory.payment;

import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

import ru.selnedor.cashadmin.domain.payment.Supplier;

import su.obvaza.yuki.editors.DialogMode;
import su.obvaza.yuki.editors.DirectoryEditDialog;
import su.obvaza.yuki.editors.EditorComposite;

public class SupplierEditDialog extends DirectoryEditDialog<Supplier> {

    public SupplierEditDialog(Shell parentShell, Supplier model, DialogMode dialogMode) {
        super(parentShell, model, dialogMode);
    }

    @Override
    protected Control createContents(Composite parent) {
        Control contents = super.createContents(parent);
        // The first text is for editing and the second for adding.
        super.setTitle("Редактирование поставщика", "Добавление поставщика");
        super.setMessage("Редактировать поставщика", "Добавить поставщика", IMessageProvider.INFORMATION);
        return contents;
    }

    @Override
    protected EditorComposite<Supplier> getEditPanel(Composite parent, Supplier model) {
        EditorComposite<Supplier> composite = new SupplierEditPanel(parent, SWT.NONE, model);
        // The parent dialog is set before initialize builds the panel's widgets.
        composite.setParentDialog(this);
        composite.initialize();
        return composite;
    }
}
