/*
 * Dialog that edits or adds a Cardgroupverification, a verification method for a card group.
 * createContents builds the base contents, then sets titles and messages with an edit and an add
 * variant. getEditPanel creates the editing panel, links it to this dialog and initializes it
 * before returning it.
 */
package ru.selnedor.artixadmin.editors.discount;

import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

import ru.selnedor.cashadmin.domain.Cardgroupverification;

import su.obvaza.yuki.editors.DialogMode;
import su.obvaza.yuki.editors.DirectoryEditDialog;
import su.obvaza.yuki.editors.EditorComposite;

public class CardgroupverificationEditDialog extends DirectoryEditDialog<Cardgroupverification> {

	public CardgroupverificationEditDialog(final Shell parentShell, final Cardgroupverification model, final DialogMode dialogMode) {
		super(parentShell, model, dialogMode);
	}

	@Override
	protected Control createContents(final Composite parent) {
		Control contents = super.createContents(parent);
		super.setTitle("Редактирование способа верификации для группы карт","Добавление способа верификации для группы карт");
		super.setMessage("Редактировать способ верификации для группы карт","Добавить способ верификации для группы карт", IMessageProvider.INFORMATION);
		return contents;
	}

	@Override
	protected EditorComposite<Cardgroupverification> getEditPanel(final Composite parent, final Cardgroupverification model) {
		EditorComposite<Cardgroupverification> composite = new CardgroupverificationEditPanel(parent, SWT.NONE, model);
		composite.setParentDialog(this);
		// initialize runs before the panel is returned, so its widgets exist by the time the base
		// dialog uses it.
		composite.initialize();
		return composite;
	}

	/**
	 * Returns false for every instance, whatever the model or dialog mode.
	 */
	protected boolean isGlobal() {
		return false;
	}

}
