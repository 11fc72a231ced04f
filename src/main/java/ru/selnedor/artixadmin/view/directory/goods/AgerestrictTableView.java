/*
 * Opens the age restriction directory as a workbench view, listing minimum alcohol percent against
 * minimum buyer age. It follows the shared setup order of panel, selection provider, lazy provider
 * sorted by alcohol percent, label provider and empty input. Then come the full edit action group,
 * the base class setup and restored state.
 */
package ru.selnedor.artixadmin.view.directory.goods;

import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;

import ru.selnedor.cashadmin.domain.Agerestrict;

import su.obvaza.cashserver.security.SecurityKey;
import su.obvaza.yuki.action.DirectoryEditActionGroup;
import su.obvaza.yuki.provider.LazyContentProvider;
import su.obvaza.yuki.provider.PojoTableLabelProvider;
import su.obvaza.yuki.view.DirectoryTableView;

@SecurityKey(title="Справочники. Ограничения продаж. Ограничения продаж по возрасту")
public class AgerestrictTableView extends DirectoryTableView<Agerestrict> {
    public static final String ID = "ru.selnedor.artixadmin.view.directory.goods.AgerestrictTableView";

    public void createPartControl(Composite parent) {
        setPojoClass(Agerestrict.class);
        setViewPanel(new AgerestrictViewPanel(parent, SWT.NONE, false));
        getSite().setSelectionProvider(getViewer());

        LazyContentProvider<Agerestrict> lazyContentProvider = new LazyContentProvider<Agerestrict>(Agerestrict.class, (TableViewer) getViewer());
        // Sorting on alcoholpercent orders rows by the property of the panel's first column.
        lazyContentProvider.setSortProperty("alcoholpercent");
        ((TableViewer) getViewer()).setContentProvider(lazyContentProvider);
        ((TableViewer) getViewer()).setLabelProvider(new PojoTableLabelProvider(getColumns()));

        getViewPanel().setInput(null);
        // The edit group is used whole here, with no actions removed, unlike the barcode view.
        commonActionGroup = new DirectoryEditActionGroup(Agerestrict.class);
        commonActionGroup.fillActionBars(getViewSite().getActionBars());

        super.createPartControl(parent);
        restoreState();
    }

    protected String getID() {
        return ID;
    }
}
