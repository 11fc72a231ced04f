/*
 * Dialog for adding or editing a Consultant on top of DirectoryEditDialog. It supplies a title and
 * message for editing and for adding, and builds a ConsultantEditPanel as the form. The panel is
 * linked to this dialog and then initialized before it is returned.
 */
package ru.selnedor.artixadmin.editors.directory.users;

import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

import ru.selnedor.cashadmin.domain.Consultant;

import su.obvaza.yuki.editors.DialogMode;
import su.obvaza.yuki.editors.DirectoryEditDialog;
import su.obvaza.yuki.editors.EditorComposite;

public class ConsultantEditDialog extends DirectoryEditDialog<Consultant> {

    public ConsultantEditDialog(Shell parentShell, Consultant model, DialogMode dialogMode) {
        super(parentShell, model, dialogMode);
    }

    @Override
    protected Control createContents(Composite parent) {
        Control contents = super.createContents(parent);
        // The first text is for editing and the second for adding.
        super.setTitle("Редактирование консультанта", "Добавление консультанта");
        super.setMessage("Редактировать консультанта", "Добавить консультанта", IMessageProvider.INFORMATION);
        return contents;
    }

    @Override
    protected EditorComposite<Consultant> getEditPanel(Composite parent, Consultant model) {
        // The panel edits the same model object the dialog received.
        EditorComposite<Consultant> composite = new ConsultantEditPanel(parent, SWT.NONE, model);
        composite.setParentDialog(this);
        composite.initialize();
        return composite;
    }
}
