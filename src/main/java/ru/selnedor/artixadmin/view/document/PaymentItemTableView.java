/*
 * Lists the payment items linked to a goods or storno goods line, as a lazily loaded table with no
 * add, edit or copy actions. selectionChanged builds a Paymentitem prototype from the selected
 * line's paymentitemid and cashcode and passes it to the panel as its input. The firstInitial flag
 * lets the first event use the goods item or storno goods item view selection when its own
 * selection is empty.
 */
package ru.selnedor.artixadmin.view.document;

import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IWorkbenchPart;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import ru.selnedor.cashadmin.LibActivator;
import ru.selnedor.cashadmin.domain.docs.Goodsitem;
import ru.selnedor.cashadmin.domain.docs.Paymentitem;
import ru.selnedor.cashadmin.domain.docs.Stornogoodsitem;

import su.obvaza.cashserver.security.SecurityKey;
import su.obvaza.yuki.action.DirectoryEditActionGroup;
import su.obvaza.yuki.provider.LazyContentProvider;
import su.obvaza.yuki.provider.PojoTableLabelProvider;
import su.obvaza.yuki.view.DirectoryTableView;

@SecurityKey(title = "Документы. Документы. Платежи")

public class PaymentItemTableView extends DirectoryTableView<Paymentitem> {

    public static final String ID = "ru.selnedor.artixadmin.view.document.PaymentItemTableView";

    private static final Logger log = LoggerFactory.getLogger(PaymentItemTableView.class);

    /**
     * Cleared at the end of every selectionChanged call, so only the first call uses other views'
     * selections or accepts any non-empty selection as a source.
     */
    private boolean firstInitial = true;

    @Override
    public void createPartControl(Composite parent) {

        this.setPojoClass(Paymentitem.class);
        this.setViewPanel(new PaymentItemViewPanel(parent, SWT.NULL, true));
        this.getSite().setSelectionProvider(this.getViewer());

        ((TableViewer) this.getViewer()).setContentProvider(new LazyContentProvider(Paymentitem.class, (TableViewer) this.getViewer()));
        ((TableViewer) this.getViewer()).setLabelProvider(new PojoTableLabelProvider(getColumns(), false));

        commonActionGroup = new DirectoryEditActionGroup(Paymentitem.class)
                .removeAction("ru.selnedor.artixadmin.action.DirectoryAddAction", "ru.selnedor.artixadmin.action.DirectoryEditAction", "ru.selnedor.artixadmin.action.DirectoryCopyAction");

        commonActionGroup.fillActionBars(this.getViewSite().getActionBars());
        commonActionGroup.setEnabledEditGroupActions(false);
        super.createPartControl(parent);
        restoreState();
    }

    @Override
    public void selectionChanged(IWorkbenchPart part, ISelection selectionIn) {

        // An empty first selection is replaced by GoodsItemTableView's selection, or by
        // StornoGoodsItemTableView's when the page returns null for the first view.
        if (selectionIn.isEmpty() && firstInitial) {
            ISelection selectionTemp;
            selectionTemp = part.getSite().getPage().getSelection("ru.selnedor.artixadmin.view.document.GoodsItemTableView");
            if (selectionTemp == null) {
                selectionTemp = part.getSite().getPage().getSelection("ru.selnedor.artixadmin.view.document.StornoGoodsItemTableView");
            }
            selectionIn = selectionTemp == null ? selectionIn : selectionTemp;
        }

        log.trace("selectionChanged part {} selection {}", part, selectionIn);

        IStructuredSelection selection = (IStructuredSelection) selectionIn;

        // Taken for events from GoodsItemTableView and, on the first event, for any non-empty
        // selection. The input changes only when exactly one Goodsitem is selected.
        if (part instanceof GoodsItemTableView || ((selectionIn != null && !selectionIn.isEmpty()) && firstInitial)) {

            if (selection.size() == 1 && selection.getFirstElement() instanceof Goodsitem) {

                // The Paymentitem from the class resolver serves only to carry filter values. For
                // example, a line with paymentitemid 12 and cash code 3 sets filter 12 and
                // cashcode 3, while a null paymentitemid becomes -1.
                Paymentitem paymentitem = ((Paymentitem) LibActivator.getDefault().getActualClassResolver().getInstance(Paymentitem.class));
                Goodsitem goodsitem = (Goodsitem) selection.getFirstElement();
                Integer paymentItemId = goodsitem.getPaymentitemid();
                paymentItemId = paymentItemId == null ? -1 : paymentItemId;
                paymentitem.setPaymentitemidFilter(paymentItemId);
                paymentitem.setCashcode(goodsitem.getCashcode());
                getViewPanel().setInput(paymentitem);

            }

        } else if (part instanceof StornoGoodsItemTableView || ((selectionIn != null && !selectionIn.isEmpty()) && firstInitial)) {

            // This branch runs only after the first condition failed, which leaves a
            // StornoGoodsItemTableView event as the only way in. Besides the filter, it also sets
            // paymentitemid itself to the same value.
            if (selection.size() == 1 && selection.getFirstElement() instanceof Stornogoodsitem) {
                Paymentitem paymentitem = ((Paymentitem) LibActivator.getDefault().getActualClassResolver().getInstance(Paymentitem.class));
                Stornogoodsitem stornogoodsitem = (Stornogoodsitem) selection.getFirstElement();
                Integer paymentItemId = stornogoodsitem.getPaymentitemid();
                paymentItemId = paymentItemId == null ? -1 : paymentItemId;
                paymentitem.setPaymentitemidFilter(paymentItemId);
                paymentitem.setCashcode(stornogoodsitem.getCashcode());
                paymentitem.setPaymentitemid(paymentItemId);
                getViewPanel().setInput(paymentitem);

            }

        } else {
            // Document and workshift events reset the input to a prototype filtered by -1 with no
            // cash code set.
            if (part instanceof DocumentTableView || part instanceof WorkshiftTableView) {

                Paymentitem paymentitem = ((Paymentitem) LibActivator.getDefault().getActualClassResolver().getInstance(Paymentitem.class));
                paymentitem.setPaymentitemidFilter(-1);
                getViewPanel().setInput(paymentitem);

            }

        }

        firstInitial = false;

    }

    protected String getID() {
        return ID;
    }

}
