/*
 * Lets the user pick a barcode from a lazily loaded table, and a double-click confirms the clicked
 * row through doOk. If the dialog state carries an additional filter, its criteria are applied to
 * the table's filter before the input is set. The dialog opens at a fixed size with a title and an
 * information message.
 */
package ru.selnedor.artixadmin.editors.directory.goods;

import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

import ru.selnedor.artixadmin.view.directory.goods.BarcodesViewPanel;
import ru.selnedor.cashadmin.domain.Barcodes;

import su.obvaza.cashserver.security.SecurityKey;
import su.obvaza.yuki.editors.DirectorySelectDialog;
import su.obvaza.yuki.editors.DirectorySelectDialogState;
import su.obvaza.yuki.provider.LazyContentProvider;
import su.obvaza.yuki.provider.PojoTableLabelProvider;
import su.obvaza.yuki.view.DirectoryTableViewPanel;

@SecurityKey(title = "Выбор штрих-кода")
public class BarcodesSelectDialog extends DirectorySelectDialog<Barcodes> {

	public BarcodesSelectDialog(Shell parentShell, Barcodes model, DirectorySelectDialogState selectDialogState) {
		super(parentShell, model, Barcodes.class, selectDialogState);
	}

	/**
	 * Create contents of the dialog.
	 * @param parent
	 */
	@Override
	protected Control createContents(Composite parent) {
		Control control = super.createContents(parent);
		setTitle("Список штрих-кодов");
		setMessage("Выберите штрих-код", IMessageProvider.INFORMATION);
		return control;
	}

	/**
	 * Return the initial size of the dialog.
	 */
	@Override
	protected Point getInitialSize() {
		// Opens at 600 by 400 pixels regardless of content.
		return new Point(600, 400);
	}

	@Override
	protected Control createDialogArea(Composite parent) {
		this.setViewPanel(new BarcodesViewPanel(parent, SWT.NONE, true));

		this.getViewer().setContentProvider(new LazyContentProvider(Barcodes.class, this.getViewer()));
		this.getViewer().setLabelProvider(new PojoTableLabelProvider(getColumns()));
		// With no state or no additional filter, the list is shown unfiltered; otherwise the
		// criteria are copied before setInput(null) is called, so they apply from the start.
		if (getSelectDialogState() != null && getSelectDialogState().getAdditionalFilter() != null)
			((DirectoryTableViewPanel)getViewPanel()).getFilter().setAdditionalCriteria(
					getSelectDialogState().getAdditionalFilter().getAdditionalCriteria());
		((DirectoryTableViewPanel)getViewPanel()).setInput(null);

		// A double-click passes the event's selection straight to doOk, so a row can be chosen
		// without the OK button.
		getViewer().addDoubleClickListener(new IDoubleClickListener() {
			@Override
			public void doubleClick(DoubleClickEvent event) {
				doOk(event.getSelection());
			}
		});
		// makeListener and the base createDialogArea run only after the viewer's providers and
		// filter are set, and the base result is what this returns.
		makeListener();
		return super.createDialogArea(parent);
	}

}
