/*
 * Shows the reversed goods items of the document picked in the document table, as a read-only
 * table. createPartControl builds the panel, the lazy content and label providers and an action
 * group without add, edit or copy. It then hands over to the base view and restores saved state.
 * selectionChanged turns a single selected Document into a template carrying its document id and
 * cash code, and sets that template as the panel input. A selection from the workshift view
 * instead gets a template with document id -1. The firstInitial flag lets the first call adopt the
 * document view's current selection.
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
import ru.selnedor.cashadmin.domain.docs.Document;
import ru.selnedor.cashadmin.domain.docs.Stornogoodsitem;

import su.obvaza.cashserver.security.SecurityKey;
import su.obvaza.yuki.action.DirectoryEditActionGroup;
import su.obvaza.yuki.provider.LazyContentProvider;
import su.obvaza.yuki.provider.PojoTableLabelProvider;
import su.obvaza.yuki.view.DirectoryTableView;

@SecurityKey(title="Документы. Документы. Сторнированные позиции")
public class StornoGoodsItemTableView extends DirectoryTableView<Stornogoodsitem> {
    /**
     * View id returned by getID; it equals the class's fully qualified name.
     */
    public static final String ID = "ru.selnedor.artixadmin.view.document.StornoGoodsItemTableView";
    private static final Logger log = LoggerFactory.getLogger(StornoGoodsItemTableView.class);

    /**
     * True until the first selectionChanged call ends; every call clears it, so the fallback to
     * the document view's selection can run at most once.
     */
    private boolean firstInitial = true;

    @Override
    public void createPartControl(Composite parent) {
        setPojoClass(Stornogoodsitem.class);
        // Select mode is true for this panel; the viewer obtained on the next lines is used only
        // after the panel has been set.
        setViewPanel(new StornoGoodsItemViewPanel(parent, SWT.NONE, true));
        getSite().setSelectionProvider(getViewer());
        ((TableViewer) getViewer()).setContentProvider(new LazyContentProvider(Stornogoodsitem.class, (TableViewer) getViewer()));
        ((TableViewer) getViewer()).setLabelProvider(new PojoTableLabelProvider(getColumns(), false));
        // Actions are stripped by id string, so an id that does not match exactly leaves that
        // action in the group.
        commonActionGroup = new DirectoryEditActionGroup(Stornogoodsitem.class)
                .removeAction(new String[]{"ru.selnedor.artixadmin.action.DirectoryAddAction", "ru.selnedor.artixadmin.action.DirectoryEditAction", "ru.selnedor.artixadmin.action.DirectoryCopyAction"});
        commonActionGroup.fillActionBars(getViewSite().getActionBars());
        // Edit-group actions stay disabled even after the group's actions are added to the action
        // bars.
        commonActionGroup.setEnabledEditGroupActions(false);
        // Setup runs before the base class builds the part; restoreState runs last.
        super.createPartControl(parent);
        restoreState();
    }

    @Override
    public void selectionChanged(IWorkbenchPart part, ISelection selectionIn) {
        // On the first call with an empty selection, take the current document selection instead
        if (selectionIn.isEmpty() && firstInitial) {
            // Looked up by the document view's id; ISelectionService returns null when that part
            // is not found, so the original empty selection is kept.
            ISelection selectionTemp = part.getSite().getPage().getSelection("ru.selnedor.artixadmin.view.document.DocumentTableView");
            selectionIn = selectionTemp == null ? selectionIn : selectionTemp;
        }
        log.trace("selectionChanged part {} selection {}", part, selectionIn);
        // Unchecked cast: a selection that is not an IStructuredSelection would throw here.
        IStructuredSelection selection = (IStructuredSelection) selectionIn;
        // Entered for any selection from DocumentTableView, or on the first call from any part
        // when a non-empty selection, possibly borrowed, is present.
        if (part instanceof DocumentTableView || (selectionIn != null && !selectionIn.isEmpty() && firstInitial)) {
            // Multi-selections and non-Document elements leave the current input unchanged.
            if (selection.size() == 1 && selection.getFirstElement() instanceof Document) {
                // The instance comes from the resolver rather than from new, so a registered
                // subclass of Stornogoodsitem can be used.
                Stornogoodsitem stornogoodsitem = (Stornogoodsitem) LibActivator.getDefault().getActualClassResolver().getInstance(Stornogoodsitem.class);
                Document document = (Document) selection.getFirstElement();
                stornogoodsitem.setDocumentid(document.getDocumentid());
                stornogoodsitem.setCashcode(document.getCashcode());
                getViewPanel().setInput(stornogoodsitem);
            }
        } else if (part instanceof WorkshiftTableView) {
            Stornogoodsitem stornogoodsitem = (Stornogoodsitem) LibActivator.getDefault().getActualClassResolver().getInstance(Stornogoodsitem.class);
            // No cash code is set here, only document id -1.
            stornogoodsitem.setDocumentid(-1);
            getViewPanel().setInput(stornogoodsitem);
        }
        // Cleared on every path, including calls that changed nothing.
        firstInitial = false;
    }

    protected String getID() {
        return ID;
    }
}
