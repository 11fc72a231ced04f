/*
 * Builds the dialog for editing or adding an Actionpanel. It first builds the parent dialog's
 * contents, then sets the title and an information message. It supplies an ActionpanelEditPanel as
 * the editing area, linked to this dialog and initialized before it is returned.
 */
package ru.selnedor.artixadmin.editors.directory.action.touch;

import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

import ru.selnedor.cashadmin.domain.Actionpanel;

import su.obvaza.yuki.editors.DialogMode;
import su.obvaza.yuki.editors.DirectoryEditDialog;
import su.obvaza.yuki.editors.EditorComposite;

/**
 * Редактирование панели
 * @see Actionpanel
 */
public class ActionpanelEditDialog extends DirectoryEditDialog<Actionpanel> {

    public ActionpanelEditDialog(Shell parentShell, Actionpanel model, DialogMode dialogMode) {
        super(parentShell, model, dialogMode);
    }
    
	@Override
	protected Control createContents(Composite parent) {
		Control contents = super.createContents(parent);
		// Each call passes the editing text first and the adding text second.
		super.setTitle("Редактирование панели", "Добавление панели");
		super.setMessage("Редактировать панель", "Добавить панель", IMessageProvider.INFORMATION);
		return contents;
	}	
	
	@Override
	protected EditorComposite<Actionpanel> getEditPanel(Composite parent, Actionpanel model) {
		EditorComposite<Actionpanel> composite = new ActionpanelEditPanel(parent, SWT.NONE, model);
		// The parent dialog is set before initialize(), the same order the key dialog in this
		// package uses.
		composite.setParentDialog(this);
		composite.initialize();
		return composite;
	}
	
}
