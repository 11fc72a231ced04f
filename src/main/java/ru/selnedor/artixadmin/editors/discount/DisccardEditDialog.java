/*
 * Dialog for adding or editing a discount card. It lets the base directory dialog build its
 * contents, then sets the title and message texts, and supplies DisccardEditPanel as its editor.
 */
package ru.selnedor.artixadmin.editors.discount;

import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

import ru.selnedor.cashadmin.domain.Disccard;

import su.obvaza.yuki.editors.DialogMode;
import su.obvaza.yuki.editors.DirectoryEditDialog;
import su.obvaza.yuki.editors.EditorComposite;

public class DisccardEditDialog extends DirectoryEditDialog<Disccard>{
	
	/**
	 * Set by getEditPanel and null until it runs.
	 */
	EditorComposite<Disccard> editPanel;
	
	public DisccardEditDialog(Shell parentShell, Disccard model, DialogMode dialogMode) {
		super(parentShell, model, dialogMode);
	}
	
	@Override
	protected Control createContents(Composite parent) {
		Control contents = super.createContents(parent);
		
		// Each call takes the edit text first and the add text second. Both calls come after the
		// base contents are built.
		super.setTitle("Редактирование дисконтной карты", "Добавление дисконтной карты");
		super.setMessage("Редактировать дисконтную карту", "Добавить дисконтную карту", IMessageProvider.INFORMATION);
		
		return contents;
	}

	@Override
	protected EditorComposite<Disccard> getEditPanel(Composite parent, Disccard model) {
		editPanel = new DisccardEditPanel(parent, SWT.NONE, model);
		// DisccardEditPanel.initialize passes getParentDialog() on to both tabs, so the parent
		// must be set before initialize.
		editPanel.setParentDialog(this);
		editPanel.initialize();
		return editPanel;
	}

}
