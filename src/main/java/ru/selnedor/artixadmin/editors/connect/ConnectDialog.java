/*
 * Shows a caller-supplied list of Connect entries in a table, with a toolbar of add, edit, delete,
 * test, import and export actions. The constructor stores the list, and the table viewer uses that
 * same list object as its input rather than a copy. Each selection change in the table updates the
 * connect field, which getConnect returns. Selection changes also switch on or off the actions
 * that need a selected row. A double-click runs the edit action.
 */
package ru.selnedor.artixadmin.editors.connect;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.action.Separator;
import org.eclipse.jface.action.ToolBarManager;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.ToolBar;

import ru.selnedor.artixadmin.action.connect.AddCSConnectAction;
import ru.selnedor.artixadmin.action.connect.AddCashConnectAction;
import ru.selnedor.artixadmin.action.connect.DeleteConnectAction;
import ru.selnedor.artixadmin.action.connect.EditConnectAction;
import ru.selnedor.artixadmin.action.connect.ExportConnectAction;
import ru.selnedor.artixadmin.action.connect.ImportConnectAction;
import ru.selnedor.artixadmin.action.connect.TestConnectAction;
import ru.selnedor.artixadmin.provider.connect.ConnectLabelProvider;
import ru.selnedor.artixadmin.view.connect.ConnectTableViewer;
import ru.selnedor.cashadmin.domain.Connect;

public class ConnectDialog extends Dialog {
	/**
	 * The constructor replaces this with the caller's list, which becomes the table input and is
	 * what getConnections returns.
	 */
	private List<Connect> connections = new ArrayList<Connect>();
	/**
	 * Starts as a new Connect and is then set from getSelectedConnect on every selection change,
	 * so it follows the latest selection event.
	 */
	private Connect connect;
	/**
	 * Set to false in the constructor and reported by isConnected.
	 */
	private boolean connected;

	@Override
	protected void configureShell(Shell newShell) {
		super.configureShell(newShell);
		newShell.setText("\u041f\u043e\u0434\u043a\u043b\u044e\u0447\u0435\u043d\u0438\u0435");
	}

	@Override
	protected Control createDialogArea(Composite parent) {
		// Grid layouts are applied to parent and to each nested composite so that every level
		// grabs spare space, letting the table grow when the resizable shell is enlarged.
		GridLayoutFactory.swtDefaults().applyTo(parent);
		GridDataFactory.fillDefaults().grab(true, true).applyTo(parent);
		
		Composite mainComp = new Composite(parent, SWT.NONE);
		GridLayoutFactory.swtDefaults().numColumns(2).applyTo(mainComp);
		GridDataFactory.fillDefaults().grab(true, true).applyTo(mainComp);
		
		Composite connectComp = new Composite(mainComp, SWT.NONE);
		GridLayoutFactory.swtDefaults().applyTo(connectComp);
		GridDataFactory.fillDefaults().grab(true, true).applyTo(connectComp);
		
		Composite connectPanel = new Composite(connectComp, SWT.NONE);
		GridLayoutFactory.swtDefaults().applyTo(connectPanel);
		GridDataFactory.fillDefaults().grab(true, true).applyTo(connectPanel);
		
		Group group = new Group(connectPanel, SWT.SHADOW_ETCHED_IN);
		group.setText("\u0421\u043f\u0438\u0441\u043e\u043a \u0441\u043e\u0435\u0434\u0438\u043d\u0435\u043d\u0438\u0439");
		GridLayoutFactory.swtDefaults().applyTo(group);
		GridDataFactory.fillDefaults().grab(true, true).applyTo(group);
		
		// A ToolBarManager fills this toolbar further down. It grabs only horizontal space, so the
		// table below it takes the extra height.
		final ToolBar toolBar = new ToolBar(group, SWT.FLAT | SWT.RIGHT);
		GridDataFactory.fillDefaults().align(SWT.FILL, SWT.CENTER)
				.grab(true, false).applyTo(toolBar);

		final ConnectTableViewer tableViewer = new ConnectTableViewer(group, SWT.BORDER | SWT.FULL_SELECTION);
		// ArrayContentProvider treats the List as the row array, so each Connect becomes one row,
		// labelled by ConnectLabelProvider.
		tableViewer.setContentProvider(ArrayContentProvider.getInstance());
		tableViewer.setLabelProvider(new ConnectLabelProvider());
		tableViewer.setInput(connections);
		
		final AddCashConnectAction addCashConnectAction = new AddCashConnectAction(tableViewer);
		final AddCSConnectAction addCSConnectAction = new AddCSConnectAction(tableViewer);
		final EditConnectAction editConnectAction = new EditConnectAction(tableViewer);
		// Edit, delete and test start disabled because they act on a selected row, and the table
		// opens with no selection.
		editConnectAction.setEnabled(false);
		final DeleteConnectAction deleteConnectAction = new DeleteConnectAction(tableViewer);
		deleteConnectAction.setEnabled(false);
		final TestConnectAction testConnectAction = new TestConnectAction(tableViewer, true);
		testConnectAction.setEnabled(false);
		final ImportConnectAction importConnectAction = new ImportConnectAction(tableViewer);
		final ExportConnectAction exportConnectAction = new ExportConnectAction(tableViewer);
		
		tableViewer.addSelectionChangedListener(new ISelectionChangedListener() {
			
			@Override
			public void selectionChanged(SelectionChangedEvent event) {
				// One selection event drives both the stored connect and the enabled state. An
				// empty selection disables all three row actions.
				connect = tableViewer.getSelectedConnect();
				editConnectAction.setEnabled(!event.getSelection().isEmpty());
				deleteConnectAction.setEnabled(!event.getSelection().isEmpty());
				testConnectAction.setEnabled(!event.getSelection().isEmpty());
			}
		});
		
		tableViewer.addDoubleClickListener(new IDoubleClickListener() {

			@Override
			public void doubleClick(DoubleClickEvent event) {
				// Runs the edit action directly, not through its toolbar button.
				editConnectAction.run();
			}
		});		
		
		ToolBarManager toolBarManager = new ToolBarManager(toolBar);
		toolBarManager.add(addCashConnectAction);
		toolBarManager.add(addCSConnectAction);
		toolBarManager.add(editConnectAction);
		toolBarManager.add(deleteConnectAction);
		// The separators split the toolbar into three groups: row editing, testing, and
		// import/export.
		toolBarManager.add(new Separator());
		toolBarManager.add(testConnectAction);
		toolBarManager.add(new Separator());
		toolBarManager.add(importConnectAction);
		toolBarManager.add(exportConnectAction);

		// update(true) creates the ToolBar items from the actions added above. The toolbar shows
		// no buttons until this call.
		toolBarManager.update(true);
		
		// Returns parent itself, which already carries the grid layout set at the top of this
		// method.
		return parent;
	}

	@Override
	protected Point getInitialSize() {
		// Fixed starting size of 550 by 550 pixels instead of the computed preferred size. The
		// user can still resize the shell.
		return new Point(550, 550);
	}

	/**
	 * Конструктор.
	 */
	public ConnectDialog(List<Connect> connections) {
		// The parent is the active shell of the current display. Display.getCurrent returns null
		// off the SWT UI thread, so the dialog must be constructed on that thread.
		super(Display.getCurrent().getActiveShell());
		// This replaces Dialog's default shell style, giving a titled, resizable shell.
		setShellStyle(SWT.TITLE | SWT.RESIZE);
		this.connections = connections;
		connect = new Connect();
		connected = false;
	}

	public Connect getConnect() {
		return connect;
	}

	public List<Connect> getConnections() {
		return connections;
	}

	public boolean isConnected() {
		return connected;
	}
}
