/*
 * Checks whether a connection profile can reach its servers and records the outcome in a flag that
 * callers read through isSuccefull after run. A database profile is probed over JDBC against two
 * schemas with a version query. A cash-server profile older than VERSION2_3 gets a plain database
 * probe. A newer one is probed through the REST system-info call, plus a database probe when its
 * database sits on a separate host. The profile comes either from a table viewer's selection or
 * from the constructor, a wait cursor is shown during the check, and any exception ends in an
 * error dialog.
 */
package ru.selnedor.artixadmin.action.connect;

import java.beans.PropertyVetoException;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import javax.sql.DataSource;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Cursor;
import org.eclipse.swt.widgets.Display;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.ui.ModelMap;

import ru.selnedor.artixadmin.ObvazaAdminActivator;
import ru.selnedor.artixadmin.view.connect.ConnectTableViewer;
import ru.selnedor.cashadmin.domain.BuildNumber;
import ru.selnedor.cashadmin.domain.CSVersion;
import ru.selnedor.cashadmin.domain.Connect;

import su.obvaza.artixadmin.connection.manager.DataSourceFactory;
import su.obvaza.cashserver.rest.client.IClientGetter;
import su.obvaza.cashserver.rest.client.RestInvokerManager;
import su.obvaza.yuki.images.ObvazaAdminImages;

public class TestConnectAction extends Action {

	/**
	 * Set only by the viewer constructor; when non-null, run replaces connect with the viewer's
	 * current selection each time it is invoked.
	 */
	private ConnectTableViewer connectTableViewer = null;

	/**
	 * The profile under test; given directly by the second constructor, otherwise refreshed from
	 * connectTableViewer at the start of every run.
	 */
	private Connect connect = null;

	/**
	 * When true, each successful probe opens an information dialog with the reported versions;
	 * when false, the cash-server probe runs the REST compatibility check instead.
	 */
	private final boolean showResultMessage;

	/**
	 * Outcome read through isSuccefull; probes set it true on a positive reply, and the REST
	 * compatibility check can set it back to false.
	 */
	private boolean succefull;

	private final static Logger log = LoggerFactory
			.getLogger(TestConnectAction.class);

	/**
	 * Viewer-driven variant with an icon; the profile is resolved later, in run, from the viewer's
	 * selection.
	 */
	public TestConnectAction(ConnectTableViewer connectTableViewer,
			boolean showResultMessage) {
		super("&Проверить соединение", ObvazaAdminImages.getDefault()
				.getImageDescriptor("plane/16x16/connect_test"));
		// начальные параметры
		this.connectTableViewer = connectTableViewer;
		this.showResultMessage = showResultMessage;
		this.succefull = false;
	}

	/**
	 * Marks the given profile as cash-server or not, changing the passed object itself, and that
	 * flag picks the branch taken in run; targetConnect must be non-null.
	 */
	public TestConnectAction(Connect targetConnect, boolean showResultMessage,
			boolean cashServer) {
		super("&Проверить соединение");
		this.connect = targetConnect;
		this.connect.setCashServerConnect(cashServer);
		this.showResultMessage = showResultMessage;
		this.succefull = false;
	}

	/**
	 * False until some probe has succeeded.
	 */
	public boolean isSuccefull() {
		return succefull;
	}

	/**
	 * Пробует присоединиться к БД.
	 * 
	 * @param ip
	 *            IP-адрес
	 * @param port
	 *            порт
	 * @param user
	 *            пользователь
	 * @param password
	 *            пароль пользователя
	 * @param dbName
	 *            имя БД
	 * @throws SQLException
	 * @throws PropertyVetoException 
	 */
	private void testConnect(String ip, String port, String user,
			String password, String dbName) throws SQLException, PropertyVetoException {
		// The factory bean comes from the activator and builds a DataSource from credentials,
		// address, port and schema name; the cash-server branches pass an empty schema name.
		DataSourceFactory dataSourceFactory = ObvazaAdminActivator.getDefault().getBeanByClass(DataSourceFactory.class);
		DataSource dataSource = dataSourceFactory.makeDataSource(user,
				password, ip, port, dbName);
		// Uses the standard JDBC login timeout to bound how long getConnection below waits to log
		// in.
		dataSource.setLoginTimeout(2000);
		Connection connection = dataSource.getConnection();
		Statement statement = connection.createStatement();
		// A reachable server with valid credentials returns a row holding its version; an empty
		// result leaves succefull unchanged without an error, while connection or SQL failures
		// propagate to run.
		ResultSet resultSet = statement
				.executeQuery("SHOW VARIABLES LIKE 'VERSION'");
		if (resultSet.next()) {
			succefull = true;
			if (showResultMessage)
				MessageDialog.openInformation(Display.getCurrent()
						.getActiveShell(), "Соединение прошло успешно!",
						"Версия MySQL (" + resultSet.getString("value") + ")");
		}
		connection.close();
		resultSet.close();
		statement.close();
	}

	/**
	 * Пробует присоединиться к CashServer.
	 * 
	 * @param ip
	 *            ip
	 * @param port
	 *            порт
	 */
	private void testCSConnect(String ip, String port) {

		// переопределение дефолтовых адресов сервера
		RestInvokerManager restInvokerManager = ObvazaAdminActivator.getDefault()
				.getBeanByClass(RestInvokerManager.class,"restInvokerManager");
		// Points the shared REST invoker bean at the address under test, so the client obtained
		// next talks to this server.
		restInvokerManager.setDefault(ip, port);

		// попытка получить с сервера системную информацию для проверки
		// соединения
		IClientGetter clientGetter = ObvazaAdminActivator.getDefault()
				.getBeanByClass(IClientGetter.class);
		ModelMap map = clientGetter.getClient().getSystemEntity().getInfo();

		// A null or empty info map counts as failure without any message; exceptions from the REST
		// call propagate to run's error dialog.
		if (map != null && !map.isEmpty()) {
			succefull = true;
			if (showResultMessage)
				MessageDialog
						.openInformation(
								Display.getCurrent().getActiveShell(),
								"Соединение прошло успешно!",
								"Obvaza:CashServer\n" + "Версия : "
										+ map.get("version") + "\n"
										+ "Сборка : "
										+ map.get("buildNumber") + "\n"
										+ "Дата сборки : "
										+ map.get("buildDate"));
			else {
				//Проверка номера последнего билда.
				//Если билд стабильный,тогда идёт проверка на совместимость REST.
				BuildNumber buildNumber =BuildNumber.parse(map.get("buildNumber").toString());
				// Only in silent mode is the build number parsed. The check is skipped when the
				// system property yuki.force is "true" (Boolean.getBoolean reads system
				// properties), when the build has no number, or when its type is testing, so
				// success stands.
				if(!Boolean.getBoolean("yuki.force") &&
					buildNumber.getNumber()!=null && 
					buildNumber.getBuildType() !=BuildNumber.BuildType.testing){
					Object verson =  map.get("versionRest");
					if(verson!=null){
						// A non-numeric versionRest throws NumberFormatException into run's
						// handler; an unsupported version revokes success and shows a notice even
						// though showResultMessage is false.
						Integer rest = Integer.valueOf(verson.toString());
						if(!ObvazaAdminActivator.getDefault().isSupportRestVersion(rest)){
							succefull = false;
							MessageDialog
							.openInformation(
									Display.getCurrent().getActiveShell(),
									"Информация",
									"Ваша версия Yuki устарела! \n\n"
									+ "Для подключения к кассовому серверу, Вам необходимо загрузить и установить последнюю доступную версию.\n\n "
									+ "Версия сервера:" + rest+"\n\n "
									+ "Поддерживаемая версия:" + ObvazaAdminActivator.getDefault().getRestVersion());
						}
					}
				}
				
			}
		}
	}

	@Override
	public void run() {
		// Re-reading the selection on every run keeps the action in step with the viewer.
		if (connectTableViewer != null)
			connect = connectTableViewer.getSelectedConnect();

		// Display.getCurrent() is null off the UI thread, so run must be called on it; the
		// runnable still falls back to Display.getDefault().
		Display.getCurrent().syncExec(new Runnable() {
			@Override
			public void run() {
				try {
					Display display = Display.getCurrent();
					if (display == null)
						display = Display.getDefault();
					// Failures here, such as no active shell, are only logged and do not stop the
					// check.
					display.getActiveShell().setCursor(
							new Cursor(display, SWT.CURSOR_WAIT));
				} catch (Exception e) {
					log.error(e.getMessage());
				}
			}
		});

		try {
			String user = connect.getLogin();
			String password = connect.getPassword();

			// A database profile needs both the "dictionaries" and "documents" schemas to answer;
			// the second probe runs only if the first did not throw.
			if (!connect.isCashServerConnect()) {
				testConnect(connect.getAddress(), connect.getPort(), user,
						password, "dictionaries");
				testConnect(connect.getAddress(), connect.getPort(), user,
						password, "documents");
			} else {
				// Older cash servers are probed as a database on the profile port with no schema;
				// newer ones go through REST on the HTTP port.
				if (connect.getCsVersion().older(CSVersion.VERSION2_3))
					testConnect(connect.getAddress(), connect.getPort(), user,
							password, "");
				else {
					testCSConnect(connect.getAddress(), connect.getHttpPort());
                    // In a split setup the separate database host is probed with its own login but
                    // the profile's port.
                    if (connect.isMysqlServerSplitConnect()){
                        testConnect(connect.getMysqlServerHost(), connect.getPort(), connect.getMysqlServerLogin(),
                                connect.getMysqlServerPassword(), "");
                    }
				}
			}
		} catch (Exception exception) {
			// Any probe failure, including REST or parsing errors, is logged with its stack trace
			// and shown to the user; succefull keeps whatever value it already had.
			log.error(exception.getMessage(), exception);
			IStatus status = new Status(IStatus.ERROR, "ObvazaAdmin_V4.4",
					IStatus.OK, "Ошибка подключения",
					exception);
			ErrorDialog.openError(Display.getCurrent().getActiveShell(),
					"Ошибка!", null, status);
		}

		// Runs after both success and failure because exceptions are caught above, so the arrow
		// cursor is always restored.
		Display.getCurrent().syncExec(new Runnable() {
			@Override
			public void run() {
				try {
					Display.getCurrent().getActiveShell().setCursor(
							new Cursor(Display.getCurrent(), SWT.CURSOR_ARROW));
				} catch (Exception e) {
					log.error(e.getMessage());
				}

			}
		});

	}
}
