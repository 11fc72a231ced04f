/*
 * Labels Role rows in a table: columns 0 and 1 show the role code and name, and column 2 shows a
 * check or uncheck image for the command last passed to setCommand.
 */
package ru.selnedor.artixadmin.provider.action;

import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

import ru.selnedor.cashadmin.dao.SessionManager;
import ru.selnedor.cashadmin.domain.Command;
import ru.selnedor.cashadmin.domain.Role;
import ru.selnedor.cashadmin.domain.Rolecommand;
import ru.selnedor.cashadmin.domain.utils.RefreshUtil;

import su.obvaza.yuki.images.ObvazaAdminImages;

public class CommandRoleLabelProvider extends LabelProvider implements ITableLabelProvider {

	/**
	 * Set before the table renders, since column 2 compares each role's rolecommands against it.
	 */
	private Command command;

	public Command getCommand() {
		return command;
	}

	public void setCommand(Command command) {
		this.command = command;
	}

	// Column 2 shows whether the role has the command allowed
	public Image getColumnImage(Object element, int columnIndex) {
		switch (columnIndex) {
			case 2:
				// The session is opened so the role's rolecommands can be reloaded, and it is
				// closed on both the check and uncheck return paths.
				SessionManager.openSession(Role.class);
				Role role = RefreshUtil.refresh((Role)element); 
				// Only a rolecommand for this command whose rule is true gives a check; a matching
				// one with rule false keeps the scan going and ends in uncheck.
				for (Rolecommand rolecommand : role.getRolecommands()) 
					if (rolecommand.getCommand() != null && rolecommand.getCommand().equals(command)) 
						if (rolecommand.getRule()) {
							SessionManager.closeSession(Role.class);
							return ObvazaAdminImages.getDefault().getImage("check");
						}
				SessionManager.closeSession(Role.class);
				return ObvazaAdminImages.getDefault().getImage("uncheck");
		}
		return null;
	}

	public String getColumnText(Object element, int columnIndex) {
		Role obj = (Role)element;
		switch (columnIndex) {
			case 0:
				return String.valueOf(obj.getRolecode());
			case 1:
				return obj.getRolename();
		}
		return null;
	}

}
