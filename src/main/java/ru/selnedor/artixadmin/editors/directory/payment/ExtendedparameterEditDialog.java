/*
 * Dialog for adding or editing an Extendedparameter on top of DirectoryEditDialog. It provides a
 * title and message for editing and for adding, and builds an ExtendedparameterEditPanel as the
 * form. The panel is linked to the dialog and initialized before it is returned.
 */
package ru.selnedor.artixadmin.editors.directory.payment;

import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

import ru.selnedor.cashadmin.domain.payment.Extendedparameter;

import su.obvaza.yuki.editors.DialogMode;
import su.obvaza.yuki.editors.DirectoryEditDialog;
import su.obvaza.yuki.editors.EditorComposite;

public class ExtendedparameterEditDialog extends DirectoryEditDialog<Extendedparameter> {

    public ExtendedparameterEditDialog(Shell parentShell, Extendedparameter model, DialogMode dialogMode) {
        super(parentShell, model, dialogMode);
    }

    @Override
    protected Control createContents(Composite parent) {
        Control contents = super.createContents(parent);
        // The first text is for editing and the second for adding.
        super.setTitle("Редактирование дополнительного параметра", "Добавление дополнительного параметра");
        super.setMessage("Редактировать дополнительный параметр", "Добавить дополнительный параметр", IMessageProvider.INFORMATION);
        return contents;
    }

    @Override
    protected EditorComposite<Extendedparameter> getEditPanel(Composite parent, Extendedparameter model) {
        // The panel is built from the same model object the dialog was given.
        EditorComposite<Extendedparameter> composite = new ExtendedparameterEditPanel(parent, SWT.NONE, model);
        composite.setParentDialog(this);
        composite.initialize();
        return composite;
    }
}
