/*
 * Edit dialog for a Vat record that plugs a VatEditPanel into the generic directory edit dialog
 * and sets its title and prompt. The dialog mode goes to the superclass, and both setTitle and
 * setMessage receive an edit variant and an add variant of their text.
 */
package ru.selnedor.artixadmin.editors.directory.goods;

import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

import ru.selnedor.cashadmin.domain.Vat;

import su.obvaza.yuki.editors.DialogMode;
import su.obvaza.yuki.editors.DirectoryEditDialog;
import su.obvaza.yuki.editors.EditorComposite;

public class VatEditDialog extends DirectoryEditDialog<Vat> {

	public VatEditDialog(Shell parentShell, Vat model, DialogMode dialogMode) {
		super(parentShell, model, dialogMode);
	}
	
	@Override
	protected Control createContents(Composite parent) {
		Control contents = super.createContents(parent);
		
		super.setTitle("Редактирование налога", "Добавление налога");
		super.setMessage("Редактировать налог", "Добавить налог", IMessageProvider.INFORMATION);
		
		return contents;
	}	
	
	@Override
	protected EditorComposite<Vat> getEditPanel(Composite parent, Vat model) {
		// The panel gets this dialog as its parent before initialize builds its widgets, the same
		// order used for the nested processing-directory panel.
		EditorComposite<Vat> composite = new VatEditPanel(parent, SWT.NONE, model);
		composite.setParentDialog(this);
		composite.initialize();

		return composite;
	}

}
