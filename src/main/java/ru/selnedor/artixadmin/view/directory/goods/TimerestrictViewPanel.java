/*
 * Sets up the table columns for time restrictions (Timerestrict). The columns are the code, the
 * minimum alcohol percent, the start and end dates, the start and end times, the start and end
 * weekdays, and the last update time. Dates, times and weekdays are shown through converters, and
 * the other values are shown as they are.
 */
package ru.selnedor.artixadmin.view.directory.goods;

import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.widgets.Composite;

import ru.selnedor.cashadmin.domain.Timerestrict;

import su.obvaza.yuki.provider.DateToStringConverter;
import su.obvaza.yuki.provider.DayToStringConverter;
import su.obvaza.yuki.provider.TimeToStringConverter;
import su.obvaza.yuki.view.DirectoryTableViewPanel;

public class TimerestrictViewPanel extends DirectoryTableViewPanel<Timerestrict>{



	public TimerestrictViewPanel(Composite composite,
			int genericStyle, boolean b) {
		super(composite, genericStyle, Timerestrict.class, b);
		
	}

	@Override
	protected void createColumns(Composite composite, TableViewer viewer) {
		// The code column and the update-time column get a width of 0, while every other column
		// here gets 80.
		addColumn("Код",
				"timerestrictid", 0);
		addColumn("Минимальный процент алкоголя","alcoholpercent",80);
		// Each restriction bound is a begin/end pair of columns, and both columns of a pair use
		// the same converter type.
		addColumn("Дата, с которой действует ограничение","datebeg",80,new DateToStringConverter());
		addColumn("Дата, до которой действует ограничение","dateend",80,new DateToStringConverter());
		addColumn("Время, с которого действует ограничение","timebeg",80,new TimeToStringConverter());
		addColumn("Время, до которого действует ограничение","timeend",80,new TimeToStringConverter());
		addColumn("День недели, с которого действует ограничение","daysbeg",80,new DayToStringConverter());
		addColumn("День недели, до которого действует ограничение","daysend",80,new DayToStringConverter());
		addColumn("Время последнего изменения","updateTime",0);
		// The base implementation runs only after all columns of this panel have been added.
		super.createColumns(composite, viewer);
	}

}
