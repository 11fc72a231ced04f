/*
 * Defines the columns of the action parameter table: code, order, name, value and last change
 * time, the last given a width of 0.
 */
package ru.selnedor.artixadmin.view.directory.action;

import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.widgets.Composite;

import ru.selnedor.cashadmin.domain.Actionparameter;

import su.obvaza.yuki.view.DirectoryTableViewPanel;

public class ActionParametrViewPanel extends DirectoryTableViewPanel<Actionparameter> {
	
	public ActionParametrViewPanel(Composite parent, int style, boolean selectMode) {
		super(parent, style,Actionparameter.class,selectMode,true,false);
	}

	/**
	 * Columns are registered here before super.createColumns runs, in the order they are added.
	 */
	protected void createColumns(Composite parent, TableViewer viewer) {
		addColumn("Код", "actionparametercode", 50);
		addColumn("Порядок", "parameterorder",70);
		addColumn("Название", "parametername", 150);
		addColumn("Значение", "parametervalue", 555);
		addColumn("Время последнего изменения","updateTime",0);
		super.createColumns(parent, viewer);
	}
}
