/*
 * Dialog for editing or adding an organization record. It sets the wording for both modes and
 * builds an OrganizationEditPanel as its content.
 */
package ru.selnedor.artixadmin.editors.discount;

import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

import ru.selnedor.cashadmin.domain.Organization;

import su.obvaza.yuki.editors.DialogMode;
import su.obvaza.yuki.editors.DirectoryEditDialog;
import su.obvaza.yuki.editors.EditorComposite;

public class OrganizationEditDialog extends DirectoryEditDialog<Organization> {

    public OrganizationEditDialog(Shell parentShell, Organization model, DialogMode dialogMode) {
        super(parentShell, model, dialogMode);
    }

    @Override
    protected Control createContents(Composite parent) {
        Control contents = super.createContents(parent);
        // Runs once the base contents have been created. The editing title and message come before
        // the adding ones in each call, and the base dialog holds the DialogMode.
        super.setTitle("Редактирование организации", "Добавление организации");
        super.setMessage("Редактировать организацию", "Добавить организацию", IMessageProvider.INFORMATION);
        return contents;
    }

    @Override
    protected EditorComposite<Organization> getEditPanel(Composite parent, Organization model) {
        EditorComposite<Organization> composite = new OrganizationEditPanel(parent, SWT.NONE, model);
        // The panel learns its parent dialog before initialize creates its controls, and no
        // binding is started here.
        composite.setParentDialog(this);
        composite.initialize();
        return composite;
    }
}
