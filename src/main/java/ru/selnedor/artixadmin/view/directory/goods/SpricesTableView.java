/*
 * Sets up the view listing Sprices records. createPartControl installs a SpricesViewPanel, a lazy
 * content provider sorted by code, a label provider built from the panel's columns, and export
 * actions in the view's action bars, then hands over to the superclass and restores saved state.
 */
package ru.selnedor.artixadmin.view.directory.goods;

import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;

import ru.selnedor.cashadmin.domain.Sprices;

import su.obvaza.cashserver.security.SecurityKey;
import su.obvaza.yuki.action.DirectoryEditActionGroup;
import su.obvaza.yuki.action.DirectoryExportActionGroup;
import su.obvaza.yuki.provider.LazyContentProvider;
import su.obvaza.yuki.provider.PojoTableLabelProvider;
import su.obvaza.yuki.view.DirectoryTableView;

@SecurityKey(title = "Скидки. Автоматические скидки. Схемы условий скидок")
public class SpricesTableView extends DirectoryTableView<Sprices> {

    public static final String ID = "ru.selnedor.artixadmin.view.directory.SpricesTableView";

    public void createPartControl(Composite parent) {
        setPojoClass(Sprices.class);
        setViewPanel(new SpricesViewPanel(parent, SWT.NONE, false));
        // getViewer and getColumns are used only after setViewPanel, which comes just before them.
        getSite().setSelectionProvider(getViewer());
        LazyContentProvider<Sprices> lazyContentProvider = new LazyContentProvider<Sprices>(Sprices.class, (TableViewer) getViewer());
        lazyContentProvider.setSortProperty("code");
        ((TableViewer) getViewer()).setContentProvider(lazyContentProvider);
        ((TableViewer) getViewer()).setLabelProvider(new PojoTableLabelProvider(getColumns()));
        getViewPanel().setInput(null);
        // The export group is stored in the commonActionGroup field, which is typed as
        // DirectoryEditActionGroup, so the cast requires the export group to be of that type.
        commonActionGroup = (DirectoryEditActionGroup) new DirectoryExportActionGroup(Sprices.class);
        commonActionGroup.fillActionBars(getViewSite().getActionBars());
        // The superclass step and restoreState run last, after the panel, providers and actions
        // are in place.
        super.createPartControl(parent);
        restoreState();
    }

    protected String getID() {
        return ID;
    }
}
