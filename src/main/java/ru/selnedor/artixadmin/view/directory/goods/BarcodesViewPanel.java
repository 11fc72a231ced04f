/*
 * Sets up the columns and quick filter for a table of barcode records. Each addColumn call ties a
 * header to a property path and a width. Dotted paths such as invent.name and measure.name read a
 * field of a linked object. Price columns use the currency editor type, quantity columns use the
 * quantity type, and the product type goes through a list converter.
 */
package ru.selnedor.artixadmin.view.directory.goods;

import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.widgets.Composite;

import ru.selnedor.cashadmin.domain.Barcodes;

import su.obvaza.widgets.FilterElement;
import su.obvaza.widgets.SimpleFilterElement;
import su.obvaza.yuki.directory.Directory;
import su.obvaza.yuki.provider.DirectoryListConverter;
import su.obvaza.yuki.view.CellEditorType;
import su.obvaza.yuki.view.DirectoryTableViewPanel;

public class BarcodesViewPanel extends DirectoryTableViewPanel<Barcodes> {

    public BarcodesViewPanel(Composite parent, int style, boolean selectMode) {
        super(parent, style, Barcodes.class, selectMode);
    }

    @Override
    protected void createColumns(Composite parent, TableViewer viewer) {
        addColumn("Штрих-код"            , "barcode", 100);
        addColumn("Код товара"           , "code", 0);
        addColumn("Название товара"      , "invent.name", 0);
        addColumn("Название"             , "name", 180);
        // The four price columns share width 80 and the CURRENCY editor type, so they are edited
        // and shown as money.
        addColumn("Цена"                 , "price", 80, CellEditorType.CURRENCY);
        addColumn("Минимальная цена"     , "minprice", 80, CellEditorType.CURRENCY);
        addColumn("Мин. розничная цена"  , "minretailprice", 80, CellEditorType.CURRENCY);
        addColumn("Цена для расфасовки"  , "packingprice", 80, CellEditorType.CURRENCY);

        addColumn("Количество"           , "cquant", 50, CellEditorType.QUANTITY);
        addColumn("Количество по умолчанию"  , "quantdefault", 80, CellEditorType.QUANTITY);
        addColumn("Единицы"              , "measure.name", 50);
        addColumn("Единицы для расфасовки"      , "packingmeasure.name", 50);

        addColumn("Номер таможенной декларации", "customsdeclarationnumber", 0);
        // tmctype is shown through a converter built on the Directory.tmctype list rather than as
        // the stored value.
        addColumn("Тип товара"           , "tmctype", 0, new DirectoryListConverter(Directory.tmctype));
        addColumn("Национальный классификатор"   , "ntin", 0);
        addColumn("Код упаковки"         , "packagecode", 0);
        addColumn("Код ТРУ"              , "trucode", 0);

        addColumn("Время последнего изменения", "updateTime", 0);
        // Runs the base implementation only after every column above has been added, so it sees
        // the full list in this order.
        super.createColumns(parent, viewer);
    }

    @Override
    protected FilterElement getFilterElement() {
        // The quick filter matches only barcode, code and name; price, quantity and measure
        // columns cannot be searched through it.
        return new SimpleFilterElement(new String[]{"barcode", "code", "name"});
    }
}
