/*
 * Declares the table columns for receipt goods items (Goodsitem). Each addColumn call gives a
 * caption, the bean property, a width and, for some columns, a converter. Most columns pass width
 * 0; only a few, such as position number, barcode, name, time, quantity and sums, get a positive
 * width. All columns are registered before the inherited createColumns runs.
 */
package ru.selnedor.artixadmin.view.document;

import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.widgets.Composite;

import ru.selnedor.cashadmin.domain.docs.Goodsitem;

import su.obvaza.yuki.directory.Directory;
import su.obvaza.yuki.provider.DateTimeToStringConverter;
import su.obvaza.yuki.provider.DirectoryListConverter;
import su.obvaza.yuki.view.DirectoryTableViewPanel;

public class GoodsItemViewPanel extends DirectoryTableViewPanel<Goodsitem> {

    public GoodsItemViewPanel(Composite parent, int style, boolean selectMode) {
        // Passes Goodsitem.class and the caller's selectMode to the inherited panel, together with
        // two fixed flags.
        super(parent, style, Goodsitem.class, selectMode, true, false);
    }

    @Override
    protected void createColumns(Composite parent, TableViewer viewer) {
        addColumn("Идентификатор", "goodsitemid", 0);
        addColumn("Отдел", "deptcode", 0);
        addColumn("Код кассира", "scode", 0);
        addColumn("Номер позиции в чеке", "posnum", 80);
        addColumn("Статус", "status", 70);
        addColumn("Штрих-код", "bcode", 100);
        addColumn("Наименование", "name", 200);
        // DateTimeToStringConverter renders the registration timestamp as text; the expiration
        // date column below uses it too.
        addColumn("Время регистрации", "tstime", 130, new DateTimeToStringConverter());
        addColumn("Артикул", "articul", 0);
        addColumn("Код единицы измерения", "measure", 0);
        // DirectoryListConverter with a Directory list is used for coded properties. Here it is
        // the barcode input mode, and the same converter serves quantity mode, operation code,
        // tare mode, reverse operation and owner type.
        addColumn("Способ ввода штрих-кода", "bcode_mode", 0, new DirectoryListConverter(Directory.goodsItemBCodeMode));
        addColumn("Кол-во", "bquant", 70);
        addColumn("Способ ввода кол-ва", "bquant_mode", 0, new DirectoryListConverter(Directory.goodsItemBQuantMode));
        addColumn("Кол-во в учетных единицах", "cquant", 0);
        addColumn("Код схемы скидок", "pricetype", 0);
        addColumn("Код валюты", "pricevcode", 0);
        addColumn("Исходная цена", "price", 100);
        addColumn("Минимальная цена", "minprice", 0);
        addColumn("Цена товара после воздействия на цену", "pricei", 0);
        addColumn("Код индекса цен", "tsindex", 0);
        addColumn("Скидка, %", "disc_perc", 0);
        addColumn("Скидка, руб.", "disc_abs", 80);
        addColumn("Сумма после воздействия на цену", "sumi", 0);
        addColumn("Окончательная сумма", "sumb", 100);
        addColumn("Сумма до применения воздействий", "sumn", 0);
        addColumn("Код операции", "opcode", 100, new DirectoryListConverter(Directory.goodsItemOpCode));
        // Five tax groups follow, each with code, rate and sum columns, numbered 1 to 5.
        addColumn("Код налога 1", "vatcode1", 0);
        addColumn("Ставка налога 1", "vatrate1", 0);
        addColumn("Сумма налога 1", "vatsum1", 0);
        addColumn("Код налога 2", "vatcode2", 0);
        addColumn("Ставка налога 2", "vatrate2", 0);
        addColumn("Сумма налога 2", "vatsum2", 0);
        addColumn("Код налога 3", "vatcode3", 0);
        addColumn("Ставка налога 3", "vatrate3", 0);
        addColumn("Сумма налога 3", "vatsum3", 0);
        addColumn("Код налога 4", "vatcode4", 0);
        addColumn("Ставка налога 4", "vatrate4", 0);
        addColumn("Сумма налога 4", "vatsum4", 0);
        addColumn("Код налога 5", "vatcode5", 0);
        addColumn("Ставка налога 5", "vatrate5", 0);
        addColumn("Сумма налога 5", "vatsum5", 0);
        addColumn("Код товара", "code", 100);
        addColumn("Номер документа", "docnum", 0);
        addColumn("Статус регистрации в ККМ", "c_link", 0);
        addColumn("Код кассы", "cashcode", 0);
        addColumn("Номер ККМ", "frnum", 0);
        addColumn("Дополнительные опции", "extendetoptions", 0);
        addColumn("Идентификатор привилегированных операций", "opid", 0);
        addColumn("Идентификатор платежа", "paymentitemid", 0);
        addColumn("Идентификатор отдела", "departmentid", 0);
        addColumn("Режим использования тары", "taramode", 0, new DirectoryListConverter(Directory.goodsItemTaraMode));
        addColumn("Вместимость тары", "taracapacity", 0);
        addColumn("Идентификатор внешнего документа", "extdocid", 0);
        addColumn("Обратная операция", "reverseoperation", 0, new DirectoryListConverter(Directory.reverseOperation));
        addColumn("Код схемы разреза", "aspectschemecode", 0);
        addColumn("Значение схемы разреза", "aspectvaluesetcode", 0);
        // The excise mark, manufacturer INN/KPP and alcohol fields all start at width 0.
        addColumn("Штрих-код акцизной марки", "excisemark", 0);
        addColumn("ИНН производителя", "inn", 0);
        addColumn("КПП производителя", "kpp", 0);
        addColumn("Код алкогольной продукции", "alctypecode", 0);
        addColumn("Процент алкоголя", "alcoholpercent", 0);
        addColumn("Код консультанта", "consultantid", 0);
        addColumn("Национальный классификатор товара", "ntin", 0);
        addColumn("Результат проверки кода маркировки", "checkmarkresult", 0);
        addColumn("Тип владельца продукта/услуги", "ownertype", 0, new DirectoryListConverter(Directory.tmcOwnerType));
        addColumn("Дата окончания срока годности", "expirationdate", 0, new DateTimeToStringConverter());
        addColumn("Код группы товаров", "groupcode", 0);
        addColumn("Название группы товаров", "groupname", 0);
        addColumn("Идентификатор документа переоценки", "pricedocid", 0);
        addColumn("Типы подтверждений для товара", "verifications", 0);

        // Called last, so the inherited setup sees every column added above.
        super.createColumns(parent, viewer);
    }
}
