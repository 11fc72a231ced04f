/*
 * Runs the dialog for editing or adding a currency, with a ValutEditPanel as its content. Before
 * handing the save to the base dialog, it adjusts the model and pushes the forbidden-department
 * settings to the PayForbiddance directory model.
 */
package ru.selnedor.artixadmin.editors.directory.goods;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

import ru.selnedor.cashadmin.domain.PayForbiddance;
import ru.selnedor.cashadmin.domain.Valut;

import su.obvaza.yuki.editors.DialogMode;
import su.obvaza.yuki.editors.DirectoryEditDialog;
import su.obvaza.yuki.editors.EditorComposite;
import su.obvaza.yuki.model.directory.DirectoryModelFactory;

public class ValutEditDialog extends DirectoryEditDialog<Valut> {
	
	private ValutEditPanel valutEditPanel;

	public ValutEditDialog(final Shell parentShell, final Valut model, final DialogMode dialogMode) {
		super(parentShell, model, dialogMode);
	}

	@Override
	protected Control createContents(final Composite parent) {
		Control contents = super.createContents(parent);
		
        // Each pair gives the text for edit mode first and for add mode second.
        super.setTitle("Редактирование валюты", "Добавление валюты");
        super.setMessage("Редактировать валюту", "Добавить валюту", 1);
		
		return contents;
	}

	@Override
	protected EditorComposite<Valut> getEditPanel(final Composite parent, final Valut model) {
		// The reference is kept so saveAction can read the panel's model and forbidden-department
		// map. The parent dialog is set before initialize because the sub-panels copy it while
		// they are being built.
		valutEditPanel = new ValutEditPanel(parent, SWT.NONE, model);
		valutEditPanel.setParentDialog(this);
		valutEditPanel.initialize();

		return valutEditPanel;
	}

	@Override
	public void saveAction(final SelectionEvent event, final boolean closeAfterSave) {
		// The processing module only applies when the operation is 10. For example, an operation
		// of 0 clears payprocmodule before the save.
		if (valutEditPanel.getModel().getOperation() != 10) {
			valutEditPanel.getModel().setPayprocmodule(null);
		}
		
		// The map is null when the forbidden departments tab was not created.
		if (valutEditPanel.getPayForbiddancesMap() != null) {
			DirectoryModelFactory.getModel(PayForbiddance.class).updateActionsMap(valutEditPanel.getPayForbiddancesMap());
		}
		
		// The base save runs last so it sees the adjusted model.
		super.saveAction(event, closeAfterSave);
	}

}
