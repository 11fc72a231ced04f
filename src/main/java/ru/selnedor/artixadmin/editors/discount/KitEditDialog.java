/*
 * Supplies a KitEditPanel as the editing body of the Kit dialog and sets header text that reads as
 * editing or adding.
 */
package ru.selnedor.artixadmin.editors.discount;

import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

import ru.selnedor.cashadmin.domain.Kit;

import su.obvaza.yuki.editors.DialogMode;
import su.obvaza.yuki.editors.DirectoryEditDialog;
import su.obvaza.yuki.editors.EditorComposite;

public class KitEditDialog extends DirectoryEditDialog<Kit> {

	public KitEditDialog(Shell parentShell, Kit model, DialogMode dialogMode) {
		super(parentShell, model, dialogMode);
	}

    @Override
    protected Control createContents(Composite parent) {
    	Control contents = super.createContents(parent);
    	// Each call passes the editing wording first and the adding wording second; both are set
    	// only after the base contents exist.
    	super.setTitle("Редактирование набора", "Добавление набора");
    	super.setMessage("Редактировать набор", "Добавить набор", IMessageProvider.INFORMATION);
        return contents;
    }

	@Override
	protected EditorComposite<Kit> getEditPanel(Composite parent, Kit model) {
		EditorComposite<Kit> editPanel = new KitEditPanel(parent, SWT.NONE, model);
		// The panel is linked to this dialog before initialize creates its widgets, so it is
		// returned fully built.
		editPanel.setParentDialog(this);
		editPanel.initialize();
		return editPanel;
	}
}
