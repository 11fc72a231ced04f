/*
 * Defines the action table columns and its filter: code, name, the description of the action's
 * command, two editable boolean flags and last change time.
 */
package ru.selnedor.artixadmin.view.directory.action;

import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.widgets.Composite;

import ru.selnedor.cashadmin.domain.Cmaction;

import su.obvaza.widgets.FilterElement;
import su.obvaza.widgets.SimpleFilterElement;
import su.obvaza.yuki.view.CellEditorType;
import su.obvaza.yuki.view.DirectoryTableViewPanel;

public class ActionViewPanel extends DirectoryTableViewPanel<Cmaction> {
	
	public ActionViewPanel(Composite parent, int style, boolean selectMode) {
		super(parent, style,Cmaction.class,selectMode);
	}

	protected void createColumns(Composite parent, TableViewer viewer) {
	    addColumn("Код", "cmactioncode", 50);
	    addColumn("Название", "cmactionname", 255);
	    addColumn("Команда", "command.description", 255);
	    // Only these two columns get the editable flag and a boolean cell editor; the others use
	    // the shorter addColumn form.
	    addColumn("Логирование", "logmode", 100, true,CellEditorType.BOOLEAN);
	    addColumn("Не отображать действие в меню «Сервис»", "notshowinservicemenu", 100, true,CellEditorType.BOOLEAN);
	    addColumn("Время последнего изменения","updateTime",0);
		super.createColumns(parent, viewer);
	}
	
	/**
	 * The quick filter matches on the action name alone.
	 */
	protected FilterElement getFilterElement(){
		return new SimpleFilterElement(new String[]{"cmactionname"});
	}
}
