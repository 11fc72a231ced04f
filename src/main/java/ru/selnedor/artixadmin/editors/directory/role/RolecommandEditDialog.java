/*
 * Create or edit dialog for a Rolecommand, which joins a command, a role and a document type. It
 * supplies a RolecommandEditPanel and edit and add titles. Its customValidate hook queries the
 * directory model with a probe record copied from the three key fields and shows an error message
 * when the combination is already taken.
 */
package ru.selnedor.artixadmin.editors.directory.role;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

import ru.selnedor.cashadmin.LibActivator;
import ru.selnedor.cashadmin.domain.Rolecommand;

import su.obvaza.yuki.editors.DialogMode;
import su.obvaza.yuki.editors.DirectoryEditDialog;
import su.obvaza.yuki.editors.EditorComposite;
import su.obvaza.yuki.model.directory.DirectoryEditModel;

public class RolecommandEditDialog extends DirectoryEditDialog<Rolecommand> {
	/**
	 * Holds the panel made by the most recent getEditPanel call.
	 */
	private EditorComposite<Rolecommand> composite;
	
	public RolecommandEditDialog(Shell parentShell, Rolecommand model, DialogMode dialogMode) {
		super(parentShell, model, dialogMode);
	}

	@Override
	protected Control createContents(Composite parent) {
		final Control contents = super.createContents(parent);
		super.setTitle("Редактирование команды роли",
				"Добавление команды роли");
		super.setMessage("Редактировать команду роли", "Добавить команду роли",
				1);
		return contents;
	}

	@Override
	protected EditorComposite<Rolecommand> getEditPanel(Composite parent, Rolecommand model) {
		composite = new RolecommandEditPanel(parent, 0, model);
		composite.setParentDialog(this);
		composite.initialize();
		return composite;
	}

	@Override
	protected boolean customValidate(Rolecommand domain, DirectoryEditModel<Rolecommand> directoryModel) {
		// the command/role/document type combination must be unique, apart from the edited record itself
		Rolecommand state = (Rolecommand) LibActivator.getDefault().getActualClassResolver().getInstance(Rolecommand.class);
		// Only these three fields are copied into the probe, so matches are looked up by them
		// alone.
		state.setCommand(domain.getCommand());
		state.setRole(domain.getRole());
		state.setDocumenttype(domain.getDocumenttype());
		// Number of stored records whose command, role and document type match the probe.
		long itemcount = directoryModel.getItemCount(state);
		boolean valid = itemcount==0l;
		// Zero matches is valid. One match is valid only when it equals the record being edited,
		// so an edit that keeps its own combination passes while adding an existing combination
		// fails. Two or more matches always fail.
		if(itemcount==1l) {
			valid = domain.equals(directoryModel.getList(state).get(0));
		}
		if(!valid) {
			setErrorMessage("Более чем одна команда с одним и тем же типом документа.");
		}
		// Returning false after setErrorMessage leaves the reason visible in the dialog.
		return valid;
	}	
}
