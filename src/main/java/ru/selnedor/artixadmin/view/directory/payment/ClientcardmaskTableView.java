/*
 * Shows client card masks for the agent selected in AgentTableView. createPartControl sets up the
 * panel, the lazy content and label providers, and an edit action group without the copy action,
 * with every action disabled at first. selectionChanged builds a Clientcardmask template that
 * carries the chosen agent and its code. It sets the template as the panel input and the add
 * action model, then enables or disables refresh and add. The firstInitial flag lets the first
 * event use the agent view's selection instead.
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
import ru.selnedor.cashadmin.domain.payment.Agent;
import ru.selnedor.cashadmin.domain.payment.Clientcardmask;

import su.obvaza.cashserver.security.SecurityKey;
import su.obvaza.yuki.action.DirectoryEditActionGroup;
import su.obvaza.yuki.provider.LazyContentProvider;
import su.obvaza.yuki.provider.PojoTableLabelProvider;
import su.obvaza.yuki.view.DirectoryTableView;

@SecurityKey(title = "Платежи. Агенты. Маски карт")
public class ClientcardmaskTableView extends DirectoryTableView<Clientcardmask> {
	public static final String ID = "ru.selnedor.artixadmin.view.directory.payment.ClientcardmaskTableView";
	
    private static final Logger log = LoggerFactory.getLogger(ClientcardmaskTableView.class);
    
    /**
     * Set to false at the end of every selectionChanged call, so it is true only during the first
     * one.
     */
    private boolean firstInitial = true;    
    
	@Override
	public void createPartControl(Composite parent) {
		setPojoClass(Clientcardmask.class);
		
		setViewPanel(new ClientcardmaskViewPanel(parent, SWT.NONE, false));
		getSite().setSelectionProvider(getViewer());
		
		((TableViewer)getViewer()).setContentProvider(new LazyContentProvider(Clientcardmask.class, (TableViewer)getViewer()));
		((TableViewer)getViewer()).setLabelProvider(new PojoTableLabelProvider(getColumns()));
		
		commonActionGroup = new DirectoryEditActionGroup(Clientcardmask.class).removeAction(new String[]{"ru.selnedor.artixadmin.action.DirectoryCopyAction"});
		commonActionGroup.fillActionBars(getViewSite().getActionBars());
		commonActionGroup.setEnabledAllGroupActions(false);
		
		super.createPartControl(parent);
	    
	    restoreState();
	}
	
	@Override
	public void selectionChanged(IWorkbenchPart part, ISelection selectionIn) {
		// An empty first event is replaced by AgentTableView's current selection on the page,
		// unless the page returns null.
		if (selectionIn.isEmpty() && firstInitial) {
			ISelection selectionTemp = part.getSite().getPage().getSelection(AgentTableView.ID);
			selectionIn = selectionTemp == null ? selectionIn : selectionTemp;
		}
		
		log.trace("selectionChanged part {} selection {}", part, selectionIn);
		
		IStructuredSelection selection = (IStructuredSelection)selectionIn;
		Clientcardmask clientcardmask = LibActivator.getDefault().getActualClassResolver().getInstance(Clientcardmask.class);
		
		// Example: the first event comes from another part, but the selection taken from the agent
		// view holds one Agent, so this branch still runs. After that, only events from
		// AgentTableView reach it, and others leave the actions unchanged.
		if (part instanceof AgentTableView || (!selectionIn.isEmpty() && firstInitial)) {
			if (selection.size() == 1 && selection.getFirstElement() instanceof Agent) {
				Agent agent = (Agent)selection.getFirstElement();
				// The template carries the agent both as its code and as the object itself; the
				// panel's agent column reads agent.name.
				clientcardmask.setAgentcode(agent.getCode());
				clientcardmask.setAgent(agent);
				
				getViewPanel().setInput(clientcardmask);
				
				commonActionGroup.getAddAction().setModel(clientcardmask);
				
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
