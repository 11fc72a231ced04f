/*
 * Dialog for adding or editing a single Tmcrequirequantity row; it sets the Russian title and
 * message texts and builds a TmcrequirequantityEditPanel as its content.
 */
package ru.selnedor.artixadmin.editors.directory.goods;

import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

import ru.selnedor.cashadmin.domain.Tmcrequirequantity;

import su.obvaza.yuki.editors.DialogMode;
import su.obvaza.yuki.editors.DirectoryEditDialog;
import su.obvaza.yuki.editors.EditorComposite;

public class TmcrequirequantityEditDialog extends DirectoryEditDialog<Tmcrequirequantity> {

	public TmcrequirequantityEditDialog(Shell parentShell, Tmcrequirequantity model, DialogMode dialogMode) {
		super(parentShell, model, dialogMode);
	}

	@Override
	protected Control createContents(Composite parent) {

		Control control = super.createContents(parent);
		// Each pair gives the editing text first and the adding text second; both calls run after
		// super.createContents has built the dialog.
		super.setTitle("Редактирование свойства товара", "Добавление свойства товара");
		super.setMessage("Редактировать свойство товара", "Добавить свойство товара", IMessageProvider.INFORMATION);

		return control;
	}

	@Override
	protected EditorComposite<Tmcrequirequantity> getEditPanel(Composite parent, Tmcrequirequantity model) {
		// The panel learns its parent dialog before initialize so that it exists when its widgets
		// are built.
		EditorComposite<Tmcrequirequantity> editorComposite = new TmcrequirequantityEditPanel(parent, SWT.NONE, model);
		editorComposite.setParentDialog(this);
		editorComposite.initialize();
		return editorComposite;
	}

}
