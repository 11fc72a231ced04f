/*
 * Sets the columns and the quick filter of the discount card table. The card type is shown through
 * a list converter over Directory.discardBasicDiscType. The accumulated sum uses a currency
 * editor, and the five flag columns use boolean editors. The birthday is shown as text through a
 * date converter. The two scheme columns follow the nested paths into the linked automatic and
 * accumulative scheme and show their names. The quick filter matches on name and card number.
 */
package ru.selnedor.artixadmin.view.directory.discount;

import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.widgets.Composite;

import ru.selnedor.cashadmin.domain.Disccard;

import su.obvaza.widgets.FilterElement;
import su.obvaza.widgets.SimpleFilterElement;
import su.obvaza.yuki.directory.Directory;
import su.obvaza.yuki.provider.DateToStringConverter;
import su.obvaza.yuki.provider.DirectoryListConverter;
import su.obvaza.yuki.view.CellEditorType;
import su.obvaza.yuki.view.DirectoryTableViewPanel;

public class DisccardViewPanel extends DirectoryTableViewPanel<Disccard> {

    public DisccardViewPanel(Composite parent, int style, boolean selectMode) {
        super(parent, style, Disccard.class, selectMode);
    }

    @Override
    protected void createColumns(Composite parent, TableViewer viewer) {
        addColumn("Номер карты", "cardnumber", 100);
        addColumn("Название", "name", 200);
        addColumn("Текст для чека", "rtext", 200);
        addColumn("Тип карты", "cardmode", 100, new DirectoryListConverter(Directory.discardBasicDiscType));
        addColumn("Сумма накопления", "cardsum", 130, CellEditorType.CURRENCY);
        addColumn("Запрещена", "denycard", 80, true, CellEditorType.BOOLEAN);
        addColumn("Платежная", "ispaycard", 80, true, CellEditorType.BOOLEAN);
        addColumn("Накопление по карте", "notaccumulate", 0, true, CellEditorType.BOOLEAN);
        addColumn("Применяется на позицию", "positionmode", 0, true, CellEditorType.BOOLEAN);
        addColumn("Применяется на любые позиции", "allpositions", 0, true, CellEditorType.BOOLEAN);
        addColumn("Количество чеков", "rcount", 0);
        addColumn("Код группы карт", "groupcode", 0);
        addColumn("Дата 'дня рождения'", "birthday", 0, new DateToStringConverter());
        // A dotted property path reads the name of the linked scheme object, not the link itself.
        addColumn("Схема автоматических скидок", "discasheme.name", 0);
        addColumn("Схема накопительных скидок", "acdiscasheme.name", 0);
        addColumn("Время последнего изменения", "updateTime", 0);
        super.createColumns(parent, viewer);
    }

    @Override
    protected FilterElement getFilterElement() {
        // The quick filter searches only these two properties.
        return new SimpleFilterElement(new String[] {"name", "cardnumber"});
    }
}
