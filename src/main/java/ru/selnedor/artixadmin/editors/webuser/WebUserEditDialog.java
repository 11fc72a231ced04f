/*
 * Dialog for editing or adding a WebUser record. It supplies wording for both modes and a
 * WebUserEditPanel as its content.
 */
package ru.selnedor.artixadmin.editors.webuser;

import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

import su.obvaza.cashserver.core.cashregistry.domain.WebUser;

import su.obvaza.yuki.editors.DialogMode;
import su.obvaza.yuki.editors.DirectoryEditDialog;
import su.obvaza.yuki.editors.EditorComposite;

public class WebUserEditDialog extends DirectoryEditDialog<WebUser> {

    public WebUserEditDialog(Shell parentShell, WebUser model, DialogMode dialogMode) {
        super(parentShell, model, dialogMode);
    }

    @Override
    protected Control createContents(Composite parent) {
        Control contents = super.createContents(parent);
        // Runs after the base contents exist. The pairs are passed editing text first and adding
        // text second, with the DialogMode held by the base dialog.
        super.setTitle("Редактирование пользователя", "Добавление пользователя");
        super.setMessage("Редактировать пользователя", "Добавить пользователя", IMessageProvider.INFORMATION);
        return contents;
    }

    @Override
    protected EditorComposite<WebUser> getEditPanel(Composite parent, WebUser model) {
        EditorComposite<WebUser> composite = new WebUserEditPanel(parent, SWT.NONE, model);
        // The dialog is attached to the panel before initialize builds its widgets; the panel is
        // returned unbound.
        composite.setParentDialog(this);
        composite.initialize();
        return composite;
    }
}
