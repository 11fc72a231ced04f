/*
 * Dialog that edits or adds one DiscountAuto, with DiscountAutoEditPanel as its content.
 * getEditPanel builds that panel, links it back to this dialog and initializes it.
 */
package ru.selnedor.artixadmin.editors.discount;

import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

import ru.selnedor.cashadmin.domain.DiscountAuto;

import su.obvaza.yuki.editors.DialogMode;
import su.obvaza.yuki.editors.DirectoryEditDialog;
import su.obvaza.yuki.editors.EditorComposite;

/**
 * Диалог редактирования авт. скидок
 *
 */
public class DiscountAutoEditDialog extends DirectoryEditDialog<DiscountAuto> {

	private EditorComposite<DiscountAuto> composite;

	public DiscountAutoEditDialog(Shell parentShell, DiscountAuto model, DialogMode dialogMode) {
		super(parentShell, model, dialogMode, new String[] { "disccode", "schemecode" });
	}

	@Override
	protected Control createContents(Composite parent) {
		// The base contents are built first, and the title and message are set afterwards, each
		// given as an edit wording and an add wording.
		Control contents = super.createContents(parent);
		super.setTitle("Редактирование автоматической скидки", "Добавление автоматической скидки");
		super.setMessage("Редактировать автоматическую скидку", "Добавить автоматическую скидку", IMessageProvider.INFORMATION);
		return contents;
	}

	@Override
	protected EditorComposite<DiscountAuto> getEditPanel(Composite parent, DiscountAuto model) {
		composite = new DiscountAutoEditPanel(parent, SWT.NONE, model);
		// setParentDialog must come before initialize, because the panel's initialize passes
		// getParentDialog() on to its two condition panels.
		composite.setParentDialog(this);
		composite.initialize();
		return composite;
	}
}
