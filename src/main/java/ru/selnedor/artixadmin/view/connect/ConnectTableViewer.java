/*
 * Shows a list of Connect entries in a three-column table (name, host, port) and keeps that list
 * saved. Every add, remove or update through this viewer first changes the backing list, then
 * writes the whole list with EditConnectXmlFile.saveConnections, and only then updates the widget.
 * setInput should come first so that the backing list is the caller's list; until then it is an
 * empty private list.
 */
package ru.selnedor.artixadmin.view.connect;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.TableColumn;

import ru.selnedor.artixadmin.editors.connect.EditConnectXmlFile;
import ru.selnedor.cashadmin.domain.Connect;

public class ConnectTableViewer extends TableViewer {

	private final TableColumn nameColumn;
	private final TableColumn addressColumn;
	private final TableColumn portColumn;
	
	/**
	 * This is the same list object passed to setInput, not a copy, so add and remove here also
	 * change the caller's list, and each save writes this whole list.
	 */
	private List<Connect> connections=new ArrayList<Connect>();
	
	public ConnectTableViewer(Composite parent, int style) {
		super(parent, style);
		
        // Weights 100:100:50 give name and host two fifths of the width each and port one fifth;
        // the second value is each column's minimum width in pixels, and all three can be resized.
        final TableLayout tableLayout = new TableLayout();
        tableLayout.addColumnData(new ColumnWeightData(100, 50, true));
        tableLayout.addColumnData(new ColumnWeightData(100, 50, true));
        tableLayout.addColumnData(new ColumnWeightData(50, 25, true));
        getTable().setLayout(tableLayout);
		
		GridDataFactory.fillDefaults().hint(350, 100)
				.align(SWT.FILL, SWT.FILL)
				.grab(true, true).applyTo(getTable());
		getTable().setLinesVisible(true);
		getTable().setHeaderVisible(true);
		nameColumn = new TableColumn(getTable(), SWT.LEAD);
		nameColumn.setText("Название");
		addressColumn = new TableColumn(getTable(), SWT.LEAD);
		addressColumn.setText("Хост");
		portColumn = new TableColumn(getTable(), SWT.LEAD);
		portColumn.setText("Порт");
		
	}
	
	/**
	 * Returns the first selected Connect, or null when nothing is selected; with several rows
	 * selected, the rest are ignored.
	 */
	public Connect getSelectedConnect(){
		return (Connect)((IStructuredSelection)getSelection()).getFirstElement(); 
	}

	public void setInput(List<Connect> connections) {
		this.connections=connections;
		super.setInput(connections);
	}

	@Override
	public void add(Object element) {
		connections.add((Connect)element);
		EditConnectXmlFile.saveConnections(connections);
		super.add(element);
	}

	@Override
	public void remove(Object element) {
		connections.remove(element);
		EditConnectXmlFile.saveConnections(connections);
		super.remove(element);
	}

	@Override
	public void update(Object element, String[] properties) {
		// The element must already be in the list, since indexOf gives -1 otherwise and set then
		// throws; after saving, the whole table is refreshed rather than just the one row.
		int index=connections.indexOf(element);
		connections.set(index, (Connect)element);
		EditConnectXmlFile.saveConnections(connections);
		super.refresh();
	}
	
}
