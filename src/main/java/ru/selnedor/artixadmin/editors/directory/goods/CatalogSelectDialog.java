/*
 * Dialog for picking catalogs from a list. createContents lets the superclass build the dialog and
 * then sets title and message; createDialogArea builds the toolbar and a catalog panel with a lazy
 * content provider and column-based labels, wires double-click to confirm, and calls the
 * superclass last.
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

import ru.selnedor.artixadmin.view.directory.discount.CatalogViewPanel;
import ru.selnedor.cashadmin.domain.Catalog;

import su.obvaza.cashserver.security.SecurityKey;
import su.obvaza.yuki.editors.DirectorySelectDialog;
import su.obvaza.yuki.editors.DirectorySelectDialogState;
import su.obvaza.yuki.provider.LazyContentProvider;
import su.obvaza.yuki.provider.PojoTableLabelProvider;
import su.obvaza.yuki.view.DirectoryTableViewPanel;

@SecurityKey(title = "Выбор каталога")
public class CatalogSelectDialog extends DirectorySelectDialog<Catalog> {

    public CatalogSelectDialog(Shell parentShell, Catalog model, DirectorySelectDialogState selectDialogState) {
	super(parentShell, model, Catalog.class, selectDialogState);
    }

    @Override
    protected Control createContents(Composite parent) {
	Control contents = super.createContents(parent);
	setTitle("Список каталогов");
	setMessage("Выберите каталог", IMessageProvider.INFORMATION);
	return contents;
    }

    @Override
    protected Point getInitialSize() {
	// Fixed starting size of 350 by 600 pixels.
	return new Point(350, 600);
    }

    @Override
    protected Control createDialogArea(Composite parent) {
	super.makeToolBar(parent);
	// The multi flag from the dialog state decides whether several catalogs can be selected.
	setViewPanel(new CatalogViewPanel(parent, SWT.NONE, true, getSelectDialogState().isMulti()));
	getViewer().setContentProvider(new LazyContentProvider(Catalog.class, getViewer()));
	getViewer().setLabelProvider(new PojoTableLabelProvider<Catalog>(getColumns()));
	((DirectoryTableViewPanel<Catalog>) getViewPanel()).setInput(null);
	getViewer().addDoubleClickListener(new IDoubleClickListener() {

	    public void doubleClick(DoubleClickEvent doubleclickevent) {
		// Double-click confirms the clicked selection exactly as the OK path does.
		doOk(doubleclickevent.getSelection());
	    }

	});
	makeListener();
	return super.createDialogArea(parent);
    }

}
