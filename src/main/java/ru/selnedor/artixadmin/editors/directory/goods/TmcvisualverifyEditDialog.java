/*
 * Dialog for adding or editing a single Tmcvisualverify row; it sets the title and message texts
 * for both modes and builds a TmcvisualverifyEditPanel as its content.
 */
package ru.selnedor.artixadmin.editors.directory.goods;

import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

import ru.selnedor.cashadmin.domain.Tmcvisualverify;

import su.obvaza.yuki.editors.DialogMode;
import su.obvaza.yuki.editors.DirectoryEditDialog;
import su.obvaza.yuki.editors.EditorComposite;

public class TmcvisualverifyEditDialog extends DirectoryEditDialog<Tmcvisualverify> {

	public TmcvisualverifyEditDialog(Shell parentShell, Tmcvisualverify model, DialogMode dialogMode) {
		super(parentShell, model, dialogMode);
	}

	@Override
	protected Control createContents(Composite parent) {

		Control control = super.createContents(parent);
		// Each pair gives the editing text first and the adding text second, set after
		// super.createContents.
		super.setTitle("Редактирование свойства товара", "Добавление свойства товара");
		super.setMessage("Редактировать свойство товара", "Добавить свойство товара", IMessageProvider.INFORMATION);

		return control;
	}

	@Override
	protected EditorComposite<Tmcvisualverify> getEditPanel(Composite parent, Tmcvisualverify model) {
		// The parent dialog is set before initialize so the panel can reach it while building its
		// widgets.
		EditorComposite<Tmcvisualverify> editorComposite = new TmcvisualverifyEditPanel(parent, SWT.NONE, model);
		editorComposite.setParentDialog(this);
		editorComposite.initialize();
		return editorComposite;
	}

}
