/*
 * Creates the add/edit dialog for a goods group. The base dialog builds the contents, and this
 * class then sets the title and message texts. getEditPanel supplies an InventGroupEditPanel that
 * is linked to this dialog and initialized before it is returned.
 */
package ru.selnedor.artixadmin.editors.directory.goods;

import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

import ru.selnedor.cashadmin.domain.InventGroup;

import su.obvaza.yuki.editors.DialogMode;
import su.obvaza.yuki.editors.DirectoryEditDialog;
import su.obvaza.yuki.editors.EditorComposite;

public class InventGroupEditDialog extends DirectoryEditDialog<InventGroup> {

	private EditorComposite<InventGroup> composite;

	public InventGroupEditDialog(Shell parentShell, InventGroup model,
			DialogMode dialogMode) {
		super(parentShell, model, dialogMode);
	}

	@Override
	protected Control createContents(Composite parent) {
		// The base contents are built before setTitle and setMessage are called, so the title area
		// exists when the texts are applied.
		Control contents = super.createContents(parent);
		// Both the edit and the add wording are passed to the base class, with the edit text first
		// in each call.
		super.setTitle("Редактирование группы товаров", "Добавление группы товаров");
		super.setMessage("Редактировать группу товаров",
				"Добавить группу товаров", IMessageProvider.INFORMATION);
		return contents;
	}

	@Override
	protected EditorComposite<InventGroup> getEditPanel(Composite parent,
			InventGroup model) {
		// Kept in a field as well as returned, and initialized only after setParentDialog, so the
		// panel knows its dialog while building controls.
		composite = new InventGroupEditPanel(parent, SWT.NONE, model);
		composite.setParentDialog(this);
		composite.initialize();
		return composite;
	}

}
