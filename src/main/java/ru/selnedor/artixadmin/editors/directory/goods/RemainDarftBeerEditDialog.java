/*
 * Dialog that edits or adds a RemainDarftBeer record. It sets a title and a message for editing
 * and for adding, and it builds a RemainDarftBeerEditPanel as its editor. It adds no validation of
 * its own.
 */
package ru.selnedor.artixadmin.editors.directory.goods;

import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

import ru.selnedor.cashadmin.domain.RemainDarftBeer;

import su.obvaza.yuki.editors.DialogMode;
import su.obvaza.yuki.editors.DirectoryEditDialog;
import su.obvaza.yuki.editors.EditorComposite;

public class RemainDarftBeerEditDialog extends DirectoryEditDialog<RemainDarftBeer> {
	
	public RemainDarftBeerEditDialog (Shell parentShell, RemainDarftBeer model, DialogMode dialogMode) {
		super(parentShell, model, dialogMode);
	}
	
	@Override
	protected Control createContents (Composite parent) {
		Control control = super.createContents (parent);
		super.setTitle ("Редактирование остатков разливного пива",
				"Добавление остатков разливного пива");
		super.setMessage ("Редактировать остатки разливного пива",
				"Добавить остатки разливного пива", IMessageProvider.INFORMATION);
		return control;
	}
	
	@Override
	protected EditorComposite<RemainDarftBeer> getEditPanel (Composite parent, RemainDarftBeer model) {
		// The panel is linked to this dialog and then initialized, so it is fully built when the
		// base dialog receives it.
		EditorComposite<RemainDarftBeer> panel = new RemainDarftBeerEditPanel (parent, SWT.NONE, model);
		panel.setParentDialog (this);
		panel.initialize();
		return panel;
	}
}
