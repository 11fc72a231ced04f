/*
 * Add/edit dialog for a Verification record that supplies a VerificationEditPanel as its editor.
 * It sets the title and prompt, each given as an editing variant followed by an adding variant.
 */
package ru.selnedor.artixadmin.editors.discount;

import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

import ru.selnedor.cashadmin.domain.Verification;

import su.obvaza.yuki.editors.DialogMode;
import su.obvaza.yuki.editors.DirectoryEditDialog;
import su.obvaza.yuki.editors.EditorComposite;

public class VerificationEditDialog extends DirectoryEditDialog<Verification> {

	public VerificationEditDialog(Shell parentShell, Verification model,
			DialogMode dialogMode) {
		super(parentShell, model, dialogMode);
	}

	@Override
	protected Control createContents(Composite parent) {
		// Title and message are set only after the base contents exist.
		Control control = super.createContents(parent);
		super.setTitle("Редактирование способа верификации",
				"Добавление способа верификации");
		super.setMessage("Редактировать способ верификации",
				"Добавить способ верификации", IMessageProvider.INFORMATION);
		return control;
	}

	@Override
	protected EditorComposite<Verification> getEditPanel(Composite parent,
			Verification model) {
		EditorComposite<Verification> editPanel = new VerificationEditPanel(
				parent, SWT.NONE, model);
		// Links the panel back to this dialog and then calls initialize, because the public panel
		// constructor used here does not build the widgets.
		editPanel.setParentDialog(this);
		editPanel.initialize();
		return editPanel;
	}

	protected boolean isGlobal() {
		return false;
	}

}
