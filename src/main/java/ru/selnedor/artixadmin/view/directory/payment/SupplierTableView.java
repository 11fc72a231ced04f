/*
 * Supplier directory view. It sets up the supplier panel, a lazily loaded content provider sorted
 * by code, and the edit actions without copy. A repeated single selection of the same supplier
 * clears the table selection. After a removal, the view pushes its current selection to
 * TmcSupplierTableView if that view is open.
 */
package ru.selnedor.artixadmin.view.directory.payment;

import java.beans.PropertyChangeEvent;

import org.apache.commons.lang.StringUtils;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.ISelectionListener;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.PlatformUI;

import ru.selnedor.cashadmin.domain.payment.Supplier;

import su.obvaza.cashserver.security.SecurityKey;
import su.obvaza.yuki.action.DirectoryEditActionGroup;
import su.obvaza.yuki.provider.LazyContentProvider;
import su.obvaza.yuki.provider.PojoTableLabelProvider;
import su.obvaza.yuki.view.DirectoryTableView;

@SecurityKey(title = "Справочники. Поставщики")
public class SupplierTableView extends DirectoryTableView<Supplier> {

    public static final String ID = "ru.selnedor.artixadmin.view.directory.SupplierTableView";

    /**
     * The supplier last chosen by a single-row selection in this view; null at start and after a
     * repeat selection cleared it. Suppliers are compared by code.
     */
    private Supplier    currentSelected;

    @Override
    public void createPartControl(Composite parent) {
        setPojoClass(Supplier.class);
        setViewPanel(new SupplierViewPanel(parent, SWT.NONE, false));
        getSite().setSelectionProvider(getViewer());
        LazyContentProvider<Supplier> lazyContentProvider = new LazyContentProvider<Supplier>(Supplier.class, (TableViewer) getViewer());
        // Rows are requested sorted by the code property.
        lazyContentProvider.setSortProperty("code");
        ((TableViewer) getViewer()).setContentProvider(lazyContentProvider);
        ((TableViewer) getViewer()).setLabelProvider(new PojoTableLabelProvider(getColumns()));
        getViewPanel().setInput(null);
        commonActionGroup = new DirectoryEditActionGroup(Supplier.class).removeAction(new String[]{"ru.selnedor.artixadmin.action.DirectoryCopyAction"});

        commonActionGroup.fillActionBars(this.getViewSite().getActionBars());

        super.createPartControl(parent);
        restoreState();
    }

    protected String getID() {
        return ID;
    }

    @Override
    public void selectionChanged(IWorkbenchPart part, ISelection selectionIn) {
        IStructuredSelection selection = (IStructuredSelection) selectionIn;
        // Only selections made in this view are tracked, and only single-row Supplier selections
        // change currentSelected.
        if (part instanceof SupplierTableView) {
            if (selection.size() == 1 && selection.getFirstElement() instanceof Supplier) {
                Supplier selected = (Supplier) selection.getFirstElement();
                // Selecting the same supplier again clears the selection
                if (currentSelected != null && StringUtils.equals(currentSelected.getCode(), selected.getCode())) {
                    // Example: choosing the supplier with code 10 stores it, and choosing code 10
                    // again sets the field to null and empties the viewer selection. If that empty
                    // selection comes back here, its size is 0 and nothing changes.
                    // StringUtils.equals treats two null codes as equal.
                    currentSelected = null;
                    ((TableViewer) (((SupplierTableView) part).getViewer())).setSelection(StructuredSelection.EMPTY);
                } else {
                    currentSelected = selected;
                }
            }
        }
    }

    @Override
    protected void doRemove(PropertyChangeEvent evt) {
        super.doRemove(evt);
        // Looked up by ID in the active page; findView returns null when that view is not open,
        // and the cast below needs the found view to be an ISelectionListener.
        IViewPart tmcSupplierView = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().findView("ru.selnedor.artixadmin.view.directory.TmcSupplierTableView");
        // After the base removal, the other view is handed this viewer's current selection
        // directly, as if the selection had changed.
        if (tmcSupplierView != null) {
            ((ISelectionListener) tmcSupplierView).selectionChanged(this, ((TableViewer) getViewer()).getSelection());
        }
    }
}
