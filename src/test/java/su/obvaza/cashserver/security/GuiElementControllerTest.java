/*
 * Checks GuiElementController's rights for perspectives and for annotated fields of a form object.
 * Each controller reads a ManagedWebUserSource that holds one user under "test", with that id made
 * current. Each role the user gets holds exactly one SecurityPermission. The tests ask whether a
 * perspective is allowed and apply rights to Panel's buttons.
 */
package su.obvaza.cashserver.security;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.junit.jupiter.api.Test;

import su.obvaza.artixadmin.connection.ManagedWebUserSource;
import su.obvaza.artixadmin.connection.ObvazaAdminContextHolder;
import su.obvaza.cashserver.core.cashregistry.domain.SecurityObject;
import su.obvaza.cashserver.core.cashregistry.domain.SecurityPermission;
import su.obvaza.cashserver.core.cashregistry.domain.SecurityRole;
import su.obvaza.cashserver.core.cashregistry.domain.WebUser;

class GuiElementControllerTest {

	/**
	 * Target of applyRights: saveButton carries a SecurityKey with id "save", and deleteButton
	 * carries none.
	 */
	static class Panel {
		@SecurityKey(title = "Сохранить", id = "save")
		Button saveButton;
		Button deleteButton;
	}

	private static final String PERSPECTIVE = "ru.selnedor.artixadmin.perspectives.CountryPerspective";

	private GuiElementController controller(SecurityRole... roles) {
		WebUser user = new WebUser("operator", "x");
		user.setSecurityRoles(Arrays.asList(roles));
		ManagedWebUserSource source = new ManagedWebUserSource();
		source.put("test", user);
		ObvazaAdminContextHolder.setConnectionId("test");
		GuiElementController controller = new GuiElementController();
		controller.setWebUserSource(source);
		return controller;
	}

	/**
	 * Builds a role with one permission at the given level, on a SecurityObject named id whose
	 * parent object is named after Panel.
	 */
	private static SecurityRole role(String id, int level) {
		SecurityRole role = new SecurityRole("role");
		SecurityObject object = new SecurityObject(id);
		object.setParent(new SecurityObject(Panel.class.getName()));
		role.getPermissions().add(new SecurityPermission(object, level));
		return role;
	}

	@Test
	void perspectiveShownOnlyWhenGranted() {
		GuiElementController controller = controller(role(PERSPECTIVE, SecurityPermission.FULL));
		// With a role only on CountryPerspective, that perspective is allowed and VatPerspective
		// is not. A user with no roles at all is allowed VatPerspective.
		assertTrue(controller.hasRightsPerspective(PERSPECTIVE));
		assertFalse(controller.hasRightsPerspective("ru.selnedor.artixadmin.perspectives.VatPerspective"));
		assertTrue(controller().hasRightsPerspective("ru.selnedor.artixadmin.perspectives.VatPerspective"));
	}

	@Test
	void controlHiddenUnlessGranted() {
		Shell shell = new Shell(Display.getDefault());
		try {
			Panel panel = new Panel();
			panel.saveButton = new Button(shell, SWT.PUSH);
			panel.deleteButton = new Button(shell, SWT.PUSH);
			// The permission's object id is Panel's class name plus the SecurityKey id, that is,
			// the name ending in ".save".
			controller(role(Panel.class.getName() + ".save", SecurityPermission.FULL)).applyRights(Panel.class, panel);
			assertTrue(panel.saveButton.getVisible() && panel.saveButton.getEnabled());
			// deleteButton has neither a SecurityKey nor a permission, and ends up hidden.
			assertFalse(panel.deleteButton.getVisible());
			// Rights are applied again to the same panel, now at VISIBLE level, and the save
			// button becomes disabled.
			controller(role(Panel.class.getName() + ".save", SecurityPermission.VISIBLE)).applyRights(Panel.class, panel);
			assertFalse(panel.saveButton.getEnabled());
		} finally {
			shell.dispose();
		}
	}
}
