/*
 * Opens the verification directory as a workbench view, in the same order as the other table
 * views. That order is panel, selection provider, lazily filled table sorted by id, label provider
 * and empty input. Then come the export action group, the base class setup and restored state.
 */
package ru.selnedor.artixadmin.view.directory.discount;

import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;

import ru.selnedor.cashadmin.domain.Verification;

import su.obvaza.cashserver.security.SecurityKey;
import su.obvaza.yuki.action.DirectoryEditActionGroup;
import su.obvaza.yuki.action.DirectoryExportActionGroup;
import su.obvaza.yuki.provider.LazyContentProvider;
import su.obvaza.yuki.provider.PojoTableLabelProvider;
import su.obvaza.yuki.view.DirectoryTableView;

@SecurityKey(title="Карты и группы. Верификации. Верификации")
public class VerificationTableView extends DirectoryTableView<Verification> {
    public static final String ID = "ru.selnedor.artixadmin.view.directory.discount.VerificationTableView";

    public void createPartControl(Composite parent) {
        setPojoClass(Verification.class);
        setViewPanel(new VerificationViewPanel(parent, SWT.NONE, false));
        getSite().setSelectionProvider(getViewer());

        LazyContentProvider<Verification> lazyContentProvider = new LazyContentProvider<Verification>(Verification.class, (TableViewer) getViewer());
        // Sorting by idverification matches the property of the panel's first column, the code.
        lazyContentProvider.setSortProperty("idverification");
        ((TableViewer) getViewer()).setContentProvider(lazyContentProvider);
        ((TableViewer) getViewer()).setLabelProvider(new PojoTableLabelProvider(getColumns()));

        getViewPanel().setInput(null);
        // The export action group is stored through a cast to DirectoryEditActionGroup, the type
        // the edit-only views assign directly, and its actions are then added to the view's action
        // bars.
        commonActionGroup = (DirectoryEditActionGroup) new DirectoryExportActionGroup(Verification.class);
        commonActionGroup.fillActionBars(getViewSite().getActionBars());

        super.createPartControl(parent);
        restoreState();
    }

    protected String getID() {
        return ID;
    }
}
