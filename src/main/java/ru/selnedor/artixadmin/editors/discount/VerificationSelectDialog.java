/*
 * Selection dialog that lists Verification records in a table and hands the one the user picks to
 * doOk. createDialogArea adds the inherited toolbar and installs a VerificationViewPanel. It then
 * gives that panel's viewer a lazy content provider and a label provider built from getColumns,
 * and lets a double-click confirm. createContents afterwards sets the list title and the prompt.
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

import ru.selnedor.artixadmin.view.directory.discount.VerificationViewPanel;
import ru.selnedor.cashadmin.domain.Verification;

import su.obvaza.cashserver.security.SecurityKey;
import su.obvaza.yuki.editors.DirectorySelectDialog;
import su.obvaza.yuki.editors.DirectorySelectDialogState;
import su.obvaza.yuki.provider.LazyContentProvider;
import su.obvaza.yuki.provider.PojoTableLabelProvider;
import su.obvaza.yuki.view.DirectoryTableViewPanel;

@SecurityKey(title = "Выбор способа верификации")
public class VerificationSelectDialog extends DirectorySelectDialog<Verification>{

	public VerificationSelectDialog(Shell parentShell, Verification model,
			DirectorySelectDialogState selectDialogState) {
		super(parentShell, model,Verification.class, selectDialogState);
	}

	@Override
	protected Control createContents(Composite parent) {
		// Base contents come first, so the title and message are applied to controls that already
		// exist.
		Control control = super.createContents(parent);
		setTitle("Список способов верификации");
		setMessage("Выберите способ верификации",IMessageProvider.INFORMATION);
		return control;
	}
	
	@Override
	protected Point getInitialSize() {		
		// Fixed starting size of 610 by 600 pixels, the same as the transaction reason selector.
		return new Point(610, 600);
	}
	
	@Override
	protected Control createDialogArea(Composite parent) {
		// The toolbar is created on parent ahead of the view panel.
		super.makeToolBar(parent);

		// The view panel must be set before the getViewer calls that follow configure its viewer.
		setViewPanel(new VerificationViewPanel(parent, SWT.NONE, true));

		getViewer().setContentProvider(
				new LazyContentProvider(Verification.class, getViewer()));
		getViewer().setLabelProvider(new PojoTableLabelProvider(getColumns()));
		
		((DirectoryTableViewPanel)getViewPanel()).setInput(null);
		
		getViewer().addDoubleClickListener(new IDoubleClickListener(){

			@Override
			public void doubleClick(DoubleClickEvent event) {
				// The double-clicked selection goes straight to doOk, confirming the choice
				// without an OK press.
				doOk(event.getSelection());
				
			}});
		makeListener();
		
		return super.createDialogArea(parent);
	}
}
