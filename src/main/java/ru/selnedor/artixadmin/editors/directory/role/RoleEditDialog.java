/*
 * Role create or edit dialog: once the inherited contents exist it sets a title and a message,
 * each given an editing and an adding variant, and it supplies a RoleEditPanel as the editing
 * area.
 */
package ru.selnedor.artixadmin.editors.directory.role;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

import ru.selnedor.cashadmin.domain.Role;

import su.obvaza.yuki.editors.DialogMode;
import su.obvaza.yuki.editors.DirectoryEditDialog;
import su.obvaza.yuki.editors.EditorComposite;

public class RoleEditDialog extends DirectoryEditDialog<Role> {
	public RoleEditDialog(Shell parentShell, Role model, DialogMode dialogMode) {
		super(parentShell, model, dialogMode);
	}

	@Override
	protected Control createContents(Composite parent) {
		// The base contents are built first, so the title and message below are applied to a
		// dialog that already exists.
		final Control contents = super.createContents(parent);
		super.setTitle("Редактирование роли",
				"Добавление роли");
		super.setMessage("Редактировать роль", "Добавить роль",
				1);
		return contents;
	}

	@Override
	protected EditorComposite<Role> getEditPanel(final Composite parent,
			final Role model) {
		EditorComposite<Role> composite = new RoleEditPanel(parent, 0, model);
		// The panel is linked back to this dialog and initialized before the base dialog receives
		// it.
		composite.setParentDialog(this);
		composite.initialize();
		return composite;
	}
}
