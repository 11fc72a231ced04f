/*
 * Defines the table panel for time period records, listing the id, start and end date, start and
 * end time, start and end day, and the last change time, each bound to a Timeperiod property.
 * Date, time and day values pass through their own string converters for display. This panel adds
 * its own columns first and then lets the base class add its columns.
 */
package ru.selnedor.artixadmin.view.directory.discount;

import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.widgets.Composite;

import ru.selnedor.cashadmin.domain.Timeperiod;

import su.obvaza.yuki.provider.DateToStringConverter;
import su.obvaza.yuki.provider.DayToStringConverter;
import su.obvaza.yuki.provider.TimeToStringConverter;
import su.obvaza.yuki.view.DirectoryTableViewPanel;

public class TimeperiodViewPanel extends DirectoryTableViewPanel<Timeperiod> {
    public TimeperiodViewPanel(Composite parent, int style, boolean selectMode) {
        // Unlike the other panels here, this one fixes the last two constructor arguments to true
        // and false rather than letting the caller pick them.
        super(parent, style, Timeperiod.class, selectMode, true, false);
    }

    @Override
    protected void createColumns(Composite parent, TableViewer viewer) {
        addColumn("Код", "timeperiodid", 50);
        addColumn("Нач. дата", "date_start", 80, new DateToStringConverter());        
        addColumn("Кон. дата", "date_end", 80, new DateToStringConverter());
        addColumn("Нач. время", "time_start", 80, new TimeToStringConverter());
        addColumn("Кон. время", "time_end", 80, new TimeToStringConverter());
        addColumn("Нач. день", "day_start", 80, new DayToStringConverter());
        addColumn("Кон. день", "day_end", 80, new DayToStringConverter());

        addColumn("Время последнего изменения", "updateTime", 0);

        super.createColumns(parent, viewer);
    }
}
