/*
 * Shows the goods directory as a selectable list in a dialog with a fixed initial size. A view
 * panel for Invent records is built with lazy loading and column labels, extra filter criteria
 * from the dialog state are applied when present, and a double click confirms the clicked
 * selection. The dialog state also tells the panel whether several records may be picked.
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

import ru.selnedor.artixadmin.view.directory.goods.InventViewPanel;
import ru.selnedor.cashadmin.domain.Invent;

import su.obvaza.cashserver.security.SecurityKey;
import su.obvaza.yuki.editors.DirectorySelectDialog;
import su.obvaza.yuki.editors.DirectorySelectDialogState;
import su.obvaza.yuki.provider.LazyContentProvider;
import su.obvaza.yuki.provider.PojoTableLabelProvider;
import su.obvaza.yuki.view.DirectoryTableViewPanel;

@SecurityKey(
	title="Выбор товара")
public class InventSelectDialog extends DirectorySelectDialog<Invent> {   

    public InventSelectDialog(
    		Shell parentShell,
    		Invent model,
    		DirectorySelectDialogState selectDialogState) {
        super(parentShell, model, Invent.class, selectDialogState);
    }   

    @Override
    protected Control createContents(Composite parent) {
        // Title and message are set only after the superclass has built the contents, so the
        // widgets that show them already exist.
        Control contents = super.createContents(parent);
        setTitle("Список товаров");
        setMessage("Выберите товар", IMessageProvider.INFORMATION);
        return contents;
    }   

    protected Point getInitialSize() {
        // Fixed initial size in pixels: width 910, height 900.
        return new Point(910, 900);
    }   

    @Override
    protected Control createDialogArea(Composite parent) {
    	super.makeToolBar(parent);
    	setViewPanel(new InventViewPanel(parent, SWT.NONE, true, getSelectDialogState().isMulti()));
    	// The content and label providers are set before setInput is called, so the viewer has
    	// both when input arrives.
    	getViewer().setContentProvider(new LazyContentProvider(Invent.class, getViewer()));
    	getViewer().setLabelProvider(new PojoTableLabelProvider(getColumns()));
    	if (getSelectDialogState() != null) {
			// Criteria are copied only when the state carries an additional filter; otherwise the
			// panel's filter is left untouched.
			if (getSelectDialogState().getAdditionalFilter() != null) {
				((DirectoryTableViewPanel<Invent>) getViewPanel())
						.getFilter()
						.setAdditionalCriteria(
								getSelectDialogState().getAdditionalFilter()
										.getAdditionalCriteria());
			}
		}
    	((DirectoryTableViewPanel<Invent>) getViewPanel()).setInput(null);
        getViewer().addDoubleClickListener(new IDoubleClickListener() {				
			@Override
			public void doubleClick(DoubleClickEvent event) {
				doOk(event.getSelection());								
			}
		});
		makeListener();
        // The superclass dialog area is built last, after the panel, providers and listeners are
        // in place.
        return super.createDialogArea(parent);
    }   

}
