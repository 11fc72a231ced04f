/*
 * Dialog for adding or editing a Document. It sets the title area wording on top of the base
 * dialog's contents and supplies a DocumentEditPanel as the editor, which is linked back to this
 * dialog and initialized before it is returned.
 */
package ru.selnedor.artixadmin.editors.documents;

import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

import ru.selnedor.cashadmin.domain.docs.Document;

import su.obvaza.yuki.editors.DialogMode;
import su.obvaza.yuki.editors.DirectoryEditDialog;
import su.obvaza.yuki.editors.EditorComposite;

public class DocumentEditDialog extends DirectoryEditDialog<Document> {

	private EditorComposite<Document> editPanel;
	
	public DocumentEditDialog(Shell parentShell, Document model,
			DialogMode dialogMode) {
		super(parentShell, model, dialogMode);
	}

    @Override
    protected Control createContents(Composite parent) {
            // The base contents are built first, and the title and message are set afterwards.
            // Each call gets both the editing and the adding wording.
            Control contents = super.createContents(parent);
            super.setTitle("Редактирование документа", "Добавление документа");
            super.setMessage("Редактировать документ", "Добавить документ", IMessageProvider.INFORMATION);
            return contents;
    }  
	
	@Override
	protected EditorComposite<Document> getEditPanel(Composite parent,
			Document model) {
        // The panel is kept in editPanel as well as returned. Its widgets exist only after
        // initialize, so it must be called before the panel goes back to the base dialog.
        editPanel = new DocumentEditPanel(parent, SWT.NULL, model);
        editPanel.setParentDialog(this);
        editPanel.initialize();
        return editPanel;
	}
	
        protected boolean isGlobal() {
            return false;
        }

}
