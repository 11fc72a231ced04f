/*
 * Selection dialog that lists TransactionReason records in a table and hands the one the user
 * picks to doOk. createDialogArea adds the inherited toolbar and installs a
 * TransactionReasonViewPanel. It then gives that panel's viewer a lazy content provider and a
 * label provider built from getColumns, and makes a double-click confirm the choice.
 * createContents then sets the list title and the prompt text.
 */
package ru.selnedor.artixadmin.editors.discount;

import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

import ru.selnedor.artixadmin.view.directory.discount.TransactionReasonViewPanel;
import ru.selnedor.cashadmin.domain.TransactionReason;

import su.obvaza.cashserver.security.SecurityKey;
import su.obvaza.yuki.editors.DirectorySelectDialog;
import su.obvaza.yuki.editors.DirectorySelectDialogState;
import su.obvaza.yuki.provider.LazyContentProvider;
import su.obvaza.yuki.provider.PojoTableLabelProvider;
import su.obvaza.yuki.view.DirectoryTableViewPanel;

@SecurityKey(title = "Выбор причины")
public class TransactionReasonSelectDialog extends
		DirectorySelectDialog<TransactionReason> {

	public TransactionReasonSelectDialog(Shell parentShell,
			TransactionReason model, DirectorySelectDialogState selectDialogState) {
		super(parentShell, model, TransactionReason.class, selectDialogState);
	}

	@Override
	protected Control createContents(Composite parent) {
		// The base contents are built first, so the title and message are applied to a dialog
		// whose controls already exist.
		Control control = super.createContents(parent);
		setTitle("Список");
		setMessage("Выберите причину", IMessageProvider.INFORMATION);
		return control;
	}

	@Override
	protected Point getInitialSize() {
		// Fixed starting size of 610 by 600 pixels.
		return new Point(610, 600);
	}

	@Override
	protected Control createDialogArea(Composite parent) {
		// The toolbar is created on parent before the view panel, so it comes ahead of the table
		// among parent's children.
		super.makeToolBar(parent);

		// The view panel is installed before any getViewer call below configures the viewer.
		setViewPanel(new TransactionReasonViewPanel(parent, SWT.NONE, true));

		getViewer().setContentProvider(
				new LazyContentProvider(TransactionReason.class, getViewer()));
		getViewer().setLabelProvider(new PojoTableLabelProvider(getColumns()));

		((DirectoryTableViewPanel) getViewPanel()).setInput(null);

		getViewer().addDoubleClickListener(new IDoubleClickListener() {

			@Override
			public void doubleClick(DoubleClickEvent event) {
				// Passes the double-clicked selection straight to doOk, so a double-click confirms
				// without a separate OK press.
				doOk(event.getSelection());

			}
		});
		makeListener();

		return super.createDialogArea(parent);
	}

}
