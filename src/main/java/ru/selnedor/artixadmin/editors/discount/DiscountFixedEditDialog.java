/*
 * Dialog for editing or adding a fixed discount. It supplies the mode-specific wording and a
 * DiscountFixedEditPanel as its content.
 */
package ru.selnedor.artixadmin.editors.discount;

import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

import ru.selnedor.cashadmin.domain.DiscountFixed;

import su.obvaza.yuki.editors.DialogMode;
import su.obvaza.yuki.editors.DirectoryEditDialog;
import su.obvaza.yuki.editors.EditorComposite;

public class DiscountFixedEditDialog extends DirectoryEditDialog<DiscountFixed> {

    public DiscountFixedEditDialog(Shell parentShell, DiscountFixed model, DialogMode dialogMode) {
        super(parentShell, model, dialogMode);
    }

    @Override
    protected Control createContents(Composite parent) {
        Control contents = super.createContents(parent);
        // Set after the base contents are created. The first string of each pair is the editing
        // wording and the second the adding one, both handed to the base dialog that holds the
        // DialogMode.
        super.setTitle("Редактирование фиксированной скидки", "Добавление фиксированной скидки");
        super.setMessage("Редактировать фиксированную скидку", "Добавить фиксированную скидку", IMessageProvider.INFORMATION);
        return contents;
    }

    @Override
    protected EditorComposite<DiscountFixed> getEditPanel(Composite parent, DiscountFixed model) {
        EditorComposite<DiscountFixed> composite = new DiscountFixedEditPanel(parent, SWT.NONE, model);
        // The parent dialog is attached before initialize builds the panel's widgets. Nothing is
        // bound in this method.
        composite.setParentDialog(this);
        composite.initialize();
        return composite;
    }
}
