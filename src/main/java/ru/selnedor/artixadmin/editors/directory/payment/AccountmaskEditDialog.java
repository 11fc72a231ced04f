/*
 * Dialog for editing or adding an account mask. It builds its content through DirectoryEditDialog,
 * sets an editing and an adding wording of the title and message, and supplies an
 * AccountmaskEditPanel as its form.
 */
package ru.selnedor.artixadmin.editors.directory.payment;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

import ru.selnedor.cashadmin.domain.payment.Accountmask;

import su.obvaza.yuki.editors.DialogMode;
import su.obvaza.yuki.editors.DirectoryEditDialog;
import su.obvaza.yuki.editors.EditorComposite;

public class AccountmaskEditDialog extends DirectoryEditDialog<Accountmask> {
	private EditorComposite<Accountmask> editPanel;

	public AccountmaskEditDialog(Shell parentShell, Accountmask model,
			final DialogMode dialogMode) {
		super(parentShell, model, dialogMode);
	}

	@Override
	protected Control createContents(Composite parent) {
		// The texts are set only after super.createContents has built the dialog's controls. Each
		// call passes the editing wording first and the adding wording second.
		Control contents = super.createContents(parent);
		super.setTitle("Редактирование маски счетов",
				"Добавление маски счетов");
		super.setMessage("Редактировать маску счетов", "Добавить маску счетов",
				1);
		return contents;
	}

	@Override
	protected EditorComposite<Accountmask> getEditPanel(Composite parent, Accountmask model) {
		// The three-argument constructor does not build widgets, so initialize is called here,
		// after setParentDialog.
		editPanel = new AccountmaskEditPanel(parent, SWT.NONE, model);
		editPanel.setParentDialog(this);
		editPanel.initialize();
		return editPanel;
	}


}
