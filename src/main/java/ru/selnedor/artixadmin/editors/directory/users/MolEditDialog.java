/*
 * Dialog for editing or adding a Mol record. The inherited dialog drives the window, and this
 * subclass supplies the title and message wording plus a MolEditPanel that holds the fields.
 */
package ru.selnedor.artixadmin.editors.directory.users;

import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

import ru.selnedor.cashadmin.domain.Mol;

import su.obvaza.yuki.editors.DialogMode;
import su.obvaza.yuki.editors.DirectoryEditDialog;
import su.obvaza.yuki.editors.EditorComposite;

public class MolEditDialog extends DirectoryEditDialog<Mol> {

    public MolEditDialog(Shell parentShell, Mol model, DialogMode dialogMode) {
        super(parentShell, model, dialogMode);
    }

    @Override
    protected Control createContents(Composite parent) {
        Control contents = super.createContents(parent);
        // Runs after super.createContents, so the contents already exist. Each call hands over the
        // editing wording first and the adding wording second, and the base dialog was given the
        // DialogMode at construction.
        super.setTitle("Редактирование пользователя", "Добавление пользователя");
        super.setMessage("Редактировать пользователя", "Добавить пользователя", IMessageProvider.INFORMATION);
        return contents;
    }

    @Override
    protected EditorComposite<Mol> getEditPanel(Composite parent, Mol model) {
        EditorComposite<Mol> composite = new MolEditPanel(parent, SWT.NONE, model);
        // The panel is linked to this dialog before initialize creates its widgets. It is returned
        // without any binding done here.
        composite.setParentDialog(this);
        composite.initialize();
        return composite;
    }
}
