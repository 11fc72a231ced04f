/*
 * Login dialog that asks for a name and password and checks them with UserConnecting.auth when OK
 * is pressed. It closes only when auth returns a user, which the caller then reads through
 * getWebUser. On failure it stays open, shows an error and selects the password for retyping. The
 * cashserver flag changes only the title text.
 */
package ru.selnedor.artixadmin.editors.connect;

import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

import su.obvaza.cashserver.core.cashregistry.domain.WebUser;

/**
 * Диалог входа пользователя при подключении к кассе или кассовому серверу.
 */
public class UserConnectDialog extends TitleAreaDialog {

	/**
	 * Affects only the title. Whether the login goes to the cash server is decided inside
	 * UserConnecting.auth from ObvazaAdminContextHolder, not from this flag.
	 */
	private final boolean cashserver;
	private Text nameText;
	private Text passwordText;
	private WebUser webUser;

	public UserConnectDialog(boolean cashserver) {
		// Uses the active shell of the current display, so the dialog must be built on the UI
		// thread.
		super(Display.getCurrent().getActiveShell());
		this.cashserver = cashserver;
	}

	@Override
	protected void configureShell(Shell newShell) {
		super.configureShell(newShell);
		newShell.setText("Вход");
	}

	@Override
	protected Control createContents(Composite parent) {
		Control contents = super.createContents(parent);
		setTitle(cashserver ? "Вход на кассовый сервер" : "Вход на кассу");
		setMessage("Введите имя пользователя и пароль", IMessageProvider.INFORMATION);
		return contents;
	}

	@Override
	protected Control createDialogArea(Composite parent) {
		Composite area = (Composite) super.createDialogArea(parent);
		Composite container = new Composite(area, SWT.NONE);
		GridLayoutFactory.swtDefaults().numColumns(2).applyTo(container);
		GridDataFactory.fillDefaults().grab(true, true).applyTo(container);

		new Label(container, SWT.NONE).setText("Пользователь:");
		nameText = new Text(container, SWT.BORDER);
		GridDataFactory.fillDefaults().grab(true, false).hint(200, SWT.DEFAULT).applyTo(nameText);
		new Label(container, SWT.NONE).setText("Пароль:");
		passwordText = new Text(container, SWT.BORDER | SWT.PASSWORD);
		GridDataFactory.fillDefaults().grab(true, false).applyTo(passwordText);
		return area;
	}

	@Override
	protected void okPressed() {
		// The name is trimmed but the password is not. A blank name gets null from auth without
		// any server call. A cash-server login that throws is logged and also comes back as null.
		webUser = UserConnecting.auth(nameText.getText().trim(), passwordText.getText());
		if (webUser == null) {
			setErrorMessage("Неверное имя пользователя или пароль");
			// Focus returns to the password with all of it selected, so the next keystroke
			// replaces it.
			passwordText.setFocus();
			passwordText.selectAll();
			return;
		}
		super.okPressed();
	}

	/**
	 * Null unless the dialog was closed with OK. A cancel after failed attempts leaves it null.
	 */
	public WebUser getWebUser() {
		return webUser;
	}
}
