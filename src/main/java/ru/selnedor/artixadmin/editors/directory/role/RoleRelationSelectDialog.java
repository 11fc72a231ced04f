/*
 * Role picker that links the chosen role to an existing relation's primary role. It opens the
 * inherited role selection over a fresh Role from the class resolver. On OK it builds a new
 * Rolerelation from the given model's primary role and the selected role, adds it through the
 * Rolerelation directory model, and then continues with the normal OK handling.
 */
package ru.selnedor.artixadmin.editors.directory.role;

import org.eclipse.swt.widgets.Shell;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import ru.selnedor.cashadmin.LibActivator;
import ru.selnedor.cashadmin.domain.Role;
import ru.selnedor.cashadmin.domain.Rolerelation;
import ru.selnedor.cashadmin.excep.ExecuteQueryException;

import su.obvaza.cashserver.security.SecurityKey;
import su.obvaza.yuki.editors.DirectorySelectDialogState;
import su.obvaza.yuki.model.DuplicateValueException;
import su.obvaza.yuki.model.ModelActivator;
import su.obvaza.yuki.model.directory.DirectoryEditModel;

@SecurityKey(title="Выбор связи роли")
public class RoleRelationSelectDialog extends RoleSelectDialog {
	private static final Logger log = LoggerFactory.getLogger(RoleRelationSelectDialog.class);
	/**
	 * Only its primary role is read, in okPressed; the relation itself is not changed.
	 */
	private final Rolerelation model;

	public RoleRelationSelectDialog(Shell parentShell, Rolerelation model, DirectorySelectDialogState selectDialogState) {
		super(parentShell, (Role) LibActivator.getDefault().getActualClassResolver().getInstance(Role.class), selectDialogState);
		this.model = model;
	}
	
	@Override
	protected void okPressed() {
		DirectoryEditModel<Rolerelation> directoryModel = ModelActivator.getDefault().getModelProvider().getDirectoryModel(Rolerelation.class);
		try {
			// A new instance is built on each OK press instead of editing model, so the passed
			// relation stays as it was.
			Rolerelation rolerelation = (Rolerelation) LibActivator.getDefault().getActualClassResolver().getInstance(Rolerelation.class);
			rolerelation.setPrimaryrole(model.getPrimaryrole());
			// The role picked in this dialog becomes the secondary side of the link.
			rolerelation.setSecondaryrole((Role) getModel());
			rolerelation.setRule(false);
			directoryModel.doAdd(rolerelation);
		} catch (DuplicateValueException e) {
			log.error(e.getMessage(), e);
		} catch (ExecuteQueryException e) {
			log.error(e.getMessage(), e);
		}
		super.okPressed();
	}
}
