/*
 * Table dialog for choosing a role. createDialogArea builds the toolbar and then a RoleViewPanel.
 * Its viewer gets a lazy Role content provider and a label provider built from getColumns, and
 * double-clicking a row passes the selection to doOk. The title and message are set in
 * createContents once the base contents exist.
 */
package ru.selnedor.artixadmin.editors.directory.role;

import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

import ru.selnedor.artixadmin.view.directory.role.RoleViewPanel;
import ru.selnedor.cashadmin.domain.Role;

import su.obvaza.cashserver.security.SecurityKey;
import su.obvaza.yuki.editors.DirectorySelectDialog;
import su.obvaza.yuki.editors.DirectorySelectDialogState;
import su.obvaza.yuki.provider.LazyContentProvider;
import su.obvaza.yuki.provider.PojoTableLabelProvider;
import su.obvaza.yuki.view.DirectoryTableViewPanel;

@SecurityKey(title="Выбор роли")
public class RoleSelectDialog extends DirectorySelectDialog<Role> {
	public RoleSelectDialog(Shell parentShell, Role model, DirectorySelectDialogState selectDialogState) {
		super(parentShell, model, Role.class, selectDialogState);
	}

	@Override
	protected Control createContents(final Composite parent) {
		final Control contents = super.createContents(parent);
		setTitle("Список ролей");
		setMessage("Выберите роль", 1);
		return contents;
	}

	@Override
	protected Point getInitialSize() {
		// Fixed 400 by 400 pixel starting size, not one computed from the content.
		return new Point(400, 400);
	}

	@Override
	protected Control createDialogArea(final Composite parent) {
		super.makeToolBar(parent);
		// The panel is installed first, because the getViewer and getViewPanel calls that follow
		// work on it.
		setViewPanel(new RoleViewPanel(parent, SWT.NONE, true));
		getViewer().setContentProvider(new LazyContentProvider(
				Role.class, getViewer()));
		getViewer().setLabelProvider(
				new PojoTableLabelProvider(getColumns()));
		((DirectoryTableViewPanel) getViewPanel()).setInput(null);
		getViewer().addDoubleClickListener(new IDoubleClickListener() {
			@Override
			public void doubleClick(final DoubleClickEvent event) {
				// A double-click acts like choosing the row and confirming in a single step.
				doOk(event.getSelection());
			}
		});
		// Runs after the double-click listener is added and before the base area is built.
		makeListener();
		return super.createDialogArea(parent);
	}
}
