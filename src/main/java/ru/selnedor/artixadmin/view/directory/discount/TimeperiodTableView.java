/*
 * Lists the time periods of the campaign selected in CampaignTableView. createPartControl installs
 * the panel, a lazy provider sorted by timeperiodid, and a plain edit action group whose add
 * action starts disabled, and it sets no input. selectionChanged turns a single selected Campaign
 * into a fresh Timeperiod template, which becomes both the add action's model and the panel input.
 */
package ru.selnedor.artixadmin.view.directory.discount;

import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IWorkbenchPart;

import ru.selnedor.cashadmin.LibActivator;
import ru.selnedor.cashadmin.domain.Campaign;
import ru.selnedor.cashadmin.domain.Timeperiod;

import su.obvaza.cashserver.security.SecurityKey;
import su.obvaza.yuki.action.DirectoryEditActionGroup;
import su.obvaza.yuki.provider.LazyContentProvider;
import su.obvaza.yuki.provider.PojoTableLabelProvider;
import su.obvaza.yuki.view.DirectoryTableView;

@SecurityKey(title = "Скидки. Дисконтные акции. Период действия")
public class TimeperiodTableView extends DirectoryTableView<Timeperiod> {

    public static final String ID = "ru.selnedor.artixadmin.view.directory.discount.TimeperiodTableView";

    protected String getID() {
        return ID;
    }

    @Override
    public void createPartControl(Composite parent) {
        setPojoClass(Timeperiod.class);
        setViewPanel(new TimeperiodViewPanel(parent, SWT.NONE, false));
        getSite().setSelectionProvider(getViewer());

        LazyContentProvider<Timeperiod> lazyContentProvider = new LazyContentProvider<Timeperiod>(Timeperiod.class, (TableViewer) getViewer());
        lazyContentProvider.setSortProperty("timeperiodid");
        ((TableViewer) getViewer()).setContentProvider(lazyContentProvider);
        ((TableViewer) getViewer()).setLabelProvider(new PojoTableLabelProvider(getColumns()));
        // No dialog factory is overridden here, unlike the picklist views, so add and edit use
        // whatever DirectoryEditActionGroup supplies.
        commonActionGroup = new DirectoryEditActionGroup(Timeperiod.class);
        commonActionGroup.fillActionBars(getViewSite().getActionBars());
        // Disabling add after fillActionBars keeps it unusable until a campaign is chosen, and
        // only selectionChanged enables it again.
        commonActionGroup.getAddAction().setEnabled(false);

        super.createPartControl(parent);

        restoreState();
    }

    /**
     * Follows the campaign selected in {@link CampaignTableView}: shows its time periods
     * and enables adding new ones to it.
     */
    @Override
    public void selectionChanged(IWorkbenchPart part, ISelection selectionIn) {
        // The cast assumes the workbench delivers a structured selection.
        IStructuredSelection selection = (IStructuredSelection) selectionIn;

        // Selections from parts other than CampaignTableView leave the input and the add action
        // unchanged.
        if (part instanceof CampaignTableView) {
            if (selection.size() == 1 && selection.getFirstElement() instanceof Campaign) {
                Campaign campaign = (Campaign) selection.getFirstElement();
                
                // A new template is made on each selection, so the add action never keeps the
                // campaign of an earlier selection.
                Timeperiod timeperiod = (Timeperiod) LibActivator.getDefault().getActualClassResolver().getInstance(Timeperiod.class);
                timeperiod.setCampaign(campaign);
                commonActionGroup.getAddAction().setModel(timeperiod);
                commonActionGroup.getAddAction().setEnabled(true);
                getViewPanel().setInput(timeperiod);
            } else {
                // For example, clearing the campaign selection gives size 0, so add is disabled,
                // while the panel keeps showing the last campaign's periods.
                commonActionGroup.getAddAction().setEnabled(false);
            }
        }
    }

    protected boolean isMaster() {
        return false;
    }

}
