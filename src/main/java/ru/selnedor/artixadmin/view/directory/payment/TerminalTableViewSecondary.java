/*
 * Terminal table that follows the agent view. A single selected agent becomes a template Terminal
 * carrying the agent code, which is used as the panel input and the add-action model. The first
 * call is special: it may pull the agent view's selection from the page and accept a selection
 * from any part as an agent selection.
 */
package ru.selnedor.artixadmin.view.directory.payment;

import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IWorkbenchPart;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import ru.selnedor.cashadmin.LibActivator;
import ru.selnedor.cashadmin.domain.payment.Agent;
import ru.selnedor.cashadmin.domain.payment.Terminal;

import su.obvaza.cashserver.security.SecurityKey;

@SecurityKey(title = "Платежи. Агенты. Терминалы")
public class TerminalTableViewSecondary extends TerminalTableViewBase {
    public static final String ID = "ru.selnedor.artixadmin.view.directory.payment.TerminalTableViewSecondary";
    private static final Logger log = LoggerFactory.getLogger(TerminalTableViewSecondary.class);
    /**
     * True only until the end of the first selectionChanged call.
     */
    private boolean firstInitial = true;
    @Override
    public void selectionChanged(IWorkbenchPart part, ISelection selectionIn) {

        // On the first call, pick up the current selection of the agents view
        if( selectionIn.isEmpty() && firstInitial ) {
            ISelection selectionTemp = part.getSite().getPage().getSelection( "ru.selnedor.artixadmin.view.directory.payment.AgentTableView" );
            // The page returns null when that part is not present, and the original empty
            // selection is then kept.
            selectionIn = selectionTemp==null ? selectionIn : selectionTemp;
        }

        log.trace("selectionChanged part {} selection {}", part, selectionIn);
        IStructuredSelection selection = (IStructuredSelection) selectionIn;
        Terminal terminal = (Terminal) LibActivator.getDefault().getActualClassResolver().getInstance(Terminal.class);

        // Example: the first call comes from another part with an empty selection while one Agent
        // is selected in the agent view. The selection is swapped above, and the second clause
        // lets it through even though the part is not AgentTableView.
        if (part instanceof AgentTableView || (!selectionIn.isEmpty() && firstInitial) ) {

            if (selection.size() == 1 && selection.getFirstElement() instanceof Agent) {
                Agent agent = (Agent) selection.getFirstElement();
                terminal.setAgentcode(agent.getCode());
                getViewPanel().setInput(terminal);
                commonActionGroup.getAddAction().setModel(terminal);
                commonActionGroup.setEnabledRefreshAction(true);
                commonActionGroup.setEnabledAddAction(true);
            } else {
                commonActionGroup.setEnabledRefreshAction(false);
                commonActionGroup.setEnabledAddAction(false);
            }
        }

        // Cleared on every path, so later calls follow the agent view only.
        firstInitial = false;

    }
    @Override
    protected String getID() {
        return ID;
    }
}
