/*
 * Defines the journal table of privileged cashier operations (Crights rows): each column is bound
 * to a property name, and dotted names such as workshift.shiftnum read a value through the linked
 * workshift. The columns are registered in order before the parent builds the table.
 */
package ru.selnedor.artixadmin.view.document;

import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.widgets.Composite;

import ru.selnedor.cashadmin.domain.docs.Crights;

import su.obvaza.yuki.provider.DateTimeToStringConverter;
import su.obvaza.yuki.view.DirectoryTableViewPanel;

/**
 * The parent class supplies the table; this subclass only declares the columns that Crights rows
 * show.
 */
public class CrightsViewPanel extends DirectoryTableViewPanel<Crights> {

	public CrightsViewPanel(Composite parent, int style,
			boolean selectionModel) {
		// Passes Crights.class so the parent knows which row type it works with; the selection
		// flag from the caller is passed on unchanged.
		super(parent, style, Crights.class, selectionModel, true, false);	
	}

	@Override
	protected void createColumns(Composite parent, TableViewer viewer) {
		
		// Each call gives a header, a property name and an initial width; the identifier column is
		// given width 0, unlike the rest.
		addColumn("Идентификатор журнала", "crightsid", Integer.valueOf(0));
		addColumn("Номер смены", "workshift.shiftnum", Integer.valueOf(100));
		addColumn("Тип смены", "workshift.shifttype", Integer.valueOf(100));
		addColumn("Номер карты кассира", "cashiercard", Integer.valueOf(120));
		addColumn("Имя кассира", "cashiername", Integer.valueOf(100));
		addColumn("Номер карты с разрешенными привилегированными операциями", "actorcard", Integer.valueOf(150));
		addColumn("Имя пользователя с привилегированными операциями", "actorname", Integer.valueOf(150));
		addColumn("Описание операции", "op", Integer.valueOf(150));
		addColumn("Признак применения операции", "isgoodsitem", Integer.valueOf(150));
		// optime goes through DateTimeToStringConverter to be shown as text, the only converted
		// column here.
		addColumn("Время выполнения операции", "optime", Integer.valueOf(120), new DateTimeToStringConverter());
		addColumn("Код операции", "opcode", Integer.valueOf(120));
		addColumn("Название выполненной команды", "commandname", Integer.valueOf(150));
		addColumn("Код кассы", "cashcode", Integer.valueOf(120));
		addColumn("Идентификатор документа", "identifier", Integer.valueOf(120));
		// The parent is called after all addColumn calls, so the columns it builds include every
		// one declared above.
		super.createColumns(parent, viewer);
	}

}
