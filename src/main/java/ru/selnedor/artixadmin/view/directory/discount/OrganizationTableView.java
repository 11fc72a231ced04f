/*
 * Sets up the Organization directory view: a panel without select mode, a lazy content provider
 * sorted by name, a label provider built from the panel's columns, and the export action group in
 * the view's action bars. Setup then passes to the base createPartControl, and saved state is
 * restored last.
 */
package ru.selnedor.artixadmin.view.directory.discount;

import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;

import ru.selnedor.cashadmin.domain.Organization;

import su.obvaza.cashserver.security.SecurityKey;
import su.obvaza.yuki.action.DirectoryExportActionGroup;
import su.obvaza.yuki.provider.LazyContentProvider;
import su.obvaza.yuki.provider.PojoTableLabelProvider;
import su.obvaza.yuki.view.DirectoryTableView;

@SecurityKey(title = "Карты и группы. Организации. Организации")
public class OrganizationTableView extends DirectoryTableView<Organization> {

    public static final String ID = "ru.selnedor.artixadmin.view.directory.discount.OrganizationTableView";

    @Override
    public void createPartControl(Composite parent) {
        setPojoClass(Organization.class);
        setViewPanel(new OrganizationViewPanel(parent, SWT.NONE, false));
        getSite().setSelectionProvider(getViewer());

        // The viewer is cast to TableViewer here and in the next two lines, so a viewer of any
        // other class would throw ClassCastException.
        LazyContentProvider<Organization> lazyContentProvider = new LazyContentProvider<Organization>(Organization.class, (TableViewer) getViewer());
        lazyContentProvider.setSortProperty("name");
        ((TableViewer) getViewer()).setContentProvider(lazyContentProvider);
        ((TableViewer) getViewer()).setLabelProvider(new PojoTableLabelProvider(getColumns()));
        // The panel gets a null input, unlike PicklistTableView, which passes a Catalog template
        // with a preset type.
        Organization input = null;
        getViewPanel().setInput(input);
        commonActionGroup = new DirectoryExportActionGroup(Organization.class);
        commonActionGroup.fillActionBars(getViewSite().getActionBars());

        super.createPartControl(parent);

        restoreState();
    }

    protected String getID() {
        return ID;
    }

}
