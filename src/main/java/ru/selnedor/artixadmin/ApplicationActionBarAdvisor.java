/*
 * Builds the workbench window's action bar contents: a quit action with an icon that is offered in
 * the tray menu, and a status line contribution appended to the status line's end group. Both
 * fields are filled in makeActions, so they stay null until it has run.
 */
package ru.selnedor.artixadmin;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.IStatusLineManager;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.actions.ActionFactory;
import org.eclipse.ui.application.ActionBarAdvisor;
import org.eclipse.ui.application.IActionBarConfigurer;

import su.obvaza.yuki.images.ObvazaAdminImages;

public class ApplicationActionBarAdvisor extends ActionBarAdvisor {
    private IAction exitAction;
    private StatusLineContribution statusLineContribution;

    public ApplicationActionBarAdvisor(IActionBarConfigurer configurer) {
        super(configurer);
    }

    protected void makeActions(final IWorkbenchWindow window) {
        // Creates the actions and registers them.
        // Registering also provides automatic disposal of the actions when
        // the window is closed.

        exitAction = ActionFactory.QUIT.create(window);
        exitAction.setImageDescriptor(ObvazaAdminImages.getDefault().getImageDescriptor("plane/24x24/exit"));
        register(exitAction);

        statusLineContribution = new StatusLineContribution("mystatus", "", null, 50);

    }

    protected void fillStatusLine(final IStatusLineManager statusLine) {
        statusLine.appendToGroup("END_GROUP", statusLineContribution);
        // update(true) refreshes every item, not only those marked dirty, so the newly appended
        // contribution is shown.
        statusLine.update(true);
    }

    protected void fillTrayItem(final IMenuManager trayItem) {
        trayItem.add(exitAction);
    }
}
