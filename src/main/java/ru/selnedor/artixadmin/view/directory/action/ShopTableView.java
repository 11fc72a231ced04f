/*
 * Sets up the shop directory view with a ShopViewPanel, a lazy content provider sorted by code, a
 * column-based label provider and export actions. It then lets the base class finish and restores
 * the saved view state.
 */
package ru.selnedor.artixadmin.view.directory.action;

import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;

import ru.selnedor.cashadmin.domain.Shop;

import su.obvaza.cashserver.security.SecurityKey;
import su.obvaza.yuki.action.DirectoryExportActionGroup;
import su.obvaza.yuki.provider.LazyContentProvider;
import su.obvaza.yuki.provider.PojoTableLabelProvider;
import su.obvaza.yuki.view.DirectoryTableView;

@SecurityKey(title = "Сервис. Магазины. Магазины")
public class ShopTableView extends DirectoryTableView<Shop> {
    public final static String ID = "ru.selnedor.artixadmin.view.directory.ShopTableView";

    @Override
    public void createPartControl(Composite parent) {
        setPojoClass(Shop.class);
        setViewPanel(new ShopViewPanel(parent, SWT.NONE, false));
        // Making the viewer the selection provider exposes the selected shops to other workbench
        // parts that listen for selections.
        getSite().setSelectionProvider(getViewer());

        final LazyContentProvider lazyContentProvider = new LazyContentProvider(Shop.class, (TableViewer) getViewer());
        // Rows load in code order, while the panel's filter searches the title instead.
        lazyContentProvider.setSortProperty("code");
        ((TableViewer) getViewer()).setContentProvider(lazyContentProvider);
        ((TableViewer) getViewer()).setLabelProvider(new PojoTableLabelProvider(getColumns()));
        getViewPanel().setInput(null);

        commonActionGroup = new DirectoryExportActionGroup(Shop.class);
        commonActionGroup.fillActionBars(getViewSite().getActionBars());
        super.createPartControl(parent);


        restoreState();


    }

    protected String getID() {
        return ID;
    }
}
