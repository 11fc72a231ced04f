/*
 * Edits a Connect in a title-area dialog. Name, host and MySQL port, login and password are always
 * shown. For a cash server the form adds the version, HTTP and RCP ports, a DB prefix, a separate
 * MySQL server group and a bonus server group. Fields are filled from the connect when the dialog
 * area is built. The connect is changed only in okPressed and only after validation passes, so
 * Cancel leaves it as it was. The cashServer flag set in the constructor decides both which
 * widgets are created and which setters okPressed calls.
 */
package ru.selnedor.artixadmin.editors.connect;

import org.apache.commons.lang.StringUtils;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ComboViewer;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

import ru.selnedor.cashadmin.domain.CSVersion;
import ru.selnedor.cashadmin.domain.Connect;

/**
 * Добавление и изменение соединения с кассой или кассовым сервером.
 * Значения переносятся в соединение только по OK.
 */
public class ConnectEditDialog extends TitleAreaDialog {

	/**
	 * Edited in place: getConnect returns this same instance, with the new values after OK.
	 */
	private final Connect connect;
	/**
	 * When false, the fields from csVersionViewer to accTerminalIdText are never created and stay
	 * null. Any code touching them must check this flag first, as okPressed does.
	 */
	private final boolean cashServer;

	private Text nameText;
	private Text addressText;
	private Text portText;
	private Text loginText;
	private Text passwordText;
	// кассовый сервер
	private ComboViewer csVersionViewer;
	private Text httpPortText;
	private Text rcpPortText;
	private Text prefixText;
	private Text mysqlHostText;
	private Text mysqlLoginText;
	private Text mysqlPasswordText;
	private Button bonusButton;
	private Text accAddressText;
	private Text accAdminPortText;
	private Text accLogicPortText;
	private Text accTerminalIdText;

	public ConnectEditDialog(Connect connect, boolean cashServer) {
		// The parent is the active shell of Display.getCurrent(), so the dialog has to be
		// constructed on the UI thread.
		super(Display.getCurrent().getActiveShell());
		this.connect = connect;
		this.cashServer = cashServer;
	}

	public Connect getConnect() {
		return connect;
	}

	@Override
	protected void configureShell(Shell newShell) {
		super.configureShell(newShell);
		newShell.setText("Соединение");
	}

	@Override
	protected Control createContents(Composite parent) {
		Control contents = super.createContents(parent);
		// The title and message are set after super.createContents because the title area exists
		// only then.
		setTitle(cashServer ? "Соединение с кассовым сервером" : "Соединение с кассой");
		setMessage("Укажите параметры соединения", IMessageProvider.INFORMATION);
		return contents;
	}

	/**
	 * Adds a label and a bordered text as two cells. In a two-column grid, each call therefore
	 * fills exactly one row. A null value is shown as an empty string.
	 */
	private Text text(Composite parent, String label, String value, int style) {
		new Label(parent, SWT.NONE).setText(label);
		Text text = new Text(parent, SWT.BORDER | style);
		text.setText(StringUtils.defaultString(value));
		GridDataFactory.fillDefaults().grab(true, false).hint(220, SWT.DEFAULT).applyTo(text);
		return text;
	}

	/**
	 * The group spans both columns of its parent and has its own two-column grid, so text() and
	 * check() work inside it the same way as at top level.
	 */
	private Composite group(Composite parent, String title) {
		Group group = new Group(parent, SWT.NONE);
		group.setText(title);
		GridLayoutFactory.swtDefaults().numColumns(2).applyTo(group);
		GridDataFactory.fillDefaults().grab(true, false).span(2, 1).applyTo(group);
		return group;
	}

	/**
	 * The check box spans both columns, taking a whole row by itself.
	 */
	private Button check(Composite parent, String label, boolean value) {
		Button button = new Button(parent, SWT.CHECK);
		button.setText(label);
		button.setSelection(value);
		GridDataFactory.fillDefaults().span(2, 1).applyTo(button);
		return button;
	}

	@Override
	protected Control createDialogArea(Composite parent) {
		Composite area = (Composite) super.createDialogArea(parent);
		Composite c = new Composite(area, SWT.NONE);
		GridLayoutFactory.swtDefaults().numColumns(2).applyTo(c);
		GridDataFactory.fillDefaults().grab(true, true).applyTo(c);

		nameText = text(c, "Название:", connect.getName(), SWT.NONE);
		addressText = text(c, "Хост:", connect.getAddress(), SWT.NONE);
		// An empty or null port is shown as 3306. That value is written to the connect on OK
		// unless the user changes it.
		portText = text(c, "Порт MySQL:", StringUtils.defaultIfEmpty(connect.getPort(), "3306"), SWT.NONE);
		loginText = text(c, "Пользователь MySQL:", connect.getLogin(), SWT.NONE);
		passwordText = text(c, "Пароль MySQL:", connect.getPassword(), SWT.PASSWORD);
		// For a cash register the form ends here, and every cash-server field stays null.
		if (!cashServer) {
			return area;
		}
		new Label(c, SWT.NONE).setText("Версия КС:");
		csVersionViewer = new ComboViewer(c, SWT.READ_ONLY);
		csVersionViewer.setContentProvider(ArrayContentProvider.getInstance());
		csVersionViewer.setLabelProvider(new LabelProvider());
		csVersionViewer.setInput(CSVersion.values());
		// With no stored version the combo starts unselected, and okPressed refuses to close until
		// one is chosen.
		if (connect.getCsVersion() != null) {
			csVersionViewer.setSelection(new StructuredSelection(connect.getCsVersion()));
		}
		GridDataFactory.fillDefaults().grab(true, false).applyTo(csVersionViewer.getControl());
		httpPortText = text(c, "Порт HTTP (REST):", connect.getHttpPort(), SWT.NONE);
		rcpPortText = text(c, "Порт RCP:", connect.getRcpPort(), SWT.NONE);
		prefixText = text(c, "Префикс БД:", connect.getPrefix(), SWT.NONE);

		// базы на отдельном сервере MySQL, если задан его хост
		Composite mysql = group(c, "Отдельный сервер MySQL");
		mysqlHostText = text(mysql, "Хост MySQL:", connect.getMysqlServerHost(), SWT.NONE);
		mysqlLoginText = text(mysql, "Пользователь:", connect.getMysqlServerLogin(), SWT.NONE);
		mysqlPasswordText = text(mysql, "Пароль:", connect.getMysqlServerPassword(), SWT.PASSWORD);

		Composite bonus = group(c, "Бонусный сервер");
		bonusButton = check(bonus, "Подключаться к бонусному серверу", connect.isBonusServerConnect());
		accAddressText = text(bonus, "Хост:", connect.getAccAddress(), SWT.NONE);
		accAdminPortText = text(bonus, "Порт администрирования:", connect.getAccAdminPort(), SWT.NONE);
		accLogicPortText = text(bonus, "Порт логики:", connect.getAccLogicPort(), SWT.NONE);
		accTerminalIdText = text(bonus, "Идентификатор терминала:", connect.getAccTerminalId(), SWT.NONE);

		// Checking or unchecking the bonus box enables or disables the four bonus fields.
		// updateEnabled is also called once so that the initial state matches the stored flag.
		SelectionAdapter enabler = new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				updateEnabled();
			}
		};
		bonusButton.addSelectionListener(enabler);
		updateEnabled();
		return area;
	}

	private void updateEnabled() {
		// Disabled fields keep their text, and okPressed still copies it into the connect.
		for (Text t : new Text[] { accAddressText, accAdminPortText, accLogicPortText, accTerminalIdText }) {
			t.setEnabled(bonusButton.getSelection());
		}
	}

	@Override
	protected void okPressed() {
		// On failed validation the error appears in the title area, the dialog stays open and
		// nothing is written to the connect.
		if (StringUtils.isBlank(nameText.getText()) || StringUtils.isBlank(addressText.getText())) {
			setErrorMessage("Укажите название и хост");
			return;
		}
		// For example, a cash server with a version chosen but a blank HTTP port is rejected. The
		// RCP port and prefix may stay empty.
		if (cashServer && (csVersionViewer.getSelection().isEmpty() || StringUtils.isBlank(httpPortText.getText()))) {
			setErrorMessage("Укажите версию КС и порт HTTP");
			return;
		}
		// Names, hosts and ports are trimmed. Logins and passwords are stored exactly as typed, so
		// spaces in them are kept.
		connect.setCashServerConnect(cashServer);
		connect.setName(nameText.getText().trim());
		connect.setAddress(addressText.getText().trim());
		connect.setPort(portText.getText().trim());
		connect.setLogin(loginText.getText());
		connect.setPassword(passwordText.getText());
		// For a cash register, the connect's cash-server properties are left untouched.
		if (cashServer) {
			connect.setCsVersion((CSVersion) ((IStructuredSelection) csVersionViewer.getSelection()).getFirstElement());
			connect.setHttpPort(httpPortText.getText().trim());
			connect.setRcpPort(rcpPortText.getText().trim());
			connect.setPrefix(prefixText.getText().trim());
			connect.setMysqlServerHost(mysqlHostText.getText().trim());
			connect.setMysqlServerLogin(mysqlLoginText.getText());
			connect.setMysqlServerPassword(mysqlPasswordText.getText());
			connect.setBonusServerConnect(bonusButton.getSelection());
			connect.setAccAddress(accAddressText.getText().trim());
			connect.setAccAdminPort(accAdminPortText.getText().trim());
			connect.setAccLogicPort(accLogicPortText.getText().trim());
			connect.setAccTerminalId(accTerminalIdText.getText().trim());
		}
		// The dialog closes with OK only after every value has been copied.
		super.okPressed();
	}
}
