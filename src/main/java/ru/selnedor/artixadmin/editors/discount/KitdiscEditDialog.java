/*
 * Supplies a KitdiscEditPanel as the editing body for a Kitdisc record, under header text about a
 * discount for a position.
 */
package ru.selnedor.artixadmin.editors.discount;

import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

import ru.selnedor.cashadmin.domain.Kitdisc;

import su.obvaza.yuki.editors.DialogMode;
import su.obvaza.yuki.editors.DirectoryEditDialog;
import su.obvaza.yuki.editors.EditorComposite;

public class KitdiscEditDialog extends DirectoryEditDialog<Kitdisc> {

	public KitdiscEditDialog(Shell parentShell, Kitdisc model, DialogMode dialogMode) {
		super(parentShell, model, dialogMode);
	}

    @Override
    protected Control createContents(Composite parent) {
    	Control contents = super.createContents(parent);
    	// The editing wording comes first and the adding wording second; both need the base
    	// contents to be created first.
    	super.setTitle("Редактирование скидки для позиции", "Добавление скидки для позиции");
    	super.setMessage("Редактировать скидку для позиции", "Добавить скидку для позиции", IMessageProvider.INFORMATION);
        return contents;
    }

	@Override
	protected EditorComposite<Kitdisc> getEditPanel(Composite parent, Kitdisc model) {
		// The panel is linked to this dialog, then initialize builds its widgets before the panel
		// is returned.
		EditorComposite<Kitdisc> editPanel = new KitdiscEditPanel(parent, SWT.NONE, model);
		editPanel.setParentDialog(this);
		editPanel.initialize();
		return editPanel;
	}
}
