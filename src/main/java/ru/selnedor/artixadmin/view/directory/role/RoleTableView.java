/*
 * Master view listing all roles sorted by role code, with an export-capable action group. Its
 * selection is published through the site's selection provider for the detail views of commands
 * and relations. After a role is removed, it pushes its current selection straight to those two
 * views so they rebuild from the new state.
 */
package ru.selnedor.artixadmin.view.directory.role;

import java.beans.PropertyChangeEvent;

import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.ISelectionListener;
import org.eclipse.ui.PlatformUI;

import ru.selnedor.cashadmin.domain.Role;

import su.obvaza.cashserver.security.SecurityKey;
import su.obvaza.yuki.action.DirectoryEditActionGroup;
import su.obvaza.yuki.action.DirectoryExportActionGroup;
import su.obvaza.yuki.provider.LazyContentProvider;
import su.obvaza.yuki.provider.PojoTableLabelProvider;
import su.obvaza.yuki.view.DirectoryTableView;

@SecurityKey(title = "Сервис. Роли. Роли")
public class RoleTableView extends DirectoryTableView<Role> {
	public static final String ID = "ru.selnedor.artixadmin.view.directory.RoleTableView";

	@Override
	protected String getID() {
		return ID;
	}

	@Override
	public void createPartControl(Composite parent) {
		setPojoClass(Role.class);
		setViewPanel(new RoleViewPanel(parent, SWT.NONE, false));
		getSite().setSelectionProvider(getViewer());
		LazyContentProvider<Role> lazyContentProvider = new LazyContentProvider<Role>(
				Role.class, (TableViewer) getViewer());
		lazyContentProvider.setSortProperty("rolecode");

		((TableViewer) getViewer()).setContentProvider(lazyContentProvider);
		((TableViewer) getViewer())
				.setLabelProvider(new PojoTableLabelProvider(getColumns()));

		// The input starts as null; this view is not filtered by any parent record.
		getViewPanel().setInput(null);
		// The export group is stored in the inherited field typed as DirectoryEditActionGroup,
		// which this cast requires.
		commonActionGroup = (DirectoryEditActionGroup<Role>) new DirectoryExportActionGroup<Role>(Role.class);
		commonActionGroup.fillActionBars(getViewSite().getActionBars());
		super.createPartControl(parent);
		restoreState();

	}

	@Override
	protected void doRemove(PropertyChangeEvent evt) {
		super.doRemove(evt);
		// findView returns null when the command view is not open on the active page, so the call
		// is guarded.
		ISelectionListener viewRoleCommand = (ISelectionListener) PlatformUI
				.getWorkbench().getActiveWorkbenchWindow().getActivePage()
				.findView(RoleCommandTableView.ID);
		// The current selection is passed as if this view had fired it, so the detail view reruns
		// its RoleTableView branch.
		if (viewRoleCommand != null)
			viewRoleCommand.selectionChanged(this,
				((TableViewer) getViewer()).getSelection());
		// The same re-send is made to the relations view, again only when it is open.
		ISelectionListener viewRoleRelation = (ISelectionListener) PlatformUI
				.getWorkbench().getActiveWorkbenchWindow().getActivePage()
				.findView(RoleRelationTableView.ID);
		if (viewRoleRelation != null)
			viewRoleRelation.selectionChanged(this,
				((TableViewer) getViewer()).getSelection());
	}
}
