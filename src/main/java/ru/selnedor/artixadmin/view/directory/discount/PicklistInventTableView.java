/*
 * Shows the inventory items of one catalog as the detail side of PicklistTableView.
 * createPartControl installs the panel, an unsorted lazy provider and an action group whose add
 * and edit actions open PicklistInventEditDialog, with the copy action removed. selectionChanged
 * then follows the catalog view: a single selected Catalog becomes a fresh InventCatalog template.
 * That template is both the add action's model and the panel's input, so new items and the listing
 * are tied to that catalog.
 */
package ru.selnedor.artixadmin.view.directory.discount;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.IWorkbenchWindow;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import ru.selnedor.artixadmin.editors.directory.goods.PicklistInventEditDialog;
import ru.selnedor.cashadmin.LibActivator;
import ru.selnedor.cashadmin.domain.Catalog;
import ru.selnedor.cashadmin.domain.InventCatalog;

import su.obvaza.cashserver.security.SecurityKey;
import su.obvaza.yuki.action.DirectoryAddAction;
import su.obvaza.yuki.action.DirectoryEditAction;
import su.obvaza.yuki.action.DirectoryEditActionGroup;
import su.obvaza.yuki.editors.DialogMode;
import su.obvaza.yuki.provider.LazyContentProvider;
import su.obvaza.yuki.provider.PojoTableLabelProvider;
import su.obvaza.yuki.view.DirectoryTableView;

@SecurityKey(title = "Справочники. Каталоги. Каталоги")
public class PicklistInventTableView extends DirectoryTableView<InventCatalog> {

    private static final Logger log = LoggerFactory.getLogger(PicklistInventTableView.class);
    public static final String ID = "ru.selnedor.artixadmin.view.directory.discount.PicklistInventTableView";

    @Override
    public void createPartControl(Composite parent) {
        setPojoClass(InventCatalog.class);
        setViewPanel(new PicklistInventViewPanel(parent, SWT.NONE, false));
        getSite().setSelectionProvider(getViewer());

        // No sort property is set here, unlike the catalog and time-period views, which sort by
        // their id columns.
        LazyContentProvider<InventCatalog> lazyContentProvider = new LazyContentProvider<InventCatalog>(InventCatalog.class, (TableViewer) getViewer());
        ((TableViewer) getViewer()).setContentProvider(lazyContentProvider);
        ((TableViewer) getViewer()).setLabelProvider(new PojoTableLabelProvider(getColumns()));
        // The anonymous group overrides both factory methods so that edit opens the dialog in
        // UPDATE mode and add opens it in CREATE mode, each on the object the action passes in.
        // The copy action is then dropped by its ID, and removeAction's return value is what gets
        // stored in commonActionGroup.
        commonActionGroup = new DirectoryEditActionGroup<InventCatalog>(InventCatalog.class) {
            protected IAction createEditAction(Class<InventCatalog> e) {
                return new DirectoryEditAction<InventCatalog>(e) {
                    protected Dialog getEditor(IWorkbenchWindow window, Object obj) {
                        return new PicklistInventEditDialog(window.getShell(), (InventCatalog)obj, DialogMode.UPDATE);
                    }
                };
            }

            protected DirectoryAddAction<InventCatalog> createAddAction(Class<InventCatalog> e) {
                return new DirectoryAddAction<InventCatalog>(e) {
                    protected Dialog getEditor(IWorkbenchWindow window, Object obj) {
                        return new PicklistInventEditDialog(window.getShell(), (InventCatalog)obj, DialogMode.CREATE);
                    }
                };
            }
        }.removeAction(new String[]{"ru.selnedor.artixadmin.action.DirectoryCopyAction"});
        commonActionGroup.fillActionBars(getViewSite().getActionBars());

        super.createPartControl(parent);

        restoreState();
    }

    protected boolean isMaster() {
        return false;
    }

    /**
     * Follows the catalog selected in {@link PicklistTableView}: shows its items
     * and enables adding new ones to it.
     */
    @Override
    public void selectionChanged(IWorkbenchPart part, ISelection selectionIn) {
        // The placeholders are formatted only when trace logging is enabled for this logger.
        log.trace("selectionChanged part {} selection {}", part, selectionIn);
        // The cast assumes the workbench delivers a structured selection.
        IStructuredSelection selection = (IStructuredSelection) selectionIn;

        // Selections from any other part are ignored, and the input and add action are left as
        // they were.
        if (part instanceof PicklistTableView) {
            if (selection.size() == 1 && selection.getFirstElement() instanceof Catalog) {
                Catalog selected = (Catalog) selection.getFirstElement();

                // A new instance is taken from the class resolver on each selection, so the
                // template given to the add action for an earlier catalog is not reused.
                InventCatalog state = (InventCatalog) LibActivator.getDefault().getActualClassResolver().getInstance(InventCatalog.class);

                state.setCatalog(selected);

                // The model is set before the action is enabled, so in this branch the enabled add
                // action carries the newly chosen catalog.
                commonActionGroup.getAddAction().setModel(state);
                commonActionGroup.getAddAction().setEnabled(true);
                getViewPanel().setInput(state);
            } else {
                // For example, selecting two catalogs gives size 2, so add is disabled. The panel
                // input is not reset, so the table keeps the previous catalog's items.
                commonActionGroup.getAddAction().setEnabled(false);
            }
       }
    }

    protected String getID() {
        return ID;
    }

}
