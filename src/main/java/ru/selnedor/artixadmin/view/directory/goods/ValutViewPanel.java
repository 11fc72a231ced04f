/*
 * Defines the table panel for Valut records with eleven columns. Four of them, type, operation,
 * decpoint and round, show their values through converters over Directory lists. After registering
 * the columns it calls the base createColumns, and the filter covers the name property only.
 */
package ru.selnedor.artixadmin.view.directory.goods;

import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.widgets.Composite;

import ru.selnedor.cashadmin.domain.Valut;

import su.obvaza.widgets.FilterElement;
import su.obvaza.widgets.SimpleFilterElement;
import su.obvaza.yuki.directory.Directory;
import su.obvaza.yuki.provider.DirectoryListConverter;
import su.obvaza.yuki.view.CellEditorType;
import su.obvaza.yuki.view.DirectoryTableViewPanel;

public class ValutViewPanel extends
		DirectoryTableViewPanel<Valut> {

	public ValutViewPanel(Composite parent, int style, boolean selectMode) {
		super(parent, style, Valut.class, selectMode);
	}

	@Override
	protected void createColumns(Composite parent, TableViewer viewer) {
        addColumn("Код", "code", 35);
        addColumn("Обозначение", "chr", 50);
        addColumn("Название", "name", 130);
        addColumn("Тип оплаты в ФР", "type", 170, new DirectoryListConverter(Directory.valutTypes));
        addColumn("Тип оплаты в программе", "operation", 185, new DirectoryListConverter(Directory.valutOpertaion));
        // ishidden and, further down, drawer are the two columns that use the BOOLEAN cell editor
        // type.
        addColumn("Скрытая", "ishidden", 70, true, CellEditorType.BOOLEAN);
        addColumn("Округлять", "decpoint", 90, new DirectoryListConverter(Directory.valutDescpoints));
        addColumn("Правило", "round", 255, new DirectoryListConverter(Directory.valutRounds));
        // mode, drawer and updateTime are added with a width of 0, unlike the sized columns before
        // them.
        addColumn("Особенности", "mode", 0);
        addColumn("Открывать ДЯ", "drawer", 0, true, CellEditorType.BOOLEAN);
addColumn("Время последнего изменения", "updateTime", 0);		super.createColumns(parent, viewer);
	}

	@Override
	protected FilterElement getFilterElement() {
		return new SimpleFilterElement(new String[] { "name" });
	}
}
