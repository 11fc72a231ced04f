/*
 * Shows a connection chooser inside the startup splash shell and holds the splash until a
 * connection succeeds or the user exits. init builds the layout, the connection combo, the buttons
 * and a hidden progress bar, in that order. It wires the listeners, may connect at once from
 * system properties, and then runs its own event loop. The OK handler connects synchronously and
 * records the outcome in loginStatus, which the loop applies when the display is idle.
 * getBundleProgressMonitor gives a monitor that moves the same progress bar while bundles load.
 */
package su.obvaza.cashadmin.splashHandlers;

import java.util.List;

import org.apache.commons.beanutils.BeanUtils;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.nebula.jface.tablecomboviewer.TableComboViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.ProgressBar;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.splash.AbstractSplashHandler;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import ru.selnedor.artixadmin.action.connect.ConnectAction;
import ru.selnedor.artixadmin.editors.connect.ConnectDialog;
import ru.selnedor.artixadmin.editors.connect.EditConnectXmlFile;
import ru.selnedor.artixadmin.editors.connect.OptionalBundleStart;
import ru.selnedor.artixadmin.provider.connect.ConnectLabelProvider;
import ru.selnedor.cashadmin.domain.Connect;

import su.obvaza.artixadmin.connection.ObvazaAdminContextHolder;
import su.obvaza.yuki.images.ObvazaAdminImages;

public class InteractiveSplashHandler extends AbstractSplashHandler {

	private static final Logger log = LoggerFactory.getLogger(InteractiveSplashHandler.class);

	private Composite fCompositeConnect;
	private Composite buttonsComposite;
	private TableComboViewer connectionsViewer;
	private Button buttonEditConnect;
	private Button fButtonOK;
	private Button fButtonCancel;
	/**
	 * Only loginSuccess sets this, and it is the sole exit condition of doEventLoop.
	 */
	private boolean fAuthenticated;
	/**
	 * -1 means nothing pending, 1 a successful connect and 2 a failed one; loginSuccess and
	 * loginFailure reset it to -1 once handled.
	 */
	private int loginStatus = -1;

	/**
	 * Filled from the connections file on first refresh, replaced by the edit dialog's list, and
	 * saved back when the current flag moves.
	 */
	private List<Connect> connections;

	private Composite progressComposite;
	private ProgressBar progressBar;

	/**
	 * Holds the last non-null combo selection, so clearing the combo keeps the previous
	 * connection.
	 */
	private Connect selected;

	public InteractiveSplashHandler() {
		this.fCompositeConnect = null;
		this.fButtonOK = null;
		this.fButtonCancel = null;
		this.fAuthenticated = false;
	}

	@Override
	public void init(Shell splash) {
		// The steps must run in this order: createUI needs the splash layout, and the listeners
		// need the buttons that createUI makes.
		super.init(splash);
		configureUISplash();
		createUI();
		createUIListeners();
		splash.layout(true);
		
		// In silent mode the connection at the index from another property, default 0, is tried
		// with no click; on failure loginStatus stays -1 and the form remains open.
		final boolean silentSelect = Boolean.getBoolean("yuki.silent_select");
		if(silentSelect){
			toggelCheckProgress(true);
			final int selectedIndex = Integer.getInteger("yuki.silent_select_value", 0);
			log.info("silent select connection, index={}", selectedIndex);
			boolean succefull = connect(connections.get(selectedIndex));
			if (succefull) {
				log.info("silent connection succefull");
				loginStatus = 1;
			}
		}
		// Blocks init until a login succeeds; a silent success is applied on the loop's first idle
		// pass.
		doEventLoop();
	}

	/**
	 * The bar jumps to 70 at beginTask, and each subTask adds 14 while the value is below 100,
	 * giving 70, 84, 98 and one more step. Updates go through syncExec because SWT widgets may
	 * only be changed on the display thread.
	 */
	public IProgressMonitor getBundleProgressMonitor() {
		return new NullProgressMonitor() {
			@Override
			public void beginTask(String name, int totalWork) {
				InteractiveSplashHandler.this.getSplash().getDisplay().syncExec(new Runnable() {
					@Override
					public void run() {
						if (progressBar != null) {
							progressBar.setSelection(70);
						}
					}
				});
			}

			@Override
			public void subTask(String name) {
				InteractiveSplashHandler.this.getSplash().getDisplay().syncExec(new Runnable() {
					@Override
					public void run() {
						if (progressBar != null && progressBar.getSelection() < 100) {
							progressBar.setSelection(progressBar.getSelection() + 14);
						}
					}
				});
			}
		};
	}

	/**
	 * Pending status is checked only when readAndDispatch finds no event, so a status set inside
	 * the OK handler is applied on the next idle pass before sleeping.
	 */
	private void doEventLoop() {
		Shell splash = getSplash();
		while (!fAuthenticated) {
			if (!splash.getDisplay().readAndDispatch()) {
				if (loginStatus == 1)
					loginSuccess();
				else if (loginStatus == 2)
					loginFailure();

				splash.getDisplay().sleep();
			}
		}
	}

	private void loginSuccess() {
		// Hiding the form and ending the loop lets startup go on past the splash handler.
		this.fCompositeConnect.setVisible(false);
		this.fAuthenticated = true;
		this.loginStatus = -1;
	}

	private void loginFailure() {
		// Hides and resets the progress bar and leaves the form open for another try.
		toggelCheckProgress(false);
		this.loginStatus = -1;
	}

	private void createUIListeners() {
		createUIListenersButtonOK();
		createUIListenersButtonCancel();
	}

	private void createUIListenersButtonCancel() {
		this.fButtonCancel.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				handleButtonCancelWidgetSelected();
			}
		});
	}

	private void handleButtonCancelWidgetSelected() {
		// Closes the display and ends the JVM with status 0, so startup goes no further.
		getSplash().getDisplay().close();
		System.exit(0);
	}

	private void createUIListenersButtonOK() {
		this.fButtonOK.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				handleButtonOKWidgetSelected();
			}
		});
	}

	/**
	 * Works on a copy of the selected connection so that a typed address does not alter the listed
	 * entry. For example, with "Shop" selected and "host2" typed, only the copy's address becomes
	 * host2.
	 */
	private void handleButtonOKWidgetSelected() {
		toggelCheckProgress(true);

		final Connect connect = getClone(selected);

		final String inputText = connectionsViewer.getTableCombo().getText().trim();
		if (!connect.getName().equals(inputText)) {
			log.debug("user input text:{} not equals selected connection name:{}. Use input text as address.",
					inputText, connect.getName());
			connect.setAddress(inputText);
		}

		final boolean succefull = connect(connect);

		// The copy's current flag mirrors the original, so the file is rewritten only when a
		// different connection than the stored current one succeeds. The flag is then set on the
		// original list entry.
		if (succefull && !connect.isCurrent()) {
			for (final Connect conn : connections) {
				conn.setCurrent(false);
			}
			selected.setCurrent(true);
			EditConnectXmlFile.saveConnections(connections);
		}

		// The connection attempt has already finished at this point; the loop reads this status
		// after the click event returns.
		loginStatus = succefull ? 1 : 2;
	}

	private boolean connect(final Connect connect) {
		// The cash-server flag and the optional bundles are set before ConnectAction runs, which
		// then reports on the shared progress bar.
		ObvazaAdminContextHolder.setCashserver(connect.isCashServerConnect());
		OptionalBundleStart.startBundles(connect.isCashServerConnect(), connect.getCsVersion());

		final ConnectAction action = new ConnectAction(connect, connect.isCashServerConnect(), progressBar);
		final boolean succefull = action.run();
		return succefull;
	}

	/**
	 * If cloning fails the original object is returned, so a later setAddress would change the
	 * entry in the list itself.
	 */
	private Connect getClone(final Connect selected) {
		try {
			return (Connect) BeanUtils.cloneBean(selected);
		} catch (Exception e) {
			log.error("Couldn't clone. Use base connect.", e);
			return selected;
		}
	}

	private void createUI() {
		createUIComposite();
		createUITextUserName();
		createUICompositeButton();
		createUIButtonOK();
		createUIButtonCancel();
		createProgressInfo();
	}

	private void createProgressInfo() {
		// Spans both columns of the main grid and stays hidden until a connection attempt starts.
		progressBar = new ProgressBar(progressComposite, SWT.HORIZONTAL);
		progressBar.setMaximum(100);
		progressBar.setVisible(false);
		GridDataFactory.fillDefaults().span(2, 1).grab(true, true).applyTo(progressBar);
	}

	private void toggelCheckProgress(final boolean state) {
		// true shows the bar at 1, and false hides it and resets it to 0. The relayout applies the
		// change in visibility.
		progressBar.setVisible(state);
		progressBar.setSelection(state ? 1 : 0);
		progressComposite.layout();
	}

	private void createUICompositeButton() {
		this.buttonsComposite = new Composite(this.fCompositeConnect, SWT.NONE);
		GridLayoutFactory.swtDefaults().margins(0, 0).equalWidth(true).numColumns(2).applyTo(this.buttonsComposite);
		GridDataFactory.fillDefaults().span(2, 1).grab(true, true).applyTo(this.buttonsComposite);
	}

	private void createUIButtonCancel() {
		this.fButtonCancel = new Button(this.buttonsComposite, SWT.PUSH);
		this.fButtonCancel.setText("Выход");
		GridDataFactory.fillDefaults().grab(true, true).applyTo(this.fButtonCancel);
	}

	private void createUIButtonOK() {
		this.fButtonOK = new Button(this.buttonsComposite, SWT.PUSH);
		this.fButtonOK.setText("Подключиться");
		this.fButtonOK.setFocus();
		// Depends on createUITextUserName having already loaded connections; with an empty list
		// nothing can be connected.
		this.fButtonOK.setEnabled(!connections.isEmpty());
		GridDataFactory.fillDefaults().grab(true, true).applyTo(this.fButtonOK);
	}

	private List<Connect> getConnections() {
		final List<Connect> allConnections = EditConnectXmlFile.readAllConnections();
		return allConnections;
	}

	/**
	 * The list is reloaded from the file only when it is null or empty. The selection goes, in
	 * order, to selectElement, then the previous selection if it is still present, then the first
	 * connection marked current, then the first entry.
	 */
	private void refrashComboConnections(final Connect selectElement) {
		if ((connections == null) || (connections.isEmpty())) {
			connections = getConnections();
		}
		Connect lastConnectSelection = null;
		if (!connectionsViewer.getSelection().isEmpty()) {
			lastConnectSelection = (Connect) ((IStructuredSelection) connectionsViewer.getSelection()).getFirstElement();
		}

		connectionsViewer.setInput(connections);
		if (!connections.isEmpty()) {
			if ((selectElement != null) && (connections.contains(selectElement))) {
				connectionsViewer.setSelection(new StructuredSelection(selectElement));
			} else if ((lastConnectSelection != null) && (connections.contains(lastConnectSelection))) {
				connectionsViewer.setSelection(new StructuredSelection(lastConnectSelection));
			} else {
				boolean selected = false;
				for (final Connect connect : connections) {
					if (connect.isCurrent()) {
						// Выбираем первое подключение с указанием current
						connectionsViewer.setSelection(new StructuredSelection(connect));
						selected = true;
						break;
					}
				}
				if (!selected) {
					// Выбираем первое подключение
					connectionsViewer.setSelection(new StructuredSelection(connections.get(0)));
				}
			}

			// fButtonOK is null on the first refresh, because the buttons are created after the
			// combo.
			if (fButtonOK != null) {
				fButtonOK.setEnabled(true);
			}
		} else if (fButtonOK != null) {
			fButtonOK.setEnabled(false);
		}
	}

	private void createUITextUserName() {

		this.connectionsViewer = new TableComboViewer(this.fCompositeConnect, SWT.BORDER);
		this.connectionsViewer.setContentProvider(new ArrayContentProvider());
		this.connectionsViewer.setLabelProvider(new ConnectLabelProvider());
		this.connectionsViewer.addSelectionChangedListener(new ISelectionChangedListener() {
			@Override
			public void selectionChanged(final SelectionChangedEvent event) {
				final Object first = ((IStructuredSelection) event.getSelection()).getFirstElement();
				if (first != null) {
					selected = (Connect) first;
				}
			}
		});
		GridDataFactory.fillDefaults().grab(true, true).applyTo(this.connectionsViewer.getTableCombo());
		refrashComboConnections(null);

		// A system property can disable editing. The dialog always gets a fresh list from the
		// file, and either dialog result adopts its list, but only OK reselects the dialog's
		// chosen connection.
		final boolean isDisabledEditConnect = Boolean.getBoolean("yuki.button_edit_connect.disabled");
		buttonEditConnect = new Button(fCompositeConnect, SWT.PUSH);
		buttonEditConnect.setToolTipText("Редактировать подключения");
		buttonEditConnect.setFont(JFaceResources.getDialogFont());
		buttonEditConnect.setEnabled(!isDisabledEditConnect);
		buttonEditConnect.setImage(ObvazaAdminImages.getDefault().getImageDescriptor("plane/16x16/edit").createImage());
		buttonEditConnect.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(final SelectionEvent e) {

				final ConnectDialog connectDialog = new ConnectDialog(getConnections());
				if (connectDialog.open() == Dialog.OK) {
					connections = connectDialog.getConnections();
					refrashComboConnections(connectDialog.getConnect());
				} else {
					connections = connectDialog.getConnections();
					refrashComboConnections(null);
				}

			}
		});
		GridDataFactory.fillDefaults().grab(false, true).applyTo(buttonEditConnect);
	}

	private void createUIComposite() {
		// A two-column grid: a row spanning both columns takes the vertical slack above, then a
		// filler cell and the bordered connect form side by side, then the progress row across
		// both columns.
		final Composite main = new Composite(getSplash(), SWT.NONE);
		GridLayoutFactory.swtDefaults().spacing(0, 0).margins(5, 0).equalWidth(true).numColumns(2).applyTo(main);
		GridDataFactory.fillDefaults().grab(true, true).applyTo(main);

		final Composite temp = new Composite(main, SWT.NONE);
		GridLayoutFactory.swtDefaults().applyTo(temp);
		GridDataFactory.fillDefaults().span(2, 1).grab(true, true).applyTo(temp);

		final Composite temp1 = new Composite(main, SWT.NONE);
		GridLayoutFactory.swtDefaults().applyTo(temp1);
		GridDataFactory.fillDefaults().grab(true, false).applyTo(temp1);

		this.fCompositeConnect = new Composite(main, SWT.BORDER);
		GridLayoutFactory.swtDefaults().numColumns(2).applyTo(this.fCompositeConnect);
		GridDataFactory.fillDefaults().grab(true, false).applyTo(this.fCompositeConnect);

		progressComposite = new Composite(main, SWT.NONE);
		GridLayoutFactory.swtDefaults().margins(5, 0).applyTo(progressComposite);
		GridDataFactory.fillDefaults().span(2, 1).grab(true, false).applyTo(progressComposite);

	}

	private void configureUISplash() {
		// FillLayout makes the main composite fill the splash. INHERIT_DEFAULT makes child
		// controls draw with the splash shell's background.
		final FillLayout layout = new FillLayout();
		getSplash().setLayout(layout);
		getSplash().setBackgroundMode(SWT.INHERIT_DEFAULT);
	}
}
