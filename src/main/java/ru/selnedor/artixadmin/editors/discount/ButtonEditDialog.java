/*
 * Edit dialog for the Button domain record, which comes from the cashadmin domain package rather
 * than from SWT. createContents sets the edit and add captions after the base contents exist.
 * getEditPanel builds a ButtonEditPanel, links it to this dialog and calls initialize before
 * handing it back.
 */
package ru.selnedor.artixadmin.editors.discount;

import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

import ru.selnedor.cashadmin.domain.Button;

import su.obvaza.yuki.editors.DialogMode;
import su.obvaza.yuki.editors.DirectoryEditDialog;
import su.obvaza.yuki.editors.EditorComposite;

public class ButtonEditDialog extends DirectoryEditDialog<Button>{

	public ButtonEditDialog(Shell parentShell, Button model, DialogMode dialogMode) {
		super(parentShell, model, dialogMode);
	}

	@Override
	protected Control createContents(Composite parent) {
		Control contents = super.createContents(parent);
		super.setTitle("Редактирование скидки по кнопке", "Добавление скидки по кнопке");
		super.setMessage("Редактировать скидку по кнопке", "Добавить скидку по кнопке", IMessageProvider.INFORMATION);
		return contents;
	}

	@Override
	protected EditorComposite<Button> getEditPanel(Composite parent, Button model) {
		// The panel gets the dialog's own model object, so the form edits the same instance that
		// the dialog holds.
		EditorComposite<Button> composite = new ButtonEditPanel(parent, SWT.NONE, model);
		composite.setParentDialog(this);
		composite.initialize();		
		return composite;
	}	

}
