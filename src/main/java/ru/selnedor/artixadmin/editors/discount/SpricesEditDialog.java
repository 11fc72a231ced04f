/*
 * Dialog for editing or adding a Sprices record; it supplies a SpricesEditPanel and sets the
 * header texts after the inherited contents are built.
 */
package ru.selnedor.artixadmin.editors.discount;

import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

import ru.selnedor.cashadmin.domain.Sprices;

import su.obvaza.yuki.editors.DialogMode;
import su.obvaza.yuki.editors.DirectoryEditDialog;
import su.obvaza.yuki.editors.EditorComposite;

public class SpricesEditDialog extends DirectoryEditDialog<Sprices> {

	public SpricesEditDialog(final Shell parentShell, final Sprices model, final DialogMode dialogMode) {
		super(parentShell, model, dialogMode);
	}

	@Override
	protected Control createContents(final Composite parent) {
		final Control contents = super.createContents(parent);
		// Both wordings, editing first and adding second, go to the superclass together with the
		// matching message pair below.
		super.setTitle("Редактирование схемы условий", "Добавление схемы условий");
		super.setMessage("Редактировать схему условий", "Добавить схему условий", IMessageProvider.INFORMATION);
        return contents;
	}
	
	@Override
	protected EditorComposite<Sprices> getEditPanel(final Composite parent, final Sprices model) {
		final EditorComposite<Sprices> editPanel = new SpricesEditPanel(parent, SWT.NONE, model);
		editPanel.setParentDialog(this);
		// The panel constructor creates no widgets, so initialize runs here, after the parent
		// dialog is set.
		editPanel.initialize();
		return editPanel;
	}
	
	
}
