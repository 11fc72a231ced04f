/*
 * Dialog for editing or adding a payment agent. It sets its titles and builds an AgentEditPanel
 * for the agent. When saving, it also pushes the panel's changed agent-to-goods links into the
 * Category directory model.
 */
package ru.selnedor.artixadmin.editors.directory.payment;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

import ru.selnedor.cashadmin.domain.payment.Agent;
import ru.selnedor.cashadmin.domain.payment.Category;

import su.obvaza.yuki.editors.DialogMode;
import su.obvaza.yuki.editors.DirectoryEditDialog;
import su.obvaza.yuki.editors.EditorComposite;
import su.obvaza.yuki.model.directory.DirectoryModelFactory;

public class AgentEditDialog extends DirectoryEditDialog<Agent> {
	private AgentEditPanel editPanel;

	public AgentEditDialog(Shell parentShell, Agent model,
			final DialogMode dialogMode) {
		super(parentShell, model, dialogMode);
	}

	@Override
	protected Control createContents(Composite parent) {
		Control contents = super.createContents(parent);
		super.setTitle("Редактирование агента", "Добавление агента");
		super.setMessage("Редактировать агента", "Добавить агента", 1);
		return contents;
	}

	@Override
	protected EditorComposite<Agent> getEditPanel(Composite parent, Agent model) {
		// setParentDialog must come before initialize, because the panel's goods viewer reads the
		// dialog mode from its parent dialog while it is being built.
		editPanel = new AgentEditPanel(parent, SWT.NONE, model);
		editPanel.setParentDialog(this);
		editPanel.initialize();
		return editPanel;
	}

	@Override
	public void saveAction(SelectionEvent event, boolean closeAfterSave) {
		// The superclass saves the agent first. The category changes are handed over only
		// afterwards, and only when an edit panel was built.
		super.saveAction(event, closeAfterSave);
		if (editPanel != null)
			DirectoryModelFactory.getModel(Category.class)
					.updateActionsMap(editPanel.getInventCatalogsMap());
	}

}
