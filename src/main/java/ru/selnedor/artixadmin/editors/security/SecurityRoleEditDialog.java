/*
 * Dialog for editing or adding a security role. It supplies the wording for both modes and a
 * SecurityRoleEditPanel as its content.
 */
package ru.selnedor.artixadmin.editors.security;

import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

import su.obvaza.cashserver.core.cashregistry.domain.SecurityRole;

import su.obvaza.yuki.editors.DialogMode;
import su.obvaza.yuki.editors.DirectoryEditDialog;
import su.obvaza.yuki.editors.EditorComposite;

public class SecurityRoleEditDialog extends DirectoryEditDialog<SecurityRole> {

    public SecurityRoleEditDialog(Shell parentShell, SecurityRole model, DialogMode dialogMode) {
        super(parentShell, model, dialogMode);
    }

    @Override
    protected Control createContents(Composite parent) {
        Control contents = super.createContents(parent);
        // Called after super.createContents so the contents are present. Each call gives the
        // editing text first and the adding text second to the base dialog, which carries the
        // DialogMode.
        super.setTitle("Редактирование роли", "Добавление роли");
        super.setMessage("Редактировать роль", "Добавить роль", IMessageProvider.INFORMATION);
        return contents;
    }

    @Override
    protected EditorComposite<SecurityRole> getEditPanel(Composite parent, SecurityRole model) {
        EditorComposite<SecurityRole> composite = new SecurityRoleEditPanel(parent, SWT.NONE, model);
        // setParentDialog precedes initialize, so the panel already knows this dialog while its
        // widgets are created.
        composite.setParentDialog(this);
        composite.initialize();
        return composite;
    }
}
