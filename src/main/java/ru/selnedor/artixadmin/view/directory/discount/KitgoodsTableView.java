/*
 * Lists goods entries, which are Kitgoods records, of the kit chosen in KitTableView. A single
 * KitV36 of kittype 0 brings this view to the top and becomes a template Kitgoods with that kit's
 * id, which the panel and the Add action receive. Other selections from the kit table disable Add.
 * A Campaign selection resets the template to kit id -1 and disables Add. The viewer is the site's
 * selection provider, which feeds KitdiscTableView.
 */
package ru.selnedor.artixadmin.view.directory.discount;

import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.PlatformUI;

import ru.selnedor.cashadmin.LibActivator;
import ru.selnedor.cashadmin.domain.Kit;
import ru.selnedor.cashadmin.domain.KitV36;
import ru.selnedor.cashadmin.domain.Kitgoods;

import su.obvaza.cashserver.security.SecurityKey;
import su.obvaza.yuki.action.DirectoryEditActionGroup;
import su.obvaza.yuki.provider.LazyContentProvider;
import su.obvaza.yuki.provider.PojoTableLabelProvider;
import su.obvaza.yuki.view.DirectoryTableView;

@SecurityKey(title = "Скидки. Дисконтные акции. Товары в наборе")
public class KitgoodsTableView extends
		DirectoryTableView<Kitgoods> {
	public static final String ID = "ru.selnedor.artixadmin.view.directory.discount.KitgoodsTableView";

	@Override
	public void createPartControl(Composite parent)
	{
		setPojoClass(Kitgoods.class);
		setViewPanel(new KitgoodsViewPanel(parent, SWT.NULL, false));

		getSite().setSelectionProvider(getViewer());

		LazyContentProvider<Kitgoods> lazyContentProvider = new LazyContentProvider<Kitgoods>(Kitgoods.class, (TableViewer) getViewer());
		lazyContentProvider.setSortProperty("kitgoodsid");
		((TableViewer) getViewer()).setContentProvider(lazyContentProvider);
		((TableViewer) getViewer()).setLabelProvider(new PojoTableLabelProvider(getColumns()));
		commonActionGroup = new DirectoryEditActionGroup<Kitgoods>(
				Kitgoods.class)
				.removeAction(new String[]{"ru.selnedor.artixadmin.action.DirectoryCopyAction"});
		commonActionGroup.fillActionBars(getViewSite().getActionBars());
		// Add stays off until a kit of type 0 is selected.
		commonActionGroup.getAddAction().setEnabled(false);

		super.createPartControl(parent);
		
		restoreState();	
	}

	@Override
	public void selectionChanged(IWorkbenchPart part, ISelection selectionIn) {
		IStructuredSelection selection = (IStructuredSelection) selectionIn;
		if (part instanceof KitTableView) 
		{
		if (selection.size() == 1 && selection.getFirstElement() instanceof KitV36) {
			// Type 0 is the kind that KitTableView routes here; a type 1 kit disables Add instead.
			if (((KitV36) selection.getFirstElement()).getKittype() == 0)
			{
				IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
				// bringToTop runs before the input is set, including when KitTableView forwards
				// the selection right after showView.
				page.bringToTop(this);
				
				Kit kit = (Kit) selection.getFirstElement();
			
					Kitgoods kitgoods = LibActivator.getDefault().getActualClassResolver().getInstance(Kitgoods.class);
					// Unlike the catalogs view, this template sets no catalogChoice.
					kitgoods.setKitid(kit.getKitid());
					getViewPanel().setInput(kitgoods);
					
					commonActionGroup.getAddAction().setModel(kitgoods);
					commonActionGroup.getAddAction().setEnabled(true);
			
			}
			else
				commonActionGroup.getAddAction().setEnabled(false);	
			
		} 
		else
			commonActionGroup.getAddAction().setEnabled(false);
		
		}
		if (part instanceof CampaignTableView)
		{
			Kitgoods kitgoods = LibActivator.getDefault().getActualClassResolver().getInstance(Kitgoods.class);
			// After a campaign change, -1 is used as the kit id because no kit is selected, and
			// Add is turned off along with it.
			kitgoods.setKitid(-1);
			getViewPanel().setInput(kitgoods);
			commonActionGroup.getAddAction().setEnabled(false);
		}
		
	}

	@Override
	protected String getID()
	{
		return ID;
	}
}
