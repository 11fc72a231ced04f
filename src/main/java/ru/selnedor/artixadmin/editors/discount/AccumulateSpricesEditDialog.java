/*
 * Edit dialog for AccumulateSprices records, built on DirectoryEditDialog. createContents adds the
 * captions once the base contents exist. getEditPanel supplies the form: it creates an
 * AccumulateSpricesEditPanel, links it back to this dialog and has it build its widgets before
 * returning it.
 */
package ru.selnedor.artixadmin.editors.discount;

import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

import ru.selnedor.cashadmin.domain.AccumulateSprices;

import su.obvaza.yuki.editors.DialogMode;
import su.obvaza.yuki.editors.DirectoryEditDialog;
import su.obvaza.yuki.editors.EditorComposite;

public class AccumulateSpricesEditDialog extends DirectoryEditDialog<AccumulateSprices>{
	
	public AccumulateSpricesEditDialog(Shell parentShell, AccumulateSprices model, DialogMode dialogMode) {
		super(parentShell, model, dialogMode);
	}

	@Override
	protected Control createContents(Composite parent) {
		Control contents = super.createContents(parent);
		// Each call takes two texts. The first reads as the edit caption and the second as the add
		// caption, matching the two DialogMode cases.
		super.setTitle("Редактирование схемы накопительных скидок", "Добавление схемы накопительных скидок");
		super.setMessage("Редактировать схему накопительных скидок", "Добавить схему накопительных скидок", IMessageProvider.INFORMATION);
		return contents;
	}

	@Override
	protected EditorComposite<AccumulateSprices> getEditPanel(Composite parent, AccumulateSprices model) {
		EditorComposite<AccumulateSprices> composite = new AccumulateSpricesEditPanel(parent, SWT.NONE, model);
		composite.setParentDialog(this);
		// The panel's constructor only passes its arguments to the base class, so its label and
		// field widgets exist only after initialize runs.
		composite.initialize();		
		return composite;
	}	

}
