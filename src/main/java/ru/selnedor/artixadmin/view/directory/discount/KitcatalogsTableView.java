/*
 * Lists kit entries of the catalog kind, which are Kitgoods records marked with catalogChoice, for
 * the kit chosen in KitTableView. A single selected KitV36 with kittype 1 brings this view to the
 * top and becomes a template Kitgoods with that kit's id, which both the panel and the Add action
 * receive. A Campaign selection resets the template to kit id -1 and disables Add. The Add and
 * Edit actions are overridden to open KitcatalogsEditDialog in CREATE and UPDATE mode.
 */
package ru.selnedor.artixadmin.view.directory.discount;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;

import ru.selnedor.artixadmin.editors.discount.KitcatalogsEditDialog;
import ru.selnedor.cashadmin.LibActivator;
import ru.selnedor.cashadmin.domain.Kit;
import ru.selnedor.cashadmin.domain.KitV36;
import ru.selnedor.cashadmin.domain.Kitgoods;

import su.obvaza.cashserver.security.SecurityKey;
import su.obvaza.yuki.action.DirectoryAddAction;
import su.obvaza.yuki.action.DirectoryEditAction;
import su.obvaza.yuki.action.DirectoryEditActionGroup;
import su.obvaza.yuki.editors.DialogMode;
import su.obvaza.yuki.provider.LazyContentProvider;
import su.obvaza.yuki.provider.PojoTableLabelProvider;
import su.obvaza.yuki.view.DirectoryTableView;

@SecurityKey(title = "Скидки. Дисконтные акции. Каталоги в наборе")
public class KitcatalogsTableView extends
		DirectoryTableView<Kitgoods> {
	public static final String ID = "ru.selnedor.artixadmin.view.directory.discount.KitcatalogsTableView";

	@Override
	public void createPartControl(Composite parent)
	{
		setPojoClass(Kitgoods.class);
		setViewPanel(new KitcatalogsViewPanel(parent, SWT.NULL, false));

		// The viewer is published as the selection provider so KitdiscTableView can take a
		// selected Kitgoods from this table.
		getSite().setSelectionProvider(getViewer());

		LazyContentProvider<Kitgoods> lazyContentProvider = new LazyContentProvider<Kitgoods>(Kitgoods.class, (TableViewer) getViewer());
		lazyContentProvider.setSortProperty("kitgoodsid");
		((TableViewer) getViewer()).setContentProvider(lazyContentProvider);
		((TableViewer) getViewer()).setLabelProvider(new PojoTableLabelProvider(getColumns()));
		commonActionGroup = new DirectoryEditActionGroup<Kitgoods>(
				Kitgoods.class) {

			// The Edit action's dialog is KitcatalogsEditDialog in UPDATE mode, and the object
			// passed in is cast to Kitgoods.
			@Override
			protected IAction createEditAction(Class<Kitgoods> e) {
				
				return new DirectoryEditAction<Kitgoods>(e) {

					@Override
					protected Dialog getEditor(IWorkbenchWindow window, Object obj) {
						return new KitcatalogsEditDialog(window
								.getShell(), (Kitgoods) obj, DialogMode.UPDATE);
					}
				};
			}

			// The Add action uses the same dialog class in CREATE mode, so one dialog serves both
			// adding and editing.
			@Override
			protected DirectoryAddAction<Kitgoods> createAddAction(Class<Kitgoods> e) {
				
				return new DirectoryAddAction<Kitgoods>(e) {

					@Override
					protected Dialog getEditor(IWorkbenchWindow window, Object obj) {
						return new KitcatalogsEditDialog(window
								.getShell(), (Kitgoods) obj, DialogMode.CREATE);
					}
				};
			}
		
		}.removeAction(new String[]{"ru.selnedor.artixadmin.action.DirectoryCopyAction"});
		commonActionGroup.fillActionBars(getViewSite().getActionBars());
		
		// Add stays disabled until a kit of type 1 is selected.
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
			// Only kittype 1 kits belong here. A type 0 kit, several rows or a non-KitV36
			// selection disable Add.
			if (((KitV36) selection.getFirstElement()).getKittype() == 1)
			{
				Kit kit = (Kit) selection.getFirstElement();
				IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
				page.bringToTop(this);
					Kitgoods kitcatalogs = LibActivator.getDefault().getActualClassResolver().getInstance(Kitgoods.class);
					// The template carries the kit id and catalogChoice true, which marks it as a
					// catalog entry. KitgoodsTableView's templates do not set catalogChoice.
					kitcatalogs.setKitid(kit.getKitid());
					kitcatalogs.setCatalogChoice(true);
					getViewPanel().setInput(kitcatalogs);
					commonActionGroup.getAddAction().setModel(kitcatalogs);
					commonActionGroup.getAddAction().setEnabled(true);
			
			
			}
			else {
				commonActionGroup.getAddAction().setEnabled(false);
			}
		}
		else {
			commonActionGroup.getAddAction().setEnabled(false);
		}
		}
		if (part instanceof CampaignTableView) 
		{
			// A Campaign selection means no kit is selected, so the template gets kit id -1 and
			// Add is turned off.
			Kitgoods kitcatalogs = LibActivator.getDefault().getActualClassResolver().getInstance(Kitgoods.class);
			kitcatalogs.setKitid(-1);
			kitcatalogs.setCatalogChoice(true);
			getViewPanel().setInput(kitcatalogs);
			commonActionGroup.getAddAction().setEnabled(false);
			
		}
		
	}

	@Override
	protected String getID()
	{
		return ID;
	}
}
