/*
 * Lists per-position discounts of a kit position. A single Kitgoods selected in either
 * KitgoodsTableView or KitcatalogsTableView becomes a template Kitdisc carrying that Kitgoods id,
 * which both the panel and the Add action receive. A selection in CampaignTableView or
 * KitTableView resets the template to Kitgoods id -1 and disables Add, since no position is chosen
 * then.
 */
package ru.selnedor.artixadmin.view.directory.discount;

import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IWorkbenchPart;

import ru.selnedor.cashadmin.LibActivator;
import ru.selnedor.cashadmin.domain.Kitdisc;
import ru.selnedor.cashadmin.domain.Kitgoods;

import su.obvaza.cashserver.security.SecurityKey;
import su.obvaza.yuki.action.DirectoryEditActionGroup;
import su.obvaza.yuki.provider.LazyContentProvider;
import su.obvaza.yuki.provider.PojoTableLabelProvider;
import su.obvaza.yuki.view.DirectoryTableView;

@SecurityKey(title = "Скидки. Дисконтные акции. Скидка на позицию")
public class KitdiscTableView extends
		DirectoryTableView<Kitdisc> {
	public static final String ID = "ru.selnedor.artixadmin.view.directory.discount.KitdiscTableView";

	@Override
	public void createPartControl(Composite parent)
	{
		setPojoClass(Kitdisc.class);
		setViewPanel(new KitdiscViewPanel(parent, SWT.NULL, false));

		getSite().setSelectionProvider(getViewer());

		LazyContentProvider<Kitdisc> lazyContentProvider = new LazyContentProvider<Kitdisc>(Kitdisc.class, (TableViewer) getViewer());
		lazyContentProvider.setSortProperty("kitdiscid");
		((TableViewer) getViewer()).setContentProvider(lazyContentProvider);
		((TableViewer) getViewer()).setLabelProvider(new PojoTableLabelProvider(getColumns()));
		commonActionGroup = new DirectoryEditActionGroup<Kitdisc>(
				Kitdisc.class)
				.removeAction(new String[]{"ru.selnedor.artixadmin.action.DirectoryCopyAction"});
		commonActionGroup.fillActionBars(getViewSite().getActionBars());
		// Add starts disabled until a kit position is selected.
		commonActionGroup.getAddAction().setEnabled(false);

		super.createPartControl(parent);
		restoreState();
		
	}

	@Override
	public void selectionChanged(IWorkbenchPart part, ISelection selectionIn) {
		IStructuredSelection selection = (IStructuredSelection) selectionIn;
		// Both the goods view and the catalogs view show Kitgoods rows, so one branch serves the
		// two sources.
		if ((part instanceof KitgoodsTableView) || (part instanceof KitcatalogsTableView))
		{
			// With no selection, several rows or a non-Kitgoods selection, only Add is disabled,
			// and the panel input keeps the previous position.
			if (selection.size() == 1 && selection.getFirstElement() instanceof Kitgoods) {
					Kitgoods kitgoods = (Kitgoods) selection.getFirstElement();	
		
						Kitdisc kitdisc = LibActivator.getDefault().getActualClassResolver().getInstance(Kitdisc.class);
						// For example, a Kitgoods with id 12 gives a template Kitdisc with
						// kitgoodsid 12, which also becomes Add's model.
						kitdisc.setKitgoodsid(kitgoods.getKitgoodsid());
						commonActionGroup.getAddAction().setModel(kitdisc);
						commonActionGroup.getAddAction().setEnabled(true);
						getViewPanel().setInput(kitdisc);

					
					
				} else {
					commonActionGroup.getAddAction().setEnabled(false);
				}
		}
		if (part instanceof CampaignTableView)
		{
			// A change of campaign drops any chosen position, so the template uses -1 instead of a
			// real Kitgoods id.
			Kitdisc kitdisc = LibActivator.getDefault().getActualClassResolver().getInstance(Kitdisc.class);
			kitdisc.setKitgoodsid(-1);			
			getViewPanel().setInput(kitdisc);
			commonActionGroup.getAddAction().setEnabled(false);
		}
		// A change of kit drops the chosen position in the same way, resetting the template to -1
		// and turning Add off.
		if (part instanceof KitTableView)
		{
			Kitdisc kitdisc = LibActivator.getDefault().getActualClassResolver().getInstance(Kitdisc.class);
			kitdisc.setKitgoodsid(-1);			
			getViewPanel().setInput(kitdisc);
			commonActionGroup.getAddAction().setEnabled(false);
			
		}
		
	}

	@Override
	protected String getID()
	{
		return ID;
	}
	
}
