/*
 * Defines the 22 columns of the workshift table, each bound to a Workshift property name, then
 * delegates to the base createColumns.
 */
package ru.selnedor.artixadmin.view.document;

import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.widgets.Composite;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import ru.selnedor.cashadmin.domain.docs.Workshift;

import su.obvaza.yuki.directory.Directory;
import su.obvaza.yuki.provider.DirectoryListConverter;
import su.obvaza.yuki.view.DirectoryTableViewPanel;

public class WorkshiftViewPanel extends DirectoryTableViewPanel<Workshift> {

    private static final Logger log = LoggerFactory.getLogger(WorkshiftViewPanel.class);

    public WorkshiftViewPanel(Composite parent, int style, boolean selectMode) {
        // WorkshiftTableView passes false as selectMode here, whereas UsersTableView passes true
        // to its panel; the two trailing flags match the users panel.
        super(parent, style, Workshift.class, selectMode, true, false);
    }

    @Override
    protected void createColumns(Composite parent, TableViewer viewer) {
        // Only shiftnum, cashcode, time_beg, time_end and scode get a nonzero third argument (70,
        // 70, 125, 125 and 90); every other column, this one included, passes 0.
        addColumn("Идентификатор смены", "workshiftid", 0);    // property workshiftid

        addColumn("Номер смены", "shiftnum", 70);    // property shiftnum

        addColumn("Код кассы", "cashcode", 70);    // property cashcode

        addColumn("Время начала", "time_beg", 125);    // property time_beg

        addColumn("Время завершения", "time_end", 125);    // property time_end

        addColumn("Код кассира", "scode", 90);    // property scode

        addColumn("Номер первого чека в смене", "checknum1", 0);    // property checknum1

        addColumn("Номер последнего чека в смене", "checknum2", 0);    // property checknum2

        addColumn("Тип смены", "shifttype", 0);    // property shifttype

        addColumn("Архивировать", "arcpath", 0);    // property arcpath

        addColumn("Базовая валюта", "vb", 0);    // property vb

        addColumn("Расширенная валюта", "ve", 0);    // property ve

        addColumn("Национальная валюта", "vn", 0);    // property vn

        addColumn("Смещение рабочей даты", "dateincrement", 0);    // property dateincrement

        addColumn("Код магазина", "shopcode", 0);    // property shopcode

        addColumn("Сумма продаж", "sumSale", 0);    // property sumSale

        addColumn("Сумма выручки", "sumGain", 0);    // property sumGain

        addColumn("Сумма в денежном ящике", "sumDrawer", 0);    // property sumDrawer

        addColumn("Версия кассы", "version", 0);    // property version

        // The only column built with the four-argument addColumn, passing a DirectoryListConverter
        // made from Directory.posType.
        addColumn("Тип кассы", "postype", 0, new DirectoryListConverter(Directory.posType));    // property postype

        addColumn("Ревизия", "revision", 0);    // property revision

        addColumn("ID магазина", "storeId", 0);    // property storeId


        // Delegation comes last, after all 22 addColumn calls, in the same order as the users
        // panel.
        super.createColumns(parent, viewer);
    }

}
