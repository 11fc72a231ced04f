/*
 * Edit dialog for a Units entry that puts a UnitsEditPanel in its body and sets title and message
 * once the contents exist.
 */
package ru.selnedor.artixadmin.editors.directory.goods;

import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

import ru.selnedor.cashadmin.domain.Units;

import su.obvaza.yuki.editors.DialogMode;
import su.obvaza.yuki.editors.DirectoryEditDialog;
import su.obvaza.yuki.editors.EditorComposite;

public class UnitsEditDialog extends DirectoryEditDialog<Units> {

	public UnitsEditDialog(Shell parentShell, Units model, DialogMode dialogMode) {
		super(parentShell, model, dialogMode);
	}

	@Override
	protected Control createContents(Composite parent) {
		Control contents = super.createContents(parent);

		// Each call passes an editing text and an adding text side by side, in that order.
		super.setTitle("Редактирование единиц", "Добавление единиц");
		super.setMessage("Редактировать единицы", "Добавить единицы", IMessageProvider.INFORMATION);

		return contents;
	}

	@Override
	protected EditorComposite<Units> getEditPanel(Composite parent, Units model) {
		// The panel gets this dialog as its parent before initialize builds its widgets. It goes
		// back to the base dialog fully built.
		EditorComposite<Units> composite = new UnitsEditPanel(parent, SWT.NONE, model);
		composite.setParentDialog(this);
		composite.initialize();
		return composite;
	}
}
