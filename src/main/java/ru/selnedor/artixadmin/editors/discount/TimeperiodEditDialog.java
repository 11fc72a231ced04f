/*
 * Opens a Timeperiod in the generic DirectoryEditDialog, either to edit an existing period or to
 * add one, depending on the DialogMode. The form itself comes from getEditPanel.
 */
package ru.selnedor.artixadmin.editors.discount;

import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

import ru.selnedor.cashadmin.domain.Timeperiod;

import su.obvaza.yuki.editors.DialogMode;
import su.obvaza.yuki.editors.DirectoryEditDialog;
import su.obvaza.yuki.editors.EditorComposite;

public class TimeperiodEditDialog extends DirectoryEditDialog<Timeperiod> {
	public TimeperiodEditDialog(Shell parentShell, Timeperiod model, final DialogMode dialogMode) {
		super(parentShell, model, dialogMode);
	}

    @Override
    protected Control createContents(Composite parent) {
        Control contents = super.createContents(parent);
        // Each call takes two texts, the editing one first and the adding one second.
        super.setTitle("Редактирование периода", "Добавление периода");
        super.setMessage("Редактировать период", "Добавить период", IMessageProvider.INFORMATION);
        return contents;
    }

    @Override
    protected EditorComposite<Timeperiod> getEditPanel(Composite parent, Timeperiod model) {
        // The panel is linked back to this dialog and then initialized, and only then returned to
        // the base dialog.
        EditorComposite<Timeperiod> editPanel = new TimeperiodEditPanel(parent, SWT.NULL, model);
        editPanel.setParentDialog(this);
        editPanel.initialize();
        return editPanel;
    }
}
