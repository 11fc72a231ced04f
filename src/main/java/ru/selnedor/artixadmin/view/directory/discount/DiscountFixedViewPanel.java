/*
 * Declares the fixed discount table columns and a name filter. Each addColumn call binds a caption
 * to a DiscountFixed property with a width and, where needed, a converter or editor type.
 * getFilterElement limits filtering to the "name" property.
 */
package ru.selnedor.artixadmin.view.directory.discount;

import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.widgets.Composite;

import ru.selnedor.cashadmin.domain.DiscountFixed;

import su.obvaza.widgets.FilterElement;
import su.obvaza.widgets.SimpleFilterElement;
import su.obvaza.yuki.directory.Directory;
import su.obvaza.yuki.provider.DirectoryListConverter;
import su.obvaza.yuki.view.CellEditorType;
import su.obvaza.yuki.view.DirectoryTableViewPanel;

public class DiscountFixedViewPanel extends DirectoryTableViewPanel<DiscountFixed> {

    public DiscountFixedViewPanel(Composite parent, int style, boolean selectMode) {
        // Uses the four-argument base constructor, so the extra flags the automatic panel passes
        // are not set here.
        super(parent, style, DiscountFixed.class, selectMode);
    }
    
    @Override
    protected void createColumns(Composite parent, TableViewer viewer) {
        addColumn("Код", "disccode", 50);
        addColumn("Название", "name", 150);
        // Type and mode share the Directory lists used by the automatic discount panel.
        addColumn("Тип", "disctype", 70, new DirectoryListConverter(Directory.discountsFixedDiscType));
        addColumn("Вид", "discmode", 70, new DirectoryListConverter(Directory.discountsFixedDiscMode));
        addColumn("Значение", "discsize", 70, CellEditorType.CURRENCY);
        addColumn("Текст для чека", "rtext", 150);
        addColumn("Префикс карты", "cardpref", 100);
        // The receipt, position and card-only switches pass true and use BOOLEAN editors.
        addColumn("Применять на чек", "receiptmode", 0, true, CellEditorType.BOOLEAN);
        addColumn("Применять на позицию", "positionmode", 0, true, CellEditorType.BOOLEAN);
        addColumn("Только по карте", "cardonly", 0, true, CellEditorType.BOOLEAN);
        // The card sum range is edited as currency and starts with a width of 0.
        addColumn("Нач. сумма", "cardsumBeg", 0, CellEditorType.CURRENCY);
        addColumn("Кон. сумма", "cardsumEnd", 0, CellEditorType.CURRENCY);
        addColumn("Время последнего изменения", "updateTime", 0);
        // Registers the columns with the base class after all of them have been added.
        super.createColumns(parent, viewer);
        
    }
    
    @Override
    protected FilterElement getFilterElement() {        
        // The filter matches on the "name" property only, so codes, texts and card prefixes cannot
        // be searched through it.
        return new SimpleFilterElement(new String[] {"name"});
    }


}
