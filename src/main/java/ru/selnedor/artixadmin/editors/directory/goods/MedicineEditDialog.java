/*
 * Dialog for editing or adding a Medicine: it lets the base directory dialog build the window,
 * then sets the title and message texts, and supplies a MedicineEditPanel as the editing area.
 */
package ru.selnedor.artixadmin.editors.directory.goods;

import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

import ru.selnedor.cashadmin.domain.Medicine;

import su.obvaza.yuki.editors.DialogMode;
import su.obvaza.yuki.editors.DirectoryEditDialog;
import su.obvaza.yuki.editors.EditorComposite;

public class MedicineEditDialog extends DirectoryEditDialog<Medicine> {

	public MedicineEditDialog(Shell parentShell, Medicine model, DialogMode dialogMode) {
		super(parentShell, model, dialogMode);
	}
	
	@Override
	protected Control createContents(Composite parent) {
		Control contents = super.createContents(parent);
		
		// Each call takes the editing text first and the adding text second.
		super.setTitle("Редактирование лекарственных препаратов", "Добавление лекарственных препаратов");
		super.setMessage("Редактировать лекарственный препарат", "Добавить лекарственный препарат", IMessageProvider.INFORMATION);
		return contents;
	}

	@Override
	protected EditorComposite<Medicine> getEditPanel(Composite parent, Medicine model) {
		EditorComposite<Medicine> composite  = new MedicineEditPanel(parent, SWT.NONE, model);
		// The parent dialog is set before initialize(), because MedicineEditPanel.initialize
		// passes getParentDialog() on to both of its tab panels.
		composite.setParentDialog(this);
		composite.initialize();
		return composite;
	}

	
}
