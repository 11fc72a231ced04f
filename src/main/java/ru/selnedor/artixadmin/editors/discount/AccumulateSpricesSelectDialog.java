/*
 * Picker dialog that lists AccumulateSprices records in a table, built on DirectorySelectDialog.
 * createDialogArea adds the toolbar and installs an AccumulateSpricesViewPanel. It gives the
 * panel's viewer a lazy content provider and a label provider built from getColumns, and makes a
 * double click confirm the clicked row through doOk. createContents then sets the title and an
 * information message on top of what the base class built.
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

import ru.selnedor.artixadmin.view.directory.goods.AccumulateSpricesViewPanel;
import ru.selnedor.cashadmin.domain.AccumulateSprices;

import su.obvaza.cashserver.security.SecurityKey;
import su.obvaza.yuki.editors.DirectorySelectDialog;
import su.obvaza.yuki.editors.DirectorySelectDialogState;
import su.obvaza.yuki.provider.LazyContentProvider;
import su.obvaza.yuki.provider.PojoTableLabelProvider;
import su.obvaza.yuki.view.DirectoryTableViewPanel;

@SecurityKey(title="Выбор схемы накопительной скидки")
public class AccumulateSpricesSelectDialog extends DirectorySelectDialog<AccumulateSprices>{

	public AccumulateSpricesSelectDialog(Shell parentShell, AccumulateSprices model, DirectorySelectDialogState selectDialogState) {
		super(parentShell, model, AccumulateSprices.class, selectDialogState);
	}

	@Override
	protected Control createContents(Composite parent) {
		Control contents = super.createContents(parent);
		this.setTitle("Список схем накопительной скидки");
		this.setMessage("Выберите схему накопительной скидки", IMessageProvider.INFORMATION);
		return contents;
	}
	
	@Override
	protected Point getInitialSize() {
		// Opening size in pixels: 400 wide by 500 high.
		return new Point(400, 500);
	}
	
	@Override
	protected Control createDialogArea(Composite parent) {
		super.makeToolBar(parent);
		// The view panel is installed before the getViewer calls below, which configure the table
		// it shows.
		this.setViewPanel(new AccumulateSpricesViewPanel(parent, SWT.NONE, true));
		this.getViewer().setContentProvider(new LazyContentProvider(AccumulateSprices.class, this.getViewer()));
		this.getViewer().setLabelProvider(new PojoTableLabelProvider(getColumns()));
		((DirectoryTableViewPanel)this.getViewPanel()).setInput(null);
		
		this.getViewer().addDoubleClickListener(new IDoubleClickListener(){
			@Override
			public void doubleClick(DoubleClickEvent event) {					
				// The viewer's current selection goes straight to doOk, so a row can be chosen
				// without pressing a button.
				AccumulateSpricesSelectDialog.this.doOk(event.getSelection());
			}			
		});		
		this.makeListener();
		// The base dialog area is built last, after the custom panel and its listeners are in
		// place.
		return super.createDialogArea(parent);
	}
	

}
