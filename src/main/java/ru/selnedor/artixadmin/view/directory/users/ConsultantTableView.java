/*
 * Builds the workbench view that lists Consultant records. It installs a ConsultantViewPanel and
 * backs its table with a lazy content provider sorted by code and a label provider built from the
 * panel's columns. It also adds export actions to the view's action bars. The view publishes its
 * table selection to the workbench and restores saved state after the base class has built the
 * part.
 */
package ru.selnedor.artixadmin.view.directory.users;

import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;

import ru.selnedor.cashadmin.domain.Consultant;

import su.obvaza.cashserver.security.SecurityKey;
import su.obvaza.yuki.action.DirectoryExportActionGroup;
import su.obvaza.yuki.provider.LazyContentProvider;
import su.obvaza.yuki.provider.PojoTableLabelProvider;
import su.obvaza.yuki.view.DirectoryTableView;

@SecurityKey(title = "Консультанты")
public class ConsultantTableView extends DirectoryTableView<Consultant> {

    public static final String ID = "ru.selnedor.artixadmin.view.directory.users.ConsultantTableView";

    @Override
    public void createPartControl(final Composite parent) {
      setPojoClass(Consultant.class);
      setViewPanel(new ConsultantViewPanel(parent, SWT.NONE, false));
      // Other parts that listen to the workbench selection see the rows picked in this table.
      getSite().setSelectionProvider(getViewer());

      LazyContentProvider<Consultant> lcp = new LazyContentProvider<Consultant>(Consultant.class,
              (TableViewer) getViewer());
      lcp.setSortProperty("code");

      ((TableViewer) getViewer()).setContentProvider(lcp);
      ((TableViewer) getViewer()).setLabelProvider(new PojoTableLabelProvider(getColumns()));
      commonActionGroup = new DirectoryExportActionGroup(Consultant.class);
      commonActionGroup.fillActionBars(getViewSite().getActionBars());

      getViewPanel().setInput(null);
      super.createPartControl(parent);
      restoreState();
    }

    @Override
    protected String getID() {
        return ID;
    }

}
