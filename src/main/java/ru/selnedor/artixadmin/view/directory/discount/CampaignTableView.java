/*
 * A workbench view listing discount campaigns, sorted by campaign id and loaded lazily into a
 * table viewer. createPartControl follows a fixed order: pojo class and panel first, then
 * selection provider, content and label providers, empty input, the action group, the inherited
 * setup and finally restoreState. The extra ShowKitAction is a toolbar check box that swaps the
 * workbench layout. Checking it hides the time-period view and opens the four kit views.
 * Unchecking it reopens the time-period view and hides the kit views it opened earlier.
 */
package ru.selnedor.artixadmin.view.directory.discount;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import ru.selnedor.cashadmin.domain.Campaign;

import su.obvaza.cashserver.security.SecurityKey;
import su.obvaza.yuki.action.DirectoryExportActionGroup;
import su.obvaza.yuki.images.ObvazaAdminImages;
import su.obvaza.yuki.provider.LazyContentProvider;
import su.obvaza.yuki.provider.PojoTableLabelProvider;
import su.obvaza.yuki.view.DirectoryTableView;

@SecurityKey(title = "Скидки. Дисконтные акции. Акции")
public class CampaignTableView extends DirectoryTableView<Campaign> {

	private static final Logger log = LoggerFactory
			.getLogger(CampaignTableView.class);

	public static final String ID = "ru.selnedor.artixadmin.view.directory.discount.CampaignTableView";

	@Override
	public void createPartControl(Composite parent) {
		setPojoClass(Campaign.class);
		setViewPanel(new CampaignViewPanel(parent, SWT.NONE, false));
		// The viewer is published as the site's selection provider, so other views can react when
		// a campaign is selected.
		getSite().setSelectionProvider(getViewer());

		LazyContentProvider<Campaign> lazyContentProvider = new LazyContentProvider<Campaign>(
				Campaign.class, (TableViewer) getViewer());
		lazyContentProvider.setSortProperty("campaignid");

		((TableViewer) getViewer()).setContentProvider(lazyContentProvider);
		((TableViewer) getViewer()).setLabelProvider(new PojoTableLabelProvider(
				getColumns()));

		// The panel starts with a null input; rows come from the lazy content provider.
		getViewPanel().setInput(null);

		List<IAction> customActions = new ArrayList<IAction>();
		customActions.add(new ShowKitAction());

		// Adds the kit toggle to the export group and drops the copy action, so campaigns cannot
		// be copied from this view.
		commonActionGroup = new DirectoryExportActionGroup(Campaign.class,
				customActions)
				.removeAction(new String[] { "ru.selnedor.artixadmin.action.DirectoryCopyAction" });
		commonActionGroup.fillActionBars(getViewSite().getActionBars());
		// Inherited setup runs only after the panel, providers and actions are in place, and saved
		// state is restored last.
		super.createPartControl(parent);
		restoreState();
	}

	protected String getID() {
		return CampaignTableView.ID;
	}

	/**
	 * The view parts are kept in fields when the box is checked, so the unchecked branch can hide
	 * the same instances.
	 */
	private class ShowKitAction extends Action {
		private boolean checked;
		private IViewPart timePeriodViewPart;
		private IViewPart kitViewPart;
		private IViewPart kitgoodsViewPart;
		private IViewPart kitdiscViewPart;
		private IViewPart kitcatalogsViewPart;

		public ShowKitAction() {
			super();
			setImageDescriptor(ObvazaAdminImages.getDefault()
					.getImageDescriptor("plane/16x16/goods"));
			setToolTipText("Показать наборы");
		}

		@Override
		public int getStyle() {
			// Check-box style makes the workbench call setChecked on each click, and the view
			// switching happens there.
			return AS_CHECK_BOX;
		}

		/**
		 * Reports this class's own flag, which setChecked updates before it branches.
		 */
		public boolean isChecked() {
			return checked;
		}

		@Override
		public void setChecked(boolean checked) {
			// The flag is stored first so that isChecked in the branch below sees the new state.
			this.checked = checked;
			try {
				if (isChecked()) {
					setToolTipText("Спрятать наборы");
					setImageDescriptor(ObvazaAdminImages.getDefault()
							.getImageDescriptor("shadow/16x16/goods"));

					// findView only looks up an already open time-period view; it does not create
					// one before hiding it.
					timePeriodViewPart = PlatformUI
							.getWorkbench()
							.getActiveWorkbenchWindow()
							.getActivePage()
							.findView(
									"ru.selnedor.artixadmin.view.directory.discount.TimeperiodTableView");
					PlatformUI.getWorkbench().getActiveWorkbenchWindow()
							.getActivePage().hideView(timePeriodViewPart);

					// showView opens each kit view, or brings it forward if it is already open,
					// and returns its part for hiding later.
					kitViewPart = PlatformUI
							.getWorkbench()
							.getActiveWorkbenchWindow()
							.getActivePage()
							.showView(
									"ru.selnedor.artixadmin.view.directory.discount.KitTableView");

					kitgoodsViewPart = PlatformUI
							.getWorkbench()
							.getActiveWorkbenchWindow()
							.getActivePage()
							.showView(
									"ru.selnedor.artixadmin.view.directory.discount.KitgoodsTableView");
					kitcatalogsViewPart = PlatformUI
							.getWorkbench()
							.getActiveWorkbenchWindow()
							.getActivePage()
							.showView(
									"ru.selnedor.artixadmin.view.directory.discount.KitcatalogsTableView");
					kitdiscViewPart = PlatformUI
							.getWorkbench()
							.getActiveWorkbenchWindow()
							.getActivePage()
							.showView(
									"ru.selnedor.artixadmin.view.directory.discount.KitdiscTableView");

				} else {
					setToolTipText("Показать наборы");
					setImageDescriptor(ObvazaAdminImages.getDefault()
							.getImageDescriptor("plane/16x16/goods"));

					// Unchecking restores the time-period view before the kit views are hidden.
					PlatformUI
							.getWorkbench()
							.getActiveWorkbenchWindow()
							.getActivePage()
							.showView(
									"ru.selnedor.artixadmin.view.directory.discount.TimeperiodTableView");

					PlatformUI.getWorkbench().getActiveWorkbenchWindow()
							.getActivePage().hideView(kitViewPart);
					PlatformUI.getWorkbench().getActiveWorkbenchWindow()
							.getActivePage().hideView(kitgoodsViewPart);
					PlatformUI.getWorkbench().getActiveWorkbenchWindow()
							.getActivePage().hideView(kitcatalogsViewPart);
					PlatformUI.getWorkbench().getActiveWorkbenchWindow()
							.getActivePage().hideView(kitdiscViewPart);

				}
			} catch (PartInitException e) {
				log.error(e.getMessage(), e);

			}

			// Passes the state on to the base Action so its listeners and the toolbar button
			// reflect it.
			super.setChecked(checked);
		}
	}

}
