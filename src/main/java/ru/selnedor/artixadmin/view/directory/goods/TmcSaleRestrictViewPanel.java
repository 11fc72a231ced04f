/*
 * Defines the columns for InventSaleRestrict rows as begin/end pairs of dates, times and weekdays.
 * Each pair is shown through a matching string converter, followed by the last update time. The
 * column layout matches the time restriction panel, with short headers and no code or alcohol
 * column.
 */
package ru.selnedor.artixadmin.view.directory.goods;

import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.widgets.Composite;

import ru.selnedor.cashadmin.domain.InventSaleRestrict;

import su.obvaza.yuki.provider.DateToStringConverter;
import su.obvaza.yuki.provider.DayToStringConverter;
import su.obvaza.yuki.provider.TimeToStringConverter;
import su.obvaza.yuki.view.DirectoryTableViewPanel;

public class TmcSaleRestrictViewPanel extends DirectoryTableViewPanel<InventSaleRestrict>{



	public TmcSaleRestrictViewPanel(Composite composite,
			int genericStyle, boolean b) {
		super(composite, genericStyle, InventSaleRestrict.class, b);
		
	}

	@Override
	protected void createColumns(Composite composite, TableViewer viewer) {
		// Dates use DateToStringConverter for both the begin and the end column.
		addColumn("Нач. дата","datebeg",80,new DateToStringConverter());
		addColumn("Кон. дата","dateend",80,new DateToStringConverter());
		// Times use TimeToStringConverter, kept apart from the date columns.
		addColumn("Нач. время","timebeg",80,new TimeToStringConverter());
		addColumn("Кон. время","timeend",80,new TimeToStringConverter());
		// Weekday bounds are shown through DayToStringConverter.
		addColumn("Нач. день","daysbeg",80,new DayToStringConverter());
		addColumn("Кон. день","daysend",80,new DayToStringConverter());
		addColumn("Время последнего изменения","updateTime",0);
		super.createColumns(composite, viewer);
	}

}
