/*
 * Dialog that edits or adds a Prices (price change) record. It sets a title and a message for each
 * of its two cases and builds a PricesEditPanel as its editor. For new records it adds a
 * uniqueness check against a map that the caller must supply through setMap before validation
 * runs. In that map, each existing Prices row is linked to the name of its pending directory
 * action.
 */
package ru.selnedor.artixadmin.editors.directory.goods;

import java.util.Map;

import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

import ru.selnedor.cashadmin.domain.Prices;

import su.obvaza.yuki.editors.DialogMode;
import su.obvaza.yuki.editors.DirectoryEditDialog;
import su.obvaza.yuki.editors.EditorComposite;
import su.obvaza.yuki.model.directory.DirectoryAction;
import su.obvaza.yuki.model.directory.DirectoryEditModel;

public class PricesEditDialog extends DirectoryEditDialog<Prices> {
    /**
     * Keys are Prices rows and values are action names. Only a value equal to
     * DirectoryAction.REMOVE.toString() exempts a row from the uniqueness check.
     */
    private Map<Prices, String> map;
	public PricesEditDialog (Shell parentShell, Prices model, DialogMode dialogMode) {
		super(parentShell, model, dialogMode);
	}	

	@Override
	protected Control createContents (Composite parent) {
		Control control = super.createContents (parent);
		// Each call gets two texts: the first for editing an existing record, the second for
		// adding a new one.
		super.setTitle ("Редактирование переоценки", "Добавление переоценки");
		super.setMessage ("Редактировать переоценку", "Добавить переоценку",
				IMessageProvider.INFORMATION);
		return control;
	}
	
	@Override
	protected EditorComposite<Prices> getEditPanel (Composite parent, Prices model) {
		EditorComposite<Prices> panel = new PricesEditPanel (parent, SWT.NONE, model);
		// The panel is linked to this dialog before initialize builds its widgets, and it is
		// returned ready to use.
		panel.setParentDialog (this);
		panel.initialize();
		return panel;
	}

    @Override
    protected boolean customValidate (Prices model, DirectoryEditModel<Prices> dem) {
        // In update mode the check is skipped, so an edited record is never compared with the map.
        if (getDialogMode().equals (DialogMode.UPDATE)) return true;

        // A new price change must not share its key with one that is not being removed.
        for (Map.Entry<Prices, String> entry : map.entrySet()) {
            // Example: if an entry's key has the same pk as the new model and its value is
            // "REMOVE", that entry is ignored. With any other value, validation fails. An empty
            // map passes. If setMap was never called, this loop throws a NullPointerException.
            if (entry.getKey().getPk().equals (model.getPk())
                    && !entry.getValue().equals (DirectoryAction.REMOVE.toString())) {
                setErrorMessage ("Переоценка должна быть уникальна.");
                return false;
            }
        }
        return true;
    }

    public Map<Prices, String> getMap() {
		return map;
	}
	public void setMap(Map<Prices, String> map) {
		this.map = map;
	}
}
