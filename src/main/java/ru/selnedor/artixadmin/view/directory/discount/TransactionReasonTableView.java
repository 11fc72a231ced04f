/*
 * Opens the transaction reason directory as a workbench view. createPartControl builds a
 * TransactionReasonViewPanel and wires a lazy content provider and a label provider into its table
 * viewer. It then attaches the edit action group to the view's action bars, hands over to the base
 * class and restores saved state. getID reports the view's id.
 */
package ru.selnedor.artixadmin.view.directory.discount;

import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;

import ru.selnedor.cashadmin.domain.TransactionReason;

import su.obvaza.cashserver.security.SecurityKey;
import su.obvaza.yuki.action.DirectoryEditActionGroup;
import su.obvaza.yuki.provider.LazyContentProvider;
import su.obvaza.yuki.provider.PojoTableLabelProvider;
import su.obvaza.yuki.view.DirectoryTableView;

@SecurityKey(title="Просмотр.Причина")
public class TransactionReasonTableView extends DirectoryTableView<TransactionReason> {
    public static final String ID = "ru.selnedor.artixadmin.view.directory.discount.TransactionReasonTableView";

    public void createPartControl(Composite parent) {
        setPojoClass(TransactionReason.class);
        setViewPanel(new TransactionReasonViewPanel(parent, SWT.NONE, false));
        getSite().setSelectionProvider(getViewer());

        // No sort property is set here, unlike the other table views, so the provider's own
        // ordering applies.
        LazyContentProvider<TransactionReason> lazyContentProvider = new LazyContentProvider<TransactionReason>(TransactionReason.class, (TableViewer) getViewer());
        ((TableViewer) getViewer()).setContentProvider(lazyContentProvider);
        ((TableViewer) getViewer()).setLabelProvider(new PojoTableLabelProvider(getColumns(), false));

        getViewPanel().setInput(null);
        commonActionGroup = new DirectoryEditActionGroup(TransactionReason.class);
        commonActionGroup.fillActionBars(getViewSite().getActionBars());

        super.createPartControl(parent);
        // restoreState runs last, after the base class has built its part.
        restoreState();
    }

    protected String getID() {
        return ID;
    }
}
