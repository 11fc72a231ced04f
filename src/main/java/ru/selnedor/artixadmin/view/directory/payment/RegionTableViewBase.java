/*
 * Shared setup for the region directory views. It installs the region panel and the viewer's
 * content and label providers, then builds the edit actions without the copy action. All actions
 * are left disabled, so each subclass decides when refresh, add and edit become available.
 */
package ru.selnedor.artixadmin.view.directory.payment;

import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;

import ru.selnedor.cashadmin.domain.payment.Region;

import su.obvaza.cashserver.security.SecurityKey;
import su.obvaza.yuki.action.DirectoryEditActionGroup;
import su.obvaza.yuki.provider.LazyContentProvider;
import su.obvaza.yuki.provider.PojoTableLabelProvider;
import su.obvaza.yuki.view.DirectoryTableView;

@SecurityKey(title = "Регионы")
public abstract class RegionTableViewBase extends DirectoryTableView<Region> {

    @Override
    public void createPartControl(Composite parent) {
        setPojoClass(Region.class);
        setViewPanel(new RegionViewPanel(parent, SWT.NONE,false));

        // Registers the viewer as this part's selection provider, so region selections made here
        // reach other workbench listeners.
        getSite().setSelectionProvider(getViewer());
        ((TableViewer) getViewer()).setContentProvider(new LazyContentProvider<Region>(Region.class,(TableViewer) getViewer()));
        ((TableViewer) getViewer()).setLabelProvider(new PojoTableLabelProvider(getColumns()));

        commonActionGroup = new DirectoryEditActionGroup(Region.class)
                .removeAction(new String[]{"ru.selnedor.artixadmin.action.DirectoryCopyAction"});
        commonActionGroup.fillActionBars(this.getViewSite().getActionBars());
        // Every action starts disabled; subclasses enable them after this method returns or when
        // the selection changes.
        commonActionGroup.setEnabledAllGroupActions(false);
        super.createPartControl(parent);
        restoreState();
    }

    /**
     * Null in the base; the concrete views override it with their own ID.
     */
    protected String getID() {
        return null;
    }
}
