/*
 * Top-level agent directory whose selection drives the category and card mask views, which read
 * its ID and check whether it is the source part. createPartControl sets up the panel, the lazy
 * content and label providers, and an edit action group without the copy action. It then sets a
 * null panel input, because agents are not filtered by a parent record here. selectionChanged
 * reacts only to this view's own selection.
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

import ru.selnedor.cashadmin.domain.payment.Agent;

import su.obvaza.cashserver.security.SecurityKey;
import su.obvaza.yuki.action.DirectoryEditActionGroup;
import su.obvaza.yuki.provider.LazyContentProvider;
import su.obvaza.yuki.provider.PojoTableLabelProvider;
import su.obvaza.yuki.view.DirectoryTableView;

@SecurityKey(title = "Платежи. Агенты. Агенты")
public class AgentTableView extends DirectoryTableView<Agent> {
	public static final String ID = "ru.selnedor.artixadmin.view.directory.payment.AgentTableView";
	
    private static final Logger log = LoggerFactory.getLogger(AgentTableView.class);
    
	@Override
	public void createPartControl(Composite parent) {
		setPojoClass(Agent.class);
		
		setViewPanel(new AgentViewPanel(parent, SWT.NONE, false));
		getSite().setSelectionProvider(getViewer());
		
		((TableViewer)getViewer()).setContentProvider(new LazyContentProvider(Agent.class, (TableViewer)getViewer()));
		((TableViewer)getViewer()).setLabelProvider(new PojoTableLabelProvider(getColumns()));
		
		commonActionGroup = new DirectoryEditActionGroup(Agent.class).removeAction(new String[]{"ru.selnedor.artixadmin.action.DirectoryCopyAction"});
		commonActionGroup.fillActionBars(getViewSite().getActionBars());
		// Unlike the dependent views, this view does not disable the action group, and its input
		// is null rather than a template.
		getViewPanel().setInput(null);
		
		super.createPartControl(parent);
	    
	    restoreState();
	}

	@Override
	public void selectionChanged(IWorkbenchPart part, ISelection selectionIn) {
		IStructuredSelection selection = (IStructuredSelection)selectionIn;
		// Events from other parts are ignored. A single Agent enables the edit actions, and any
		// other selection leaves them as they were.
		if (part instanceof AgentTableView) {
			if (selection.size() == 1 && selection.getFirstElement() instanceof Agent) {
				commonActionGroup.setEnabledEditGroupActions(true);
			}
		}
	}
	
	protected String getID() {
		return ID;
	}
	
}
