/*
 * Dialog for editing or adding one Kitgoods record; it hands the record to a KitgoodsEditPanel
 * built in getEditPanel and sets the header texts once the inherited contents exist.
 */
package ru.selnedor.artixadmin.editors.discount;

import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

import ru.selnedor.cashadmin.domain.Kitgoods;

import su.obvaza.yuki.editors.DialogMode;
import su.obvaza.yuki.editors.DirectoryEditDialog;
import su.obvaza.yuki.editors.EditorComposite;

public class KitgoodsEditDialog extends DirectoryEditDialog<Kitgoods> {

	public KitgoodsEditDialog(final Shell parentShell, final Kitgoods model, final DialogMode dialogMode) {
		super(parentShell, model, dialogMode);
	}

	@Override
	protected Control createContents(final Composite parent) {
		// The superclass builds the dialog first; the title and message are set only afterwards,
		// on controls that now exist.
		final Control contents = super.createContents(parent);
		super.setTitle("Редактирование товара в наборе", "Добавление товара в набор");
		super.setMessage("Редактировать товар в наборе", "Добавить товар в набор", IMessageProvider.INFORMATION);
        return contents;
	}
	
	@Override
	protected EditorComposite<Kitgoods> getEditPanel(final Composite parent, final Kitgoods model) {
		final EditorComposite<Kitgoods> editPanel = new KitgoodsEditPanel(parent, SWT.NONE, model);
		editPanel.setParentDialog(this);
		// The panel's constructor creates no widgets, so initialize must run here, after the
		// parent dialog is set, or the dialog shows an empty panel.
		editPanel.initialize();
		return editPanel;
	}
}
