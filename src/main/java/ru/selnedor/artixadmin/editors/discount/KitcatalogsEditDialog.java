/*
 * Supplies a KitcatalogsEditPanel as the editing body for a Kitgoods record, under header text
 * about putting a catalog into a kit.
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

public class KitcatalogsEditDialog extends DirectoryEditDialog<Kitgoods> {

	public KitcatalogsEditDialog(Shell parentShell, Kitgoods model, DialogMode dialogMode) {
		super(parentShell, model, dialogMode);
	}

    @Override
    protected Control createContents(Composite parent) {
    	Control contents = super.createContents(parent);
    	// The editing wording comes first and the adding wording second; both are set once the
    	// base contents exist.
    	super.setTitle("Редактирование каталога в наборе", "Добавление каталога в набор");
    	super.setMessage("Редактировать каталог в наборе", "Добавить каталог в набор", IMessageProvider.INFORMATION);
        return contents;
    }

	@Override
	protected EditorComposite<Kitgoods> getEditPanel(Composite parent, Kitgoods model) {
		// The panel is tied to this dialog and initialized here, so callers get it with its
		// widgets already created.
		EditorComposite<Kitgoods> editPanel = new KitcatalogsEditPanel(parent, SWT.NONE, model);
		editPanel.setParentDialog(this);
		editPanel.initialize();
		return editPanel;
	}
}
