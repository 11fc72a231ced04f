/*
 * Declares the columns of the automatic discount table; each addColumn call binds a caption to a
 * DiscountAuto property path with a starting width and, where needed, a converter for display or a
 * cell editor type. The columns cover the discount itself, its date, time, day, quantity and sum
 * limits, card group and catalog conditions, and the last change time. The base createColumns is
 * called last, after every column has been registered.
 */
package ru.selnedor.artixadmin.view.directory.discount;

import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.widgets.Composite;

import ru.selnedor.cashadmin.domain.DiscountAuto;

import su.obvaza.yuki.directory.Directory;
import su.obvaza.yuki.provider.DateToStringConverter;
import su.obvaza.yuki.provider.DayToStringConverter;
import su.obvaza.yuki.provider.DirectoryListConverter;
import su.obvaza.yuki.provider.TimeToStringConverter;
import su.obvaza.yuki.view.CellEditorType;
import su.obvaza.yuki.view.DirectoryTableViewPanel;

public class DiscountAutoViewPanel extends DirectoryTableViewPanel<DiscountAuto> {

    public DiscountAutoViewPanel(Composite parent, int style, boolean selectMode) {
        // Unlike the fixed discount panel, this uses the six-argument base constructor and passes
        // the extra flags true and false.
        super(parent, style, DiscountAuto.class, selectMode, true, false);
    }  


    @Override
    protected void createColumns(Composite parent, TableViewer viewer) {
        // Every column from "Нач. дата" onward is given a starting width of 0; only the first
        // seven have a positive width.
        addColumn("Код", "disccode", 50);
        addColumn("Название", "name", 150);
        // Type and mode are stored as codes and shown through DirectoryListConverter, using the
        // same Directory lists as the fixed discount panel.
        addColumn("Тип", "disctype", 80, new DirectoryListConverter(Directory.discountsFixedDiscType));
        addColumn("Вид", "discmode", 80, new DirectoryListConverter(Directory.discountsFixedDiscMode));
        addColumn("Значение", "discsize", 80, CellEditorType.CURRENCY);
        addColumn("Текст для чека", "rtext", 140);
        addColumn("Доп. цена", "pricecode", 80);
        // Date, time and day limits each come in begin and end pairs, and each pair uses its own
        // string converter.
        addColumn("Нач. дата", "dateBeg", 0, new DateToStringConverter());
        addColumn("Кон. дата", "dateEnd", 0, new DateToStringConverter());
        addColumn("Нач. время", "timeBeg", 0, new TimeToStringConverter());
        addColumn("Кон. время", "timeEnd", 0, new TimeToStringConverter());
        addColumn("Нач. день", "daysBeg", 0, new DayToStringConverter());
        addColumn("Кон. день", "daysEnd", 0, new DayToStringConverter());
        // Quantity limits use the QUANTITY editor type, while sum limits and the discount value
        // use CURRENCY.
        addColumn("Нач. кол. по условию", "quantBeg", 0, CellEditorType.QUANTITY);
        addColumn("Кон. кол. по условию", "quantEnd", 0, CellEditorType.QUANTITY);
        addColumn("Нач. сумма по условию", "sumBeg", 0, CellEditorType.CURRENCY);
        addColumn("Кон. сумма по условию", "sumEnd", 0, CellEditorType.CURRENCY);
        // Flag columns pass an extra true argument and use the BOOLEAN editor type.
        addColumn("Условие по сумме", "rsummode", 0, true, CellEditorType.BOOLEAN);
        addColumn("Код группы карт", "cardgroupcode", 0);
        addColumn("Условие по 'дню рождения'", "birthdaymode", 0, true, CellEditorType.BOOLEAN);
        // The dotted path reads the name of the linked catalog object, not a field of DiscountAuto
        // itself.
        addColumn("Каталог", "catalog.name", 0);
        addColumn("Нач. кол. по каталогу", "catalogquantbeg", 0, CellEditorType.QUANTITY);
        addColumn("Кон. кол. по каталогу", "catalogquantend", 0, CellEditorType.QUANTITY);
        addColumn("Нач. сумма по каталогу", "catalogsumbeg", 0, CellEditorType.CURRENCY);
        addColumn("Кон. сумма по каталогу", "catalogsumend", 0, CellEditorType.CURRENCY);
        addColumn("Время последнего изменения", "updateTime", 0);
        // Called after all addColumn calls, so the base class works with the complete column list.
        super.createColumns(parent, viewer);
    }
}
