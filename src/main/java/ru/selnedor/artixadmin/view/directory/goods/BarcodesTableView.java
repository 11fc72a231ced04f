/*
 * Opens the barcode directory as a workbench view. It builds a BarcodesViewPanel, fills its table
 * lazily sorted by barcode, and gives it a label provider and empty input. It then attaches the
 * edit action group minus the copy action, before the base class completes the part and saved
 * state is restored.
 */
package ru.selnedor.artixadmin.view.directory.goods;

import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;

import ru.selnedor.cashadmin.domain.Barcodes;

import su.obvaza.cashserver.security.SecurityKey;
import su.obvaza.yuki.action.DirectoryEditActionGroup;
import su.obvaza.yuki.provider.LazyContentProvider;
import su.obvaza.yuki.provider.PojoTableLabelProvider;
import su.obvaza.yuki.view.DirectoryTableView;

@SecurityKey(title="Справочники. Штрих-коды. Штрих-коды")
public class BarcodesTableView extends DirectoryTableView<Barcodes> {
    public static final String ID = "ru.selnedor.artixadmin.view.directory.goods.BarcodesTableView";

    public void createPartControl(Composite parent) {
        setPojoClass(Barcodes.class);
        setViewPanel(new BarcodesViewPanel(parent, SWT.NONE, false));
        getSite().setSelectionProvider(getViewer());

        LazyContentProvider<Barcodes> lazyContentProvider = new LazyContentProvider<Barcodes>(Barcodes.class, (TableViewer) getViewer());
        // Rows are sorted on the barcode property.
        lazyContentProvider.setSortProperty("barcode");
        ((TableViewer) getViewer()).setContentProvider(lazyContentProvider);
        ((TableViewer) getViewer()).setLabelProvider(new PojoTableLabelProvider(getColumns()));

        getViewPanel().setInput(null);

        // Of the views that use the edit action group, only this one passes the copy action id to
        // removeAction, and the group returned by that call is what gets stored.
        commonActionGroup = new DirectoryEditActionGroup(Barcodes.class).removeAction(new String[] {"ru.selnedor.artixadmin.action.DirectoryCopyAction"});
        commonActionGroup.fillActionBars(getViewSite().getActionBars());

        super.createPartControl(parent);
        restoreState();
    }

    protected String getID() {
        return ID;
    }
}
