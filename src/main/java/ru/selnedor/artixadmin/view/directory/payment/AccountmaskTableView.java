/*
 * Shows account masks for the provider selected in the provider view. createPartControl sets up
 * the panel, the lazy content and label providers, and an edit action group without the copy
 * action, with every action disabled at first. selectionChanged builds an Accountmask template
 * that holds the chosen provider's id. It passes this template to the panel as input and to the
 * add action as its model, then turns refresh and add on or off. The firstInitial flag lets the
 * very first selection event use the provider view's current selection instead.
 */
package ru.selnedor.artixadmin.view.directory.payment;

import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IWorkbenchPart;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import ru.selnedor.cashadmin.LibActivator;
import ru.selnedor.cashadmin.domain.payment.Accountmask;
import ru.selnedor.cashadmin.domain.payment.Provider;

import su.obvaza.cashserver.security.SecurityKey;
import su.obvaza.yuki.action.DirectoryEditActionGroup;
import su.obvaza.yuki.provider.LazyContentProvider;
import su.obvaza.yuki.provider.PojoTableLabelProvider;
import su.obvaza.yuki.view.DirectoryTableView;

@SecurityKey(title = "Платежи. Поставщики. Маски счетов")
public class AccountmaskTableView extends DirectoryTableView<Accountmask> {
	public static final String ID = "ru.selnedor.artixadmin.view.directory.payment.AccountmaskTableView";

    private static final Logger log = LoggerFactory.getLogger(AccountmaskTableView.class);
    
    /**
     * True until the first selectionChanged call finishes, because every call clears it at the
     * end. So only the first event can use the provider view's selection, or be accepted from a
     * part other than the provider view.
     */
    private boolean firstInitial = true;    
    
	@Override
	public void createPartControl(Composite parent) {
		setPojoClass(Accountmask.class);
		
		setViewPanel(new AccountmaskViewPanel(parent, SWT.NONE, false));
		getSite().setSelectionProvider(getViewer());
		
		((TableViewer)getViewer()).setContentProvider(new LazyContentProvider(Accountmask.class, (TableViewer)getViewer()));
		((TableViewer)getViewer()).setLabelProvider(new PojoTableLabelProvider(getColumns()));
		
		commonActionGroup = new DirectoryEditActionGroup(Accountmask.class).removeAction(new String[]{"ru.selnedor.artixadmin.action.DirectoryCopyAction"});
		commonActionGroup.fillActionBars(getViewSite().getActionBars());
		// All actions start disabled because no provider is known yet; selectionChanged enables
		// refresh and add once a single Provider is picked.
		commonActionGroup.setEnabledAllGroupActions(false);
		
		super.createPartControl(parent);
	    
	    restoreState();
	}
	
	@Override
	public void selectionChanged(IWorkbenchPart part, ISelection selectionIn) {
		// The first event after the view opens may carry an empty selection. In that case the
		// provider view's current selection on the page is used, and the empty one is kept if the
		// page returns null.
		if (selectionIn.isEmpty() && firstInitial) {
			ISelection selectionTemp = part.getSite().getPage().getSelection("ru.selnedor.artixadmin.view.directory.payment.ProviderTableViewMain");
			selectionIn = selectionTemp == null ? selectionIn : selectionTemp;
		}
		
		log.trace("selectionChanged part {} selection {}", part, selectionIn);
		
		IStructuredSelection selection = (IStructuredSelection)selectionIn;
		Accountmask accountmask = LibActivator.getDefault().getActualClassResolver().getInstance(Accountmask.class);
		
		// Example: the first call comes from another part with an empty selection, while the
		// provider view has one Provider selected. The substituted selection is not empty, so this
		// branch runs even though part is not ProviderTableViewMain. Later events from other parts
		// skip this branch and leave the actions as they were.
		if (part instanceof ProviderTableViewMain || (!selectionIn.isEmpty() && firstInitial)) {
			// Anything other than exactly one Provider, such as two rows or an empty selection,
			// disables refresh and add.
			if (selection.size() == 1 && selection.getFirstElement() instanceof Provider) {
				Provider province = (Provider)selection.getFirstElement();
				accountmask.setProviderid(province.getProviderid());
				
				getViewPanel().setInput(accountmask);
				
				// The add action gets the same template object that the panel received as input.
				commonActionGroup.getAddAction().setModel(accountmask);
				
				commonActionGroup.setEnabledRefreshAction(true);
				commonActionGroup.setEnabledAddAction(true);
			}
			else {
				commonActionGroup.setEnabledRefreshAction(false);
				commonActionGroup.setEnabledAddAction(false);				
			}
		}
		
		firstInitial = false;
	}
	
	protected String getID() {
		return ID;
	}
}
