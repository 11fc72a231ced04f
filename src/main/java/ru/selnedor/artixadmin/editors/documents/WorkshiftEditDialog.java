/*
 * Dialog for adding or editing a Workshift. It sets the title area wording after the base contents
 * exist and supplies a WorkshiftEditPanel as the editor, linked to this dialog and initialized
 * before it is returned.
 */
package ru.selnedor.artixadmin.editors.documents;

import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

import ru.selnedor.cashadmin.domain.docs.Workshift;

import su.obvaza.yuki.editors.DialogMode;
import su.obvaza.yuki.editors.DirectoryEditDialog;
import su.obvaza.yuki.editors.EditorComposite;

public class WorkshiftEditDialog extends DirectoryEditDialog<Workshift> {

	private EditorComposite<Workshift> editPanel;
	
	public WorkshiftEditDialog(Shell parentShell, Workshift model,
			DialogMode dialogMode) {
		super(parentShell, model, dialogMode);
	}

    @Override
    protected Control createContents(Composite parent) {
        Control contents = super.createContents(parent);
        // Both the editing and the adding wording go to the base class with each call.
        super.setTitle("Редактирование смены", "Добавление смены");
        super.setMessage("Редактировать смену", "Добавить смену", IMessageProvider.INFORMATION);
        return contents;
    }  
	
	@Override
	protected EditorComposite<Workshift> getEditPanel(Composite parent,
			Workshift model) {

        // The panel is kept in editPanel as well as returned. initialize creates its widgets, so
        // it runs before the base dialog receives the panel.
        editPanel = new WorkshiftEditPanel(parent, SWT.NULL, model);
        editPanel.setParentDialog(this);
        editPanel.initialize();
		return editPanel;
	}
	
    protected boolean isGlobal() {
        return false;
    }

}
