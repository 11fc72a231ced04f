/*
 * Shows discount cards in a table read lazily and sorted by card number. The panel starts with no
 * input and is given an export action group in place of a plain edit group. Unlike the accumulate
 * view, it does not listen for selections from other views, so its rows depend on no master
 * selection.
 */
package ru.selnedor.artixadmin.view.directory.discount;

import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;

import ru.selnedor.cashadmin.domain.Disccard;

import su.obvaza.cashserver.security.SecurityKey;
import su.obvaza.yuki.action.DirectoryEditActionGroup;
import su.obvaza.yuki.action.DirectoryExportActionGroup;
import su.obvaza.yuki.provider.LazyContentProvider;
import su.obvaza.yuki.provider.PojoTableLabelProvider;
import su.obvaza.yuki.view.DirectoryTableView;

@SecurityKey(title = "Скидки. Дисконтные карты. Карты")
public class DisccardTableView extends DirectoryTableView<Disccard> {

    public static final String ID = "ru.selnedor.artixadmin.view.directory.discount.DisccardTableView";

    @Override
    public void createPartControl(Composite parent) {
        setPojoClass(Disccard.class);
        setViewPanel(new DisccardViewPanel(parent, SWT.NONE, false));
        // The viewer becomes the site's selection provider, so other parts can follow the selected
        // card.
        getSite().setSelectionProvider(getViewer());
        LazyContentProvider<Disccard> lazyContentProvider = new LazyContentProvider<Disccard>(
                Disccard.class, (TableViewer) getViewer());
        lazyContentProvider.setSortProperty("cardnumber");
        ((TableViewer) getViewer()).setContentProvider(lazyContentProvider);
        ((TableViewer) getViewer()).setLabelProvider(new PojoTableLabelProvider(getColumns()));
        getViewPanel().setInput(null);
        // commonActionGroup is typed as DirectoryEditActionGroup, so the export group is cast to
        // that type before it is stored.
        commonActionGroup = (DirectoryEditActionGroup) new DirectoryExportActionGroup(Disccard.class);
        commonActionGroup.fillActionBars(getViewSite().getActionBars());
        super.createPartControl(parent);
        restoreState();
    }

    @Override
    protected String getID() {
        return ID;
    }
}
