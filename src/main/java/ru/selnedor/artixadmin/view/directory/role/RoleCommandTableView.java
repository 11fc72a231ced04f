/*
 * Detail view of the commands granted to the role picked in RoleTableView. createPartControl
 * builds an id-sorted lazy table, an edit action group and an extra action that grants every
 * missing command; both start disabled. selectionChanged enables them for a single selected Role
 * and hands them a template Rolecommand bound to that role, which also becomes the panel input.
 * The extra action reloads the role in its own session, adds a Rolecommand for each command the
 * role lacks, saves the collection, updates the role and refreshes the Rolecommand model.
 */
package ru.selnedor.artixadmin.view.directory.role;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IWorkbenchPart;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import ru.selnedor.cashadmin.LibActivator;
import ru.selnedor.cashadmin.dao.SessionManager;
import ru.selnedor.cashadmin.domain.Command;
import ru.selnedor.cashadmin.domain.Role;
import ru.selnedor.cashadmin.domain.Rolecommand;
import ru.selnedor.cashadmin.domain.utils.RefreshUtil;
import ru.selnedor.cashadmin.excep.ExecuteQueryException;

import su.obvaza.cashserver.security.SecurityKey;
import su.obvaza.yuki.action.DirectoryEditActionGroup;
import su.obvaza.yuki.images.ObvazaAdminImages;
import su.obvaza.yuki.model.ModelActivator;
import su.obvaza.yuki.provider.LazyContentProvider;
import su.obvaza.yuki.provider.PojoTableLabelProvider;
import su.obvaza.yuki.view.DirectoryTableView;

@SecurityKey(title = "Сервис. Роли. Команды роли")
public class RoleCommandTableView extends DirectoryTableView<Rolecommand> {
	public static final String ID = "ru.selnedor.artixadmin.view.directory.RoleCommandTableView";

	private static final Logger log = LoggerFactory
			.getLogger(RoleCommandTableView.class);

	/**
	 * Carries its own security key, so access to bulk-adding commands is granted apart from the
	 * view itself.
	 */
	@SecurityKey(title = "Добавить не достающие команды")
	private AddNotExistsCommandsAction addNotExistsCommandsAction;

	@Override
	protected String getID() {
		return ID;
	}

	@Override
	public void createPartControl(Composite parent) {
		setPojoClass(Rolecommand.class);
		setViewPanel(new RoleCommandViewPanel(parent, SWT.NONE, false));
		getSite().setSelectionProvider(getViewer());
		LazyContentProvider<Rolecommand> lazyContentProvider = new LazyContentProvider<Rolecommand>(
				Rolecommand.class, (TableViewer) getViewer());
		lazyContentProvider.setSortProperty("id");

		((TableViewer) getViewer()).setContentProvider(lazyContentProvider);
		((TableViewer) getViewer())
				.setLabelProvider(new PojoTableLabelProvider(getColumns()));

		// The custom action is handed to the edit action group so it appears in the same action
		// bars as the standard edit actions.
		addNotExistsCommandsAction = new AddNotExistsCommandsAction();
		List<IAction> customActions = new ArrayList<IAction>();
		customActions.add(addNotExistsCommandsAction);
		commonActionGroup = new DirectoryEditActionGroup<Rolecommand>(
				Rolecommand.class, customActions);
		commonActionGroup.fillActionBars(getViewSite().getActionBars());
		commonActionGroup.getAddAction().setEnabled(false);
		// Both actions stay off until a single role is selected, since each one needs a role to
		// work on.
		addNotExistsCommandsAction.setEnabled(false);
		super.createPartControl(parent);
		restoreState();
	}

	@Override
	public void selectionChanged(IWorkbenchPart part, ISelection selectionIn) {
		log.trace("selectionChanged part {} selection {}", part, selectionIn);
		IStructuredSelection selection = (IStructuredSelection) selectionIn;
		if (part instanceof RoleTableView) {
			if (selection.size() == 1
					&& selection.getFirstElement() instanceof Role) {
				Role role = (Role) selection.getFirstElement();
				// The template Rolecommand with only its role set becomes the panel input and the
				// add action's model, so new rows are prefilled with the selected role.
				Rolecommand rolecommand = LibActivator.getDefault()
						.getActualClassResolver()
						.getInstance(Rolecommand.class);
				rolecommand.setRole(role);
				getViewPanel().setInput(rolecommand);
				commonActionGroup.getAddAction().setModel(rolecommand);
				commonActionGroup.getAddAction().setEnabled(true);
				// The action keeps only this Role reference; run reloads the role by its code
				// before using it.
				addNotExistsCommandsAction.setCurrentRole(role);
				addNotExistsCommandsAction.setEnabled(true);
			} else {
				commonActionGroup.getAddAction().setEnabled(false);
				addNotExistsCommandsAction.setEnabled(false);
			}
		}

	}

	@Override
	protected boolean isMaster() {
		return false;
	}

	/**
	 * Grants the current role every command it does not yet have. Example: the role holds commands
	 * A and B and the command directory holds A, B and C; one new Rolecommand for C is created
	 * with document type 255 and rule true, and A and B are left unchanged.
	 */
	private class AddNotExistsCommandsAction extends Action {
		private Role currentRole;

		public AddNotExistsCommandsAction() {
			super("Добавить недостающие команды");
			setImageDescriptor(ObvazaAdminImages.getDefault()
					.getImageDescriptor("plane/16x16/command"));
			setToolTipText("Добавить недостающие команды");
		}

		@Override
		public void run() {
			try {
				// The role is reread by its code and refreshed inside a session opened for Role,
				// so its rolecommands collection is loaded before the session is closed.
				SessionManager.openSession(Role.class);
				currentRole = (Role) ModelActivator.getDefault()
						.getModelProvider().getDirectoryModel(Role.class)
						.getById(currentRole.getRolecode());
				RefreshUtil.refresh(currentRole);
				List<Rolecommand> currentRolecommands = currentRole
						.getRolecommands();
				List<Command> currentCommands = new ArrayList<Command>();
				for (Rolecommand rolecommand : currentRolecommands) {
					currentCommands.add(rolecommand.getCommand());
				}
				SessionManager.closeSession(Role.class);

				// The full command list is read after the Role session is closed.
				List<Command> commands = ModelActivator.getDefault()
						.getModelProvider().getDirectoryModel(Command.class)
						.getList();

				for (Command command : commands) {
					// The check uses Command.equals against the commands collected above, so
					// duplicate grants depend on how Command defines equality.
					if (!currentCommands.contains(command)) {
						Rolecommand rolecommand = LibActivator.getDefault()
								.getActualClassResolver()
								.getInstance(Rolecommand.class);

						rolecommand.setRole(currentRole);
						rolecommand.setCommand(command);
						rolecommand.setDocumenttype(255);
						rolecommand.setRule(true);
						// New rows go into the role's own collection, so the saved collection and
						// the updated role both hold them.
						currentRolecommands.add(rolecommand);
					}
				}
				// Order: the Rolecommand collection is saved first, then the role is updated, then
				// the Rolecommand model is refreshed so the table shows the added rows.
				ModelActivator.getDefault().getModelProvider().getDirectoryModel(Rolecommand.class).saveCollection(currentRolecommands);
				ModelActivator.getDefault().getModelProvider().getDirectoryModel(Role.class).doUpdate(currentRole);
				ModelActivator.getDefault().getModelProvider().getDirectoryModel(Rolecommand.class).doRefresh();
			} catch (ExecuteQueryException e) {
				// A query failure is only logged; the user sees no message and the collection may
				// be only partly saved.
				log.error(e.getMessage(), e);
			}

		}

		public void setCurrentRole(Role currentRole) {
			this.currentRole = currentRole;
		}
	}
}
