/*
 * Shows categories for the agent selected in AgentTableView. It keeps the base setup, where all
 * actions start disabled. On a matching selection it builds a Category template with the agent's
 * code and the agent itself, uses it as both the panel input and the add action's model, and
 * enables refresh and add. The firstInitial flag lets the first event use the agent view's
 * selection when its own is empty.
 */
package ru.selnedor.artixadmin.view.directory.payment;

import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IWorkbenchPart;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import ru.selnedor.cashadmin.LibActivator;
import ru.selnedor.cashadmin.domain.payment.Agent;
import ru.selnedor.cashadmin.domain.payment.Category;

import su.obvaza.cashserver.security.SecurityKey;

@SecurityKey(title = "Платежи. Агенты. Категории")
public class CategoryTableViewSecondary extends CategoryTableViewBase {
	public static final String ID = "ru.selnedor.artixadmin.view.directory.payment.CategoryTableViewSecondary";

    private static final Logger log = LoggerFactory.getLogger(CategoryTableViewSecondary.class);
    
    /**
     * Cleared at the end of every selectionChanged call, so only the first event can use
     * AgentTableView's selection or pass the source-part check from another part.
     */
    private boolean firstInitial = true;
	
	@Override
	public void selectionChanged(IWorkbenchPart part, ISelection selectionIn) {
		if (selectionIn.isEmpty() && firstInitial) {
			ISelection selectionTemp = part.getSite().getPage().getSelection(AgentTableView.ID);
			selectionIn = selectionTemp == null ? selectionIn : selectionTemp;
		}
		
		log.trace("selectionChanged part {} selection {}", part, selectionIn);
		
		IStructuredSelection selection = (IStructuredSelection)selectionIn;
		Category category = LibActivator.getDefault().getActualClassResolver().getInstance(Category.class);
		
		if (part instanceof AgentTableView || (!selectionIn.isEmpty() && firstInitial)) {		
			// Exactly one Agent is required; otherwise, for example when several agents are
			// selected, refresh and add are disabled.
			if (selection.size() == 1 && selection.getFirstElement() instanceof Agent) {
				Agent agent = (Agent)selection.getFirstElement();
				category.setAgentcode(agent.getCode());
				category.setAgent(agent);
				
				getViewPanel().setInput(category);
				
				commonActionGroup.getAddAction().setModel(category);
				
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
	
	@Override
	protected String getID() {
		return ID;
	}
}
