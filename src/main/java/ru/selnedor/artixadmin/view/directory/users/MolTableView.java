/*
 * Builds the workbench view of Mol records, set up like the other directory views: lazy loading
 * sorted by code, column-driven labels, export actions and restored state. It also keeps
 * RoleUserTableView in step when an entry is removed, by replaying this table's current selection
 * to that view so the view's input and add action follow it.
 */
package ru.selnedor.artixadmin.view.directory.users;

import java.beans.PropertyChangeEvent;

import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.ISelectionListener;
import org.eclipse.ui.PlatformUI;

import ru.selnedor.cashadmin.domain.Mol;

import su.obvaza.cashserver.security.SecurityKey;
import su.obvaza.yuki.action.DirectoryExportActionGroup;
import su.obvaza.yuki.provider.LazyContentProvider;
import su.obvaza.yuki.provider.PojoTableLabelProvider;
import su.obvaza.yuki.view.DirectoryTableView;

@SecurityKey(title = "Сервис. Пользователи. Пользователи")
public class MolTableView extends DirectoryTableView<Mol> {

    public static final String ID = "ru.selnedor.artixadmin.view.directory.MolTableView";

    @Override
    public void createPartControl(final Composite parent) {
      setPojoClass(Mol.class);
      setViewPanel(new MolViewPanel(parent, SWT.NONE, false));
      getSite().setSelectionProvider(getViewer());

      LazyContentProvider<Mol> lcp = new LazyContentProvider<Mol>(Mol.class, (TableViewer) getViewer());
      lcp.setSortProperty("code");

      ((TableViewer) getViewer()).setContentProvider(lcp);
      ((TableViewer) getViewer()).setLabelProvider(new PojoTableLabelProvider(getColumns()));
      commonActionGroup = new DirectoryExportActionGroup(Mol.class);
      commonActionGroup.fillActionBars(getViewSite().getActionBars());

      getViewPanel().setInput(null);
      super.createPartControl(parent);
      restoreState();
    }

    @Override
    protected String getID() {
        return ID;
    }

    /**
     * After the base removal, the current selection of this table is pushed to the role view as if
     * it came from this part.
     */
    @Override
    protected void doRemove(final PropertyChangeEvent event) {
        /* to propagate changes to the RoleUser model obj */
        super.doRemove(event);
        // findView returns null when the view is not open on the active page, hence the check
        // below. RoleUserTableView overrides selectionChanged, which this cast relies on.
        ISelectionListener l = (ISelectionListener) PlatformUI.getWorkbench().getActiveWorkbenchWindow().
                getActivePage().findView(RoleUserTableView.ID);
        // the roles view may not be open
        if (l != null) {
            // Passing this as the part matters, because RoleUserTableView reacts only when the
            // part is a MolTableView.
            l.selectionChanged(this, ((TableViewer) getViewer()).getSelection());
        }
    }
}
