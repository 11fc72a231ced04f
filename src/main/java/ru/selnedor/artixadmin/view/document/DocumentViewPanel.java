/*
 * Builds the table panel for Document records. The constructor passes the Document class and the
 * select-mode flag to DirectoryTableViewPanel. createColumns registers the columns one by one, in
 * display order, and then lets the parent class finish its column setup. Each addColumn call pairs
 * a Russian header with a property name and a number. Some calls also pass a currency cell-editor
 * type or a converter that turns the stored value into text.
 */
package ru.selnedor.artixadmin.view.document;

import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.widgets.Composite;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import ru.selnedor.cashadmin.domain.docs.Document;

import su.obvaza.yuki.directory.Directory;
import su.obvaza.yuki.provider.DateTimeToStringConverter;
import su.obvaza.yuki.provider.DirectoryListConverter;
import su.obvaza.yuki.view.CellEditorType;
import su.obvaza.yuki.view.DirectoryTableViewPanel;

/**
 * Табличная панель отображения документов
 * 
 */
public class DocumentViewPanel extends DirectoryTableViewPanel<Document> {

	private static final Logger log = LoggerFactory.getLogger(DocumentViewPanel.class);

    /**
     * selectMode is passed through unchanged, while the two trailing boolean literals are the same
     * for every document panel.
     */
    public DocumentViewPanel(Composite parent, int style, boolean selectMode) {
        super(parent, style, Document.class, selectMode, true, false);
    }

    /**
     * Columns are registered in the order of these calls, so a new column goes in at the position
     * of its addColumn call.
     */
    @Override
    protected void createColumns(Composite parent, TableViewer viewer) {
        // Cash-desk code and shift number are read through the dotted shift path rather than from
        // the document's own fields. The separate cashcode column further down reads the
        // document's own field.
        addColumn("Касса", "shift.cashcode", 0);
        addColumn("Смена", "shift.shiftnum", 0);
        addColumn("Идентификатор документа", "identifier", 0);
addColumn("Идентификатор", "documentid", 0);
addColumn("Номер чека", "checknum", 80);
addColumn("Тип чека", "doctype.name", 90);
addColumn("Код кассира", "scode", 90);
addColumn("Отдел", "dept", 0);
// The monetary fields get CellEditorType.CURRENCY: sum1, sum2, disc_abs, sumb, sumn, sume, vatsum,
// and later the two rates and sumcash. disc_perc, a percentage, stays a plain column.
addColumn("Сумма чека без применения скидок", "sum1", 0, CellEditorType.CURRENCY);
addColumn("Сумма чека с применением скидок", "sum2", 0, CellEditorType.CURRENCY);
addColumn("Скидка на чек, %", "disc_perc", 0);
addColumn("Абсолютная скидка, руб.", "disc_abs", 0, CellEditorType.CURRENCY);
addColumn("Итоговая сумма", "sumb", 100, CellEditorType.CURRENCY);
addColumn("Сумма в национальной валюте", "sumn", 0, CellEditorType.CURRENCY);
addColumn("Сумма в дополнительной валюте", "sume", 0, CellEditorType.CURRENCY);
addColumn("Сумма налогов", "vatsum", 0, CellEditorType.CURRENCY);
// Each of the two check timestamps gets its own DateTimeToStringConverter instance to turn the
// stored value into text.
addColumn("Время открытия чека", "time_beg", 0, new DateTimeToStringConverter());
addColumn("Время закрытия чека", "time_end", 120, new DateTimeToStringConverter());
addColumn("Курс базовой валюты", "vbrate", 0, CellEditorType.CURRENCY);
addColumn("Курс дополнительной валюты", "verate", 0, CellEditorType.CURRENCY);
// closed, c_link and moneyouttype hold coded values. Each is shown through a
// DirectoryListConverter bound to its own Directory list: documentClosed, c_linkStatus and
// documentMoneyOutType.
addColumn("Статус", "closed", 60, new DirectoryListConverter(Directory.documentClosed));
addColumn("Номер документа", "docnum", 0);
addColumn("Статус регистрации в ККМ", "c_link", 100, new DirectoryListConverter(Directory.c_linkStatus));
addColumn("Режим суммы", "summode", 0);
addColumn("Тип суммы", "sumtype", 0);
addColumn("Код кассы", "cashcode", 0);
addColumn("Идентификатор привилегированных операций", "opid", 0);
addColumn("Смещение рабочей даты", "dateincrement", 0);
addColumn("Идентификатор кнопки", "buttonid", 0);
addColumn("Идентификатор связанного документа", "linkeddocumentid", 0);
addColumn("Идентификатор отдела", "departmentid", 0);
addColumn("Идентификатор клиента", "clientitemid", 0);
addColumn("Данные от дисконтной системы", "rtext", 0);
addColumn("Сумма оплаты наличными", "sumcash", 0, CellEditorType.CURRENCY);
addColumn("Идентификатор документа", "iIdentifier", 0);
addColumn("URL ЕГАИС", "url_egais", 0);
addColumn("Цифровая подпись товаров ЕГАИС", "digital_signature_egais", 0);
addColumn("Код пользователя, подтвердившего операцию", "actorcode", 0);
addColumn("Тип выема денежных средств", "moneyouttype", 0, new DirectoryListConverter(Directory.documentMoneyOutType));
addColumn("URL пивного товара", "nopdfUrlEgais", 0);
addColumn("Цифровая подпись пивных товаров", "nopdfDigitalSignatureEgais", 0);
        // Runs only after every column above has been added, so the parent class works with the
        // full column list.
        super.createColumns(parent, viewer);
    }
}
