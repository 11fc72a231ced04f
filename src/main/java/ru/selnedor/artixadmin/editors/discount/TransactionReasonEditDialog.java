/*
 * Dialog for adding or editing a TransactionReason: it sets its title and message texts once the
 * base dialog's contents exist, and supplies a TransactionReasonEditPanel as the editing area.
 */
package ru.selnedor.artixadmin.editors.discount;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

import ru.selnedor.cashadmin.domain.TransactionReason;

import su.obvaza.yuki.editors.DialogMode;
import su.obvaza.yuki.editors.DirectoryEditDialog;
import su.obvaza.yuki.editors.EditorComposite;

public class TransactionReasonEditDialog extends DirectoryEditDialog<TransactionReason> {

	public TransactionReasonEditDialog(Shell parentShell,
			TransactionReason model, DialogMode dialogMode) {
		super(parentShell, model, dialogMode);
	}

	@Override
	protected Control createContents(Composite parent) {
		// The texts are set only after super.createContents has built the contents; both the
		// edit-mode and add-mode variants are passed.
		Control contents = super.createContents(parent);
		super.setTitle("Редактирование причины", "Добавление причины");
        super.setMessage("Редактировать причину", "Добавить причину",1);
		return contents;
	}

	@Override
	protected EditorComposite<TransactionReason> getEditPanel(
			Composite parent, TransactionReason model) {
		// The panel is linked to this dialog and its widgets are built before it is returned.
		EditorComposite<TransactionReason> composite =  new TransactionReasonEditPanel(parent, SWT.NONE, model);
		composite.setParentDialog(this);
		composite.initialize();
		return composite;
	
	}

	protected boolean isGlobal() {
		return false;
	}


}
