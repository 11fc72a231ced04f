/*
 * Dialog that edits or adds a Campaign. createContents lets the base dialog build its contents
 * first, then sets a title and message with an edit and an add variant, and getEditPanel supplies
 * a CampaignEditPanel for the base class to show.
 */
package ru.selnedor.artixadmin.editors.discount;

import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

import ru.selnedor.cashadmin.domain.Campaign;

import su.obvaza.yuki.editors.DialogMode;
import su.obvaza.yuki.editors.DirectoryEditDialog;
import su.obvaza.yuki.editors.EditorComposite;

public class CampaignEditDialog extends DirectoryEditDialog<Campaign> {

    public CampaignEditDialog(Shell parentShell, Campaign model, DialogMode dialogMode) {
        super(parentShell, model, dialogMode);
    }

    @Override
    protected Control createContents(Composite parent) {
        Control contents = super.createContents(parent);

        super.setTitle("Редактирование дисконтной акции", "Добавление дисконтной акции");
        super.setMessage("Редактировать дисконтную акцию", "Добавить дисконтную акцию", IMessageProvider.INFORMATION);

        return contents;
    }

    @Override
    protected EditorComposite<Campaign> getEditPanel(Composite parent, Campaign model) {
        // The panel is linked to this dialog and its widgets are created by initialize before it
        // is returned, so they exist by the time it is bound.
        EditorComposite<Campaign> editPanel = new CampaignEditPanel(parent, SWT.NONE, model);
        editPanel.setParentDialog(this);
        editPanel.initialize();
        return editPanel;
    }
}
