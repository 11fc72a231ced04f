/*
 * Product table panel bound to Invent, declaring its columns and a quick filter. Four constructors
 * forward to the base panel: the two-flag one passes true for the filter-element flag, and the
 * others forward their flags as given. createColumns appends columns in call order, each with a
 * property path, a width and in some cases an editor type or converter, then calls the base
 * createColumns. getFilterElement supplies a simple filter over code, name and bcode.
 */
package ru.selnedor.artixadmin.view.directory.goods;

import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.widgets.Composite;

import ru.selnedor.cashadmin.domain.Invent;

import su.obvaza.widgets.FilterElement;
import su.obvaza.widgets.SimpleFilterElement;
import su.obvaza.yuki.directory.Directory;
import su.obvaza.yuki.provider.DateTimeToStringConverter;
import su.obvaza.yuki.provider.DirectoryListConverter;
import su.obvaza.yuki.view.CellEditorType;
import su.obvaza.yuki.view.DirectoryTableViewPanel;

public class InventViewPanel extends DirectoryTableViewPanel<Invent> {
  public InventViewPanel(Composite path, int style, boolean selectMode) {
    super(path, style, Invent.class, selectMode);
  }
  public InventViewPanel(Composite path, int style, boolean selectMode, boolean multiSelect) {
    super(path, style, Invent.class, selectMode, multiSelect, true);
  }
  public InventViewPanel(Composite path, int style, boolean selectMode, boolean multiSelect, boolean withFilterElement) {
    super(path, style, Invent.class, selectMode, multiSelect, withFilterElement);
  }
  public InventViewPanel(Composite path, int style, boolean selectMode, boolean multiSelect, boolean withFilterElement, boolean withFilterMenu) {
    super(path, style, Invent.class, selectMode, multiSelect, withFilterElement, withFilterMenu);
  }

  @Override
  protected void createColumns(Composite parent, TableViewer viewer) {
    // Column order is positional. InventTableView attaches bit-mode tooltips by column index, so
    // moving or inserting a column here shifts which column those keys reach.
    addColumn("Код","code", 80);
    addColumn("Штрих-код","bcode",0);
    addColumn("Название","name", 255);
    // Dotted paths such as measure.name read a property of a related object rather than of the
    // product itself.
    addColumn("Единицы","measure.name", 50);
    // Price columns use the CURRENCY editor type and count columns use QUANTITY, unlike the plain
    // text columns.
    addColumn("Цена","price", 80, CellEditorType.CURRENCY);
    addColumn("Мин. цена","minprice", 80, CellEditorType.CURRENCY);
    addColumn("Мин. розничная цена","minretailprice", 80, CellEditorType.CURRENCY);
    addColumn("Количество","cquant", 50, CellEditorType.QUANTITY);
    addColumn("Артикул","articul", 100);
    addColumn("Отдел","dcode.name", 80);
    addColumn("Остатки","remain", 100, CellEditorType.QUANTITY);
    // The remain date is rendered through a date-time converter rather than shown as a raw value.
    addColumn("Время расчета остатка","remainDate", 80, new DateTimeToStringConverter());
    addColumn("Группа","group.groupname", 0);
    addColumn("Ссылки","links", 0);
    addColumn("Ценовая схема","pricetype.name", 0);
    addColumn("Валюта","valcode", 0);
    addColumn("Кол-во по умолчанию","quantdefault", 0, CellEditorType.QUANTITY);
    addColumn("Лимит кол-ва","quantlimit", 0, CellEditorType.QUANTITY);
    addColumn("Схема разрезов","aspectscheme.aspectschemename", 0);
    
    // The mode columns below hold bit values, which InventTableView decodes into tooltips.
    addColumn("Режим ввода штрих-кода","bcodeMode", 0);
    addColumn("Режим ввода номера отдела","deptMode", 0);
    addColumn("Режим операций","opMode", 0);
    addColumn("Ценовой режим","priceMode", 0);
    addColumn("Режим ввода кол-ва","quantMode", 0);
    addColumn("Остатки","ostat", 0);
    // tara_mode and ownertype are shown through list converters built from Directory tables.
    addColumn("Доп. свойства","tara_mode", 0, new DirectoryListConverter(Directory.tmcTaraMode));
    addColumn("Вместимость/вес тары","unitWeight", 0);
    addColumn("Код каталога товаров, являющихся упаковкой","tara_flag", 0);
    addColumn("Код алкогольной продукции","alctypecode", 0);
    addColumn("Национальный классификатор","ntin", 0);
    addColumn("Код упаковки","packagecode", 0);
    addColumn("Тип владельца продукта/услуги","ownertype", 0, new DirectoryListConverter(Directory.tmcOwnerType));
    addColumn("Код ТРУ","trucode", 0);
    addColumn("Время последнего изменения", "updateTime", 0);
    super.createColumns(parent, viewer);
  }

  @Override
  protected FilterElement getFilterElement() {
    // The quick filter covers these three properties only.
    return new SimpleFilterElement(new String[] {"code", "name", "bcode"});
  }
}
