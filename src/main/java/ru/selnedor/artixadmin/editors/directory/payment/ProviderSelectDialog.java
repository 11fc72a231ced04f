/*
 * Dialog that lists providers so one can be chosen. createDialogArea builds a toolbar and a
 * ProviderViewPanel, then gives the panel's viewer a lazy content provider and a column-based
 * label provider. A double click on a row confirms through doOk. createContents sets the title and
 * message, and getInitialSize fixes the window size.
 */
package ru.selnedor.artixadmin.editors.directory.payment;

import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

import ru.selnedor.artixadmin.view.directory.payment.ProviderViewPanel;
import ru.selnedor.cashadmin.domain.payment.Provider;

import su.obvaza.cashserver.security.SecurityKey;
import su.obvaza.yuki.editors.DirectorySelectDialog;
import su.obvaza.yuki.editors.DirectorySelectDialogState;
import su.obvaza.yuki.provider.LazyContentProvider;
import su.obvaza.yuki.provider.PojoTableLabelProvider;
import su.obvaza.yuki.view.DirectoryTableViewPanel;

@SecurityKey(
		title="Выбор поставщика"
	)
public class ProviderSelectDialog extends DirectorySelectDialog<Provider>{

	public ProviderSelectDialog(Shell parentShell, Provider model, DirectorySelectDialogState selectDialogState){
		super(parentShell,model,Provider.class,selectDialogState);
	}
	

    @Override
    protected Control createContents(Composite parent) {
        // The base contents are built first, so the title and message set next have a place to
        // show.
        Control contents = super.createContents(parent);
        setTitle("Список поставщиков");
        setMessage("Выберите поставщика", IMessageProvider.INFORMATION);
        return contents;
    }

    @Override
    protected Point getInitialSize() {
        // Fixed 600 by 400 size, used instead of the size the contents would compute.
        return new Point(600, 400);
    }


	@Override
	protected Control createDialogArea(Composite parent) {
		// The toolbar is created first, so it comes before the view panel among the parent's
		// children.
		super.makeToolBar(parent);
		setViewPanel(new ProviderViewPanel(parent,SWT.NONE,true));
		
		// The content and label providers are installed before setInput is called on the panel.
		// The label provider takes its columns from getColumns.
		getViewer().setContentProvider(
								new LazyContentProvider(Provider.class,getViewer())
							);
		getViewer().setLabelProvider(new PojoTableLabelProvider(getColumns()));		
		((DirectoryTableViewPanel) getViewPanel()).setInput(null);
		getViewer().addDoubleClickListener(new IDoubleClickListener() {
            public void doubleClick(DoubleClickEvent event) {
                // Passes the event's selection to doOk, so a double click confirms the clicked
                // row.
                doOk(event.getSelection());
            }
		});
		makeListener();
		return super.createDialogArea(parent);
	}

}
