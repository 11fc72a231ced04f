/*
 * Dialog for adding or editing a goods kit (TmcKit): it sets the two title and message texts and
 * supplies a TmcKitEditPanel as its editor. The base dialog calls getEditPanel, which wires the
 * panel to this dialog and builds its widgets before handing it back.
 */
package ru.selnedor.artixadmin.editors.directory.goods;

import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

import ru.selnedor.cashadmin.domain.TmcKit;

import su.obvaza.yuki.editors.DialogMode;
import su.obvaza.yuki.editors.DirectoryEditDialog;
import su.obvaza.yuki.editors.EditorComposite;

public class TmcKitEditDialog extends DirectoryEditDialog<TmcKit> {
	/**
	 * Holds the panel built in getEditPanel; it is null until the base dialog asks for the panel.
	 */
	private TmcKitEditPanel tmcKitEditPanel;
	
	public TmcKitEditDialog(Shell parentShell, TmcKit model,
			DialogMode dialogMode) {
		super(parentShell, model, dialogMode);
	}

	@Override
	protected Control createContents(Composite parent) {
		Control contents = super.createContents(parent);
		// Each call gets two texts, one for editing and one for adding. The base dialog receives
		// both and is given no indication of which mode applies.
		super.setTitle("Редактирование комплекта товаров", "Добавление комплекта товаров");
		super.setMessage("Редактировать комплект товаров", "Добавить комплект товаров", IMessageProvider.INFORMATION);
		return contents;
	}

	@Override
	protected EditorComposite<TmcKit> getEditPanel(Composite parent, TmcKit model) {
		tmcKitEditPanel = new TmcKitEditPanel(parent, SWT.NONE, model);
		// The parent dialog is set before initialize, so it is already in place while the widgets
		// are created.
		tmcKitEditPanel.setParentDialog(this);
		tmcKitEditPanel.initialize();
		return tmcKitEditPanel;
	}
}
