/*
 * Shows the failed payments of a single document as a workbench view that follows selections
 * elsewhere on the page. createPartControl builds a FailedmoneyItemViewPanel and wires a lazy
 * content provider and a label provider to its viewer. It also installs edit actions, with add,
 * edit and copy removed and the remaining edit-group actions disabled. selectionChanged turns one
 * selected Document into a Failedmoneyitem that carries its documentid and cashcode, and hands
 * that object to the panel as input. A selection from WorkshiftTableView sets documentid to -1
 * instead.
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
import ru.selnedor.cashadmin.domain.docs.Failedmoneyitem;

import su.obvaza.cashserver.security.SecurityKey;
import su.obvaza.yuki.action.DirectoryEditActionGroup;
import su.obvaza.yuki.provider.LazyContentProvider;
import su.obvaza.yuki.provider.PojoTableLabelProvider;
import su.obvaza.yuki.view.DirectoryTableView;

@SecurityKey(title = "Документы. Документы. Оплаты с отказом")
public class FailedmoneyItemTableView extends DirectoryTableView<Failedmoneyitem> {
    /**
     * Equals this class's fully qualified name and is what getID returns.
     */
    public static final String ID = "ru.selnedor.artixadmin.view.document.FailedmoneyItemTableView"; //$NON-NLS-1$

    private static final Logger log = LoggerFactory.getLogger(FailedmoneyItemTableView.class);
    
    // признак первой обработки выделения
    private boolean firstInitial = true; 

    @Override
    public void createPartControl(Composite parent) {

        // The class and the panel are set first, because the lines below read the viewer and the
        // columns only afterwards.
        setPojoClass(Failedmoneyitem.class);
        setViewPanel(new FailedmoneyItemViewPanel(parent, SWT.NONE, true));
        // Makes this table's selection visible to other parts through the workbench site.
        getSite().setSelectionProvider(getViewer());
        ((TableViewer) getViewer()).setContentProvider(new LazyContentProvider(Failedmoneyitem.class, (TableViewer)getViewer()));
        ((TableViewer) getViewer()).setLabelProvider(new PojoTableLabelProvider(getColumns(), false));

        // инстанцировать групп действий
        // удалить действия добавления, редактирования и копирования записи
        commonActionGroup = new DirectoryEditActionGroup(Failedmoneyitem.class)
            .removeAction(new String[]{"ru.selnedor.artixadmin.action.DirectoryAddAction",
                                       "ru.selnedor.artixadmin.action.DirectoryEditAction",
                                       "ru.selnedor.artixadmin.action.DirectoryCopyAction"
                         });
        // The trimmed action group fills the view's action bars before the parent
        // createPartControl runs.
        commonActionGroup.fillActionBars(getViewSite().getActionBars());

        super.createPartControl(parent);

        // Comes after super.createPartControl, so the remaining edit-group actions end up disabled
        // once the part is built.
        commonActionGroup.setEnabledEditGroupActions(false);

        // Runs last, when the panel, the providers and the actions all exist.
        restoreState();

    }


    @Override
    public void selectionChanged(IWorkbenchPart part, ISelection selectionIn) {
        
        // On the first notification only, an empty selection is replaced by the current selection
        // of the view registered under the DocumentTableView id. If that view reports no
        // selection, the original empty one is kept.
        if (selectionIn.isEmpty() && firstInitial) {
            ISelection selectionTemp = part.getSite().getPage().getSelection("ru.selnedor.artixadmin.view.document.DocumentTableView");
            selectionIn = (selectionTemp == null) ? selectionIn : selectionTemp;
        }
        
        log.trace("selectionChanged part {} selection {}", part, selectionIn);
        // The cast assumes every incoming selection is an IStructuredSelection.
        IStructuredSelection selection = (IStructuredSelection) selectionIn;
        
        // The document branch runs for any selection from DocumentTableView. On the first call it
        // also runs for a non-empty selection from any part, such as the one fetched above.
        if ((part instanceof DocumentTableView)||
                (selectionIn != null && !selectionIn.isEmpty() && firstInitial)) {

            // Exactly one Document is required. With two selected rows or a non-Document element,
            // the panel keeps its previous input.
            if (selection.size() == 1 && selection.getFirstElement() instanceof Document) {
                // The resolver supplies the Failedmoneyitem instance rather than a direct
                // constructor call.
                Failedmoneyitem moneyitem = (Failedmoneyitem) LibActivator.getDefault().getActualClassResolver()
                        .getInstance(Failedmoneyitem.class);
                Document document = (Document) selection.getFirstElement();
                // Example: document 57 on cash desk 3 yields an input with documentid 57 and
                // cashcode 3.
                moneyitem.setDocumentid(document.getDocumentid());
                moneyitem.setCashcode(document.getCashcode());
                getViewPanel().setInput(moneyitem);
            }

        } else if (part instanceof WorkshiftTableView) {

            Failedmoneyitem moneyitem = (Failedmoneyitem) LibActivator.getDefault().getActualClassResolver()
                    .getInstance(Failedmoneyitem.class);
            // For a shift selection only documentid is set, to -1, and cashcode is left as the
            // resolver created it.
            moneyitem.setDocumentid(-1);
            getViewPanel().setInput(moneyitem);

        }
        // Cleared after every call, whichever branch ran, so the fallback and the any-part rule
        // above apply just once.
        firstInitial = false; // после первой инициализации больше не исполняем этот блок
    }


    protected String getID() {
        return ID;
    }
}
