/*
 * Lists roles and shows how they relate to the command selected in CommandTableView. Unlike the
 * other directory tables, it uses a custom role content provider and a CommandRoleLabelProvider,
 * and it sets no action group. Its selectionChanged override passes each selected Command to the
 * label provider and then resets the panel input, so the rows are shown again against that
 * command.
 */
package ru.selnedor.artixadmin.view.directory.action;

import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IWorkbenchPart;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import ru.selnedor.artixadmin.provider.action.ActionRoleContentProvider;
import ru.selnedor.artixadmin.provider.action.CommandRoleLabelProvider;
import ru.selnedor.cashadmin.domain.Command;
import ru.selnedor.cashadmin.domain.Role;

import su.obvaza.cashserver.security.SecurityKey;
import su.obvaza.yuki.view.DirectoryTableView;

@SecurityKey(title = "Сервис. Роли. Команды роли")
public class CommandRoleTableView extends DirectoryTableView<Role> {

    public static final String ID = "ru.selnedor.artixadmin.view.directory.CommandRoleTableView";

    private static final Logger log = LoggerFactory.getLogger(CommandRoleTableView.class);

    /**
     * Created in createPartControl and reused in selectionChanged. A selection event that arrives
     * before the part is built would find it null.
     */
    private CommandRoleLabelProvider commandRoleLabelProvider;

    @Override
    protected String getID() {
        return ID;
    }

    @Override
    public void createPartControl(Composite parent) {
		setPojoClass(Role.class);
		setViewPanel(new CommandRoleViewPanel(parent, SWT.NONE, false));
        // The viewer is published as the site selection provider.
        getSite().setSelectionProvider(getViewer());
        commandRoleLabelProvider = new CommandRoleLabelProvider();
        ((TableViewer)getViewer()).setContentProvider(new ActionRoleContentProvider((TableViewer) getViewer()));
        ((TableViewer)getViewer()).setLabelProvider(commandRoleLabelProvider);

		super.createPartControl(parent);
		restoreState();
    }

    @Override
    public void selectionChanged(IWorkbenchPart part, ISelection selectionIn) {

        log.trace("selectionChanged part {} selection {}", part, selectionIn);
        // The cast assumes the page always delivers structured selections.
        IStructuredSelection selection = (IStructuredSelection) selectionIn;

        // Only the first element is checked, so in a multi-selection the first Command wins. Other
        // parts and non-Command selections leave the table unchanged.
        if (part instanceof CommandTableView
        		&& selection.getFirstElement() instanceof Command) {
        	commandRoleLabelProvider.setCommand((Command) selection.getFirstElement());
        	// The input is reset after the command changes, so the rows are shown again for the
        	// new command.
        	getViewPanel().setInput(null);
        }
    }

}
