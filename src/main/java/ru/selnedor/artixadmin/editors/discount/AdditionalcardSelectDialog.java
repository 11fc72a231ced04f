/*
 * Picker dialog that lists Additionalcard records in a table, built on DirectorySelectDialog.
 * createDialogArea puts the toolbar above an AdditionalcardViewPanel. It gives the panel's viewer
 * a lazy content provider for Additionalcard and a label provider built from getColumns, and turns
 * a double click into a confirmed choice through doOk. createContents adds the title and an
 * information message once the base contents exist.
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

import ru.selnedor.cashadmin.domain.Additionalcard;

import su.obvaza.cashserver.security.SecurityKey;
import su.obvaza.discountmanager.views.AdditionalcardViewPanel;
import su.obvaza.yuki.editors.DirectorySelectDialog;
import su.obvaza.yuki.editors.DirectorySelectDialogState;
import su.obvaza.yuki.provider.LazyContentProvider;
import su.obvaza.yuki.provider.PojoTableLabelProvider;
import su.obvaza.yuki.view.DirectoryTableViewPanel;

@SecurityKey(title="Выбор дополнительной карты")
public class AdditionalcardSelectDialog extends DirectorySelectDialog<Additionalcard>{

	public AdditionalcardSelectDialog(Shell parentShell, Additionalcard model, DirectorySelectDialogState selectDialogState) {
		super(parentShell, model, Additionalcard.class, selectDialogState);
	}

	@Override
	protected Control createContents(Composite parent) {
		Control contents = super.createContents(parent);
		this.setTitle("Список дополнительных карт");
		this.setMessage("Выберите дополнительную карту", IMessageProvider.INFORMATION);
		return contents;
	}
	
	@Override
	protected Point getInitialSize() {
		// Opening size in pixels: 610 wide by 600 high.
		return new Point(610, 600);
	}
	
	@Override
	protected Control createDialogArea(Composite parent) {
		super.makeToolBar(parent);
		// The panel is installed before the getViewer calls below, which configure this panel's
		// viewer.
		this.setViewPanel(new AdditionalcardViewPanel(parent, SWT.NONE, true));
		this.getViewer().setContentProvider(new LazyContentProvider(Additionalcard.class, this.getViewer()));
		this.getViewer().setLabelProvider(new PojoTableLabelProvider(getColumns(), false));
		((DirectoryTableViewPanel)this.getViewPanel()).setInput(null);
		
		this.getViewer().addDoubleClickListener(new IDoubleClickListener(){
			@Override
			public void doubleClick(DoubleClickEvent event) {					
				// The clicked row's selection goes straight to doOk, so a double click makes the
				// choice without pressing a button.
				AdditionalcardSelectDialog.this.doOk(event.getSelection());
			}			
		});		
		this.makeListener();
		// The base area is built last, once the panel and listeners are wired.
		return super.createDialogArea(parent);
	}
}
