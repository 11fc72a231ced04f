/*
 * Dialog for choosing an agent from a list. It builds a toolbar and an AgentViewPanel table fed by
 * a lazy content provider, and lets a double-click confirm the selection. It then hands off to the
 * superclass dialog area.
 */
package ru.selnedor.artixadmin.editors.directory.payment;

import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

import ru.selnedor.artixadmin.view.directory.payment.AgentViewPanel;
import ru.selnedor.cashadmin.domain.payment.Agent;

import su.obvaza.cashserver.security.SecurityKey;
import su.obvaza.yuki.editors.DirectorySelectDialog;
import su.obvaza.yuki.editors.DirectorySelectDialogState;
import su.obvaza.yuki.provider.LazyContentProvider;
import su.obvaza.yuki.provider.PojoTableLabelProvider;
import su.obvaza.yuki.view.DirectoryTableViewPanel;

@SecurityKey(title = "Выбор агента")
public class AgentSelectDialog extends DirectorySelectDialog<Agent> {

	public AgentSelectDialog(Shell parentShell, Agent model,
			DirectorySelectDialogState selectDialogState) {
		super(parentShell, model, Agent.class, selectDialogState);
	}

	@Override
	protected Control createContents(Composite parent) {
		Control contents = super.createContents(parent);
		// Set after super.createContents has built the controls. Unlike the edit dialogs, this
		// dialog passes a single wording.
		setTitle("Список агентов");
		setMessage("Выберите агента", 1);
		return contents;
	}

	@Override
	protected Control createDialogArea(Composite parent) {
		super.makeToolBar(parent);

		setViewPanel(new AgentViewPanel(parent, SWT.NONE, true));
		// getViewer is used only after setViewPanel. Both providers are attached before setInput,
		// as a JFace viewer needs a content provider before it takes input.
		getViewer().setContentProvider(
				new LazyContentProvider(Agent.class, getViewer()));
		getViewer().setLabelProvider(new PojoTableLabelProvider(getColumns()));
		((DirectoryTableViewPanel) getViewPanel()).setInput(null);

		getViewer().addDoubleClickListener(new IDoubleClickListener() {

			@Override
			public void doubleClick(DoubleClickEvent event) {
				// A double-click passes the current selection straight to doOk.
				doOk(event.getSelection());
			}
		});

		makeListener();

		// The toolbar, table and listeners are created in parent before the superclass builds its
		// own dialog area.
		return super.createDialogArea(parent);
	}
}
