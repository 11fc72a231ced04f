/*
 * Dialog for editing or adding a Roleuser record. It sets the wording for both modes and builds a
 * RoleUserEditPanel as its content.
 */
package ru.selnedor.artixadmin.editors.directory.users;

import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

import ru.selnedor.cashadmin.domain.Roleuser;

import su.obvaza.yuki.editors.DialogMode;
import su.obvaza.yuki.editors.DirectoryEditDialog;
import su.obvaza.yuki.editors.EditorComposite;

public class RoleUserEditDialog extends DirectoryEditDialog<Roleuser> {

    public RoleUserEditDialog(Shell parentShell, Roleuser model, DialogMode dialogMode) {
        super(parentShell, model, dialogMode);
    }

    @Override
    protected Control createContents(Composite parent) {
        Control contents = super.createContents(parent);
        // Called only after the base contents are built. The editing variant of the title and
        // message comes first and the adding variant second, and the base dialog holds the
        // DialogMode that accompanies them.
        super.setTitle("Редактирование роли пользователя", "Добавление роли пользователя");
        super.setMessage("Редактировать роль пользователю", "Добавить роль пользователю", IMessageProvider.INFORMATION);
        return contents;
    }

    @Override
    protected EditorComposite<Roleuser> getEditPanel(Composite parent, Roleuser model) {
        EditorComposite<Roleuser> composite = new RoleUserEditPanel(parent, SWT.NONE, model);
        // The parent dialog is set on the panel before initialize creates its widgets, and the
        // panel is returned with no binding done here.
        composite.setParentDialog(this);
        composite.initialize();
        return composite;
    }
}
