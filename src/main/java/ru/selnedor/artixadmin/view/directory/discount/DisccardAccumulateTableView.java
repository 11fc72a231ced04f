/*
 * Shows accumulative-discount rows as a detail list that depends on the accumulate-scheme table.
 * createPartControl builds the panel, a lazy content provider sorted by disccode, a label provider
 * and the edit actions. Add stays disabled until a scheme is picked. selectionChanged reacts only
 * to AccumulateSprices table view: when one AccumulateSprices is selected, it builds a new
 * DisccardAccumulate bound to that scheme. That object becomes the Add action's model and the
 * panel's input, and Add is enabled.
 */
package ru.selnedor.artixadmin.view.directory.discount;

import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IWorkbenchPart;

import ru.selnedor.artixadmin.view.directory.goods.AccumulateSpricesTableView;
import ru.selnedor.cashadmin.LibActivator;
import ru.selnedor.cashadmin.domain.AccumulateSprices;
import ru.selnedor.cashadmin.domain.DisccardAccumulate;

import su.obvaza.cashserver.security.SecurityKey;
import su.obvaza.yuki.action.DirectoryEditActionGroup;
import su.obvaza.yuki.provider.LazyContentProvider;
import su.obvaza.yuki.provider.PojoTableLabelProvider;
import su.obvaza.yuki.view.DirectoryTableView;

@SecurityKey(title="Скидки. Накопительные скидки. Накопительные скидки по схеме")
public class DisccardAccumulateTableView extends DirectoryTableView<DisccardAccumulate> {

    public static final String ID = "ru.selnedor.artixadmin.view.directory.discount.DisccardAccumulateTableView";

    @Override
    public void createPartControl(Composite parent) {
        setPojoClass(DisccardAccumulate.class);
        setViewPanel(new DisccardAccumulateViewPanel(parent, SWT.NONE, false));
        // This view's viewer is published as the site's selection provider, so other parts can
        // listen to what is selected here.
        getSite().setSelectionProvider(getViewer());
        LazyContentProvider<DisccardAccumulate> lazyContentProvider = new LazyContentProvider<DisccardAccumulate>(
                DisccardAccumulate.class, (TableViewer) getViewer());
        lazyContentProvider.setSortProperty("disccode");
        ((TableViewer) getViewer()).setContentProvider(lazyContentProvider);
        ((TableViewer) getViewer()).setLabelProvider(new PojoTableLabelProvider(getColumns()));
        commonActionGroup = new DirectoryEditActionGroup(DisccardAccumulate.class);
        commonActionGroup.fillActionBars(getViewSite().getActionBars());
        // Add is off at start, because a new row needs a scheme, which only arrives through
        // selectionChanged.
        commonActionGroup.getAddAction().setEnabled(false);
        super.createPartControl(parent);
        restoreState();
    }

    @Override
    public void selectionChanged(IWorkbenchPart part, ISelection selectionIn) {
        // The cast assumes that every selection delivered to this view is structured.
        IStructuredSelection selection = (IStructuredSelection) selectionIn;
        // Selections from other parts are ignored and leave the Add action as it was.
        if (part instanceof AccumulateSpricesTableView) {
            if (selection.size() == 1 && (selection.getFirstElement() instanceof AccumulateSprices)) {
                AccumulateSprices acdiscasheme = (AccumulateSprices) selection.getFirstElement();
                // The new row takes the selected scheme, so an added record belongs to that
                // scheme.
                DisccardAccumulate disccard = LibActivator.getDefault().getActualClassResolver().
                        getInstance(DisccardAccumulate.class);
                disccard.setDiscscheme(acdiscasheme);
                commonActionGroup.getAddAction().setModel(disccard);
                commonActionGroup.getAddAction().setEnabled(true);
                getViewPanel().setInput(disccard);
            } else {
                // An empty, multiple or non-scheme selection in the scheme table turns Add off
                // again.
                commonActionGroup.getAddAction().setEnabled(false);
            }
        }
    }

    @Override
    protected String getID() {
        return ID;
    }

    @Override
    protected boolean isMaster() {
        return false;
    }
}
