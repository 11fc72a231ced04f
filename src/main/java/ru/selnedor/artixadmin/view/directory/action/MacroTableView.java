/*
 * Shows the macro directory and keeps the macro parameters view in step with it. Setup follows the
 * other directory views: a lazy provider sorted by macrocode, a column label provider and export
 * actions. After a removal, the current selection is pushed straight to the parameters view.
 */
package ru.selnedor.artixadmin.view.directory.action;

import java.beans.PropertyChangeEvent;

import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.ISelectionListener;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.PlatformUI;

import ru.selnedor.cashadmin.domain.Macro;

import su.obvaza.cashserver.security.SecurityKey;
import su.obvaza.yuki.action.DirectoryExportActionGroup;
import su.obvaza.yuki.provider.LazyContentProvider;
import su.obvaza.yuki.provider.PojoTableLabelProvider;
import su.obvaza.yuki.view.DirectoryTableView;

@SecurityKey(title = "Сервис. Макросы. Макросы")
public class MacroTableView extends DirectoryTableView<Macro> {
    public final static String ID = "ru.selnedor.artixadmin.view.directory.MacroTableView";

    protected String getID() {
        return ID;
    }

    @Override
    public void createPartControl(Composite parent) {
        setPojoClass(Macro.class);
        setViewPanel(new MacroViewPanel(parent, SWT.NONE, false));
        // Making the viewer the selection provider lets listening parts, such as the parameters
        // view, receive the selected macro.
        getSite().setSelectionProvider(getViewer());

        final LazyContentProvider lazyContentProvider = new LazyContentProvider(Macro.class, (TableViewer) getViewer());
        lazyContentProvider.setSortProperty("macrocode");
        ((TableViewer) getViewer()).setContentProvider(lazyContentProvider);
        ((TableViewer) getViewer()).setLabelProvider(new PojoTableLabelProvider(getColumns()));
        getViewPanel().setInput(null);

        commonActionGroup = new DirectoryExportActionGroup(Macro.class);
        commonActionGroup.fillActionBars(getViewSite().getActionBars());
        super.createPartControl(parent);


        restoreState();


    }

    @Override
    protected void doRemove(PropertyChangeEvent evt) {
        super.doRemove(evt);
        // the parameters view may be closed
        IViewPart parametersView = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().
                findView(MacroparamatersTableView.ID);
        // findView returns null when the parameters view is not open on the active page, and then
        // nothing is notified.
        if (parametersView != null) {
            ((ISelectionListener) parametersView).selectionChanged(this, ((TableViewer) getViewer()).getSelection());
        }

    }


}
