/*
 * Master list of catalogs for PicklistInventTableView. createPartControl builds the panel, a lazy
 * provider sorted by catalogid, and an action group whose add and edit open
 * PicklistCatalogEditDialog in CREATE or UPDATE mode, with the copy action removed. The panel's
 * input is a Catalog template with type 1, set before the actions are created.
 */
package ru.selnedor.artixadmin.view.directory.discount;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IWorkbenchWindow;

import ru.selnedor.artixadmin.editors.directory.goods.PicklistCatalogEditDialog;
import ru.selnedor.cashadmin.LibActivator;
import ru.selnedor.cashadmin.domain.Catalog;

import su.obvaza.cashserver.security.SecurityKey;
import su.obvaza.yuki.action.DirectoryAddAction;
import su.obvaza.yuki.action.DirectoryEditAction;
import su.obvaza.yuki.action.DirectoryEditActionGroup;
import su.obvaza.yuki.editors.DialogMode;
import su.obvaza.yuki.provider.LazyContentProvider;
import su.obvaza.yuki.provider.PojoTableLabelProvider;
import su.obvaza.yuki.view.DirectoryTableView;

@SecurityKey(title = "Справочники. Каталоги. Каталоги")
public class PicklistTableView extends DirectoryTableView<Catalog> {

    public static final String ID = "ru.selnedor.artixadmin.view.directory.discount.PicklistTableView";

    @Override
    public void createPartControl(Composite parent) {
        setPojoClass(Catalog.class);
        setViewPanel(new PicklistViewPanel(parent, SWT.NONE, false));
        // Registering the viewer as the site's selection provider publishes its selection to the
        // workbench. That is how PicklistInventTableView.selectionChanged receives the chosen
        // Catalog.
        getSite().setSelectionProvider(getViewer());

        LazyContentProvider<Catalog> lazyContentProvider = new LazyContentProvider<Catalog>(Catalog.class, (TableViewer) getViewer());
        lazyContentProvider.setSortProperty("catalogid");
        ((TableViewer) getViewer()).setContentProvider(lazyContentProvider);
        ((TableViewer) getViewer()).setLabelProvider(new PojoTableLabelProvider(getColumns()));
        // The template comes from the class resolver and has its type set to 1 before it becomes
        // the panel input. Unlike the detail views, this view gives the add action no model.
        Catalog state = (Catalog) LibActivator.getDefault().getActualClassResolver().getInstance(Catalog.class);
        state.setType(1);
        getViewPanel().setInput(state);
        // Both overridden factories cast the object handed to getEditor to Catalog before building
        // the dialog.
        commonActionGroup = new DirectoryEditActionGroup<Catalog>(Catalog.class) {
            protected IAction createEditAction(Class<Catalog> e) {
                return new DirectoryEditAction<Catalog>(e) {
                    protected Dialog getEditor(IWorkbenchWindow window, Object obj) {
                        return new PicklistCatalogEditDialog(window.getShell(), (Catalog)obj, DialogMode.UPDATE);
                    }
                };
            }

            protected DirectoryAddAction<Catalog> createAddAction(Class<Catalog> e) {
                return new DirectoryAddAction<Catalog>(e) {
                    protected Dialog getEditor(IWorkbenchWindow window, Object obj) {
                        return new PicklistCatalogEditDialog(window.getShell(), (Catalog)obj, DialogMode.CREATE);
                    }
                };
            }
        }.removeAction(new String[]{"ru.selnedor.artixadmin.action.DirectoryCopyAction"});
        commonActionGroup.fillActionBars(getViewSite().getActionBars());
        
        super.createPartControl(parent);

        restoreState();
    }

    protected String getID() {
        return ID;
    }

}
