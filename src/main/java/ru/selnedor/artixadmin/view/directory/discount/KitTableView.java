/*
 * Shows kits in a lazily loaded table and drives the kit-contents views from selections. A single
 * Campaign selected in CampaignTableView becomes the campaign of a template Kit, which the Add
 * action and the view panel receive. A single KitV36 selected in this table opens the goods view
 * or the catalogs view according to its kittype, passes the same selection straight to that view
 * and hides the other one. This view publishes its viewer as the site's selection provider, so its
 * own selections reach these listeners too.
 */
package ru.selnedor.artixadmin.view.directory.discount;

import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.ISelectionListener;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import ru.selnedor.cashadmin.LibActivator;
import ru.selnedor.cashadmin.domain.Campaign;
import ru.selnedor.cashadmin.domain.Kit;
import ru.selnedor.cashadmin.domain.KitV36;

import su.obvaza.cashserver.security.SecurityKey;
import su.obvaza.yuki.action.DirectoryEditActionGroup;
import su.obvaza.yuki.provider.LazyContentProvider;
import su.obvaza.yuki.provider.PojoTableLabelProvider;
import su.obvaza.yuki.view.DirectoryTableView;

@SecurityKey(title = "Скидки. Дисконтные акции. Наборы")
public class KitTableView extends
		DirectoryTableView<Kit> {
	public static final String ID = "ru.selnedor.artixadmin.view.directory.discount.KitTableView";
	private static final Logger log = LoggerFactory.getLogger(KitTableView.class);

	@Override
	public void createPartControl(Composite parent)
	{
		setPojoClass(Kit.class);
		setViewPanel(new KitViewPanel(parent, SWT.NULL, false));

		// Registering the viewer as the site's selection provider lets the goods, catalogs and
		// discount views receive kit selections. It also lets this view's own selectionChanged see
		// them.
		getSite().setSelectionProvider(getViewer());

		LazyContentProvider<Kit> lazyContentProvider = new LazyContentProvider<Kit>(Kit.class, (TableViewer) getViewer());
		lazyContentProvider.setSortProperty("kitid");
		((TableViewer) getViewer()).setContentProvider(lazyContentProvider);
		((TableViewer) getViewer()).setLabelProvider(new PojoTableLabelProvider(getColumns()));
		// The shared action group is built without the copy action. Add starts disabled because no
		// campaign is known yet to put on a new kit.
		commonActionGroup = new DirectoryEditActionGroup<Kit>(
				Kit.class)
				.removeAction(new String[]{"ru.selnedor.artixadmin.action.DirectoryCopyAction"});
		commonActionGroup.fillActionBars(getViewSite().getActionBars());
		commonActionGroup.getAddAction().setEnabled(false);

		super.createPartControl(parent);
		restoreState();
	}

	@Override
	public void selectionChanged(IWorkbenchPart part, ISelection selectionIn) {
		IStructuredSelection selection = (IStructuredSelection) selectionIn;
		if (part instanceof CampaignTableView)
		{
			// Add is enabled only for exactly one Campaign. An empty, multiple or non-campaign
			// selection disables Add and leaves the panel input unchanged.
			if (selection.size() == 1 && selection.getFirstElement() instanceof Campaign) {
				Campaign campaign = (Campaign) selection.getFirstElement();	
		
					// The class resolver supplies the Kit instance. That kit serves as a template:
					// the Add action takes it as its model and the view panel takes it as input.
					Kit kit = LibActivator.getDefault().getActualClassResolver().getInstance(Kit.class);
					kit.setCampaign(campaign);
					commonActionGroup.getAddAction().setModel(kit);
					commonActionGroup.getAddAction().setEnabled(true);
					getViewPanel().setInput(kit);

				
				
			} else {
				commonActionGroup.getAddAction().setEnabled(false);
			}
		}
		if (part instanceof KitTableView)
		{
			if (selection.size() == 1 && selection.getFirstElement() instanceof KitV36) {
				
				
			    KitV36 kit = (KitV36) selection.getFirstElement();
				// Kittype 0 routes to the goods view and kittype 1 to the catalogs view. Any other
				// value changes no view.
				if  (kit.getKittype() == 0)
				{
					
					IWorkbenchPage page;
					try {
						page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
						// The goods view is shown first. Its selectionChanged is then called
						// directly with this part and selection, so it reacts as it would to a
						// KitTableView selection. Only after that is the catalogs view hidden. For
						// example, a kit with kittype 0 and id 5 leads the goods view to build a
						// Kitgoods with kitid 5.
						page.showView("ru.selnedor.artixadmin.view.directory.discount.KitgoodsTableView", null, IWorkbenchPage.VIEW_VISIBLE);
						((ISelectionListener)page.findView("ru.selnedor.artixadmin.view.directory.discount.KitgoodsTableView")).selectionChanged(part, selectionIn);
						page.hideView(page.findView("ru.selnedor.artixadmin.view.directory.discount.KitcatalogsTableView"));
					} catch (PartInitException e) {
						// Failures in showing, finding or calling the views are logged and not
						// rethrown, so the selection change ends normally.
						log.error(e.getMessage(),e);
					} catch (RuntimeException e) {
						log.error(e.getMessage(),e);
					}
			
				
				}
				else if (kit.getKittype() == 1)
				{
					
					IWorkbenchPage page;
					try {
						page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
						page.showView("ru.selnedor.artixadmin.view.directory.discount.KitcatalogsTableView", null, IWorkbenchPage.VIEW_VISIBLE);
						((ISelectionListener)page.findView("ru.selnedor.artixadmin.view.directory.discount.KitcatalogsTableView")).selectionChanged(part, selectionIn);
						page.hideView(page.findView("ru.selnedor.artixadmin.view.directory.discount.KitgoodsTableView"));
					} catch (PartInitException e) {
						log.error(e.getMessage(),e);
					} catch (RuntimeException e) {
						log.error(e.getMessage(),e);
					}
					
				}
			}

		}
	}

	@Override
	protected String getID()
	{
		return ID;
	}
}
