/*
 * Lays out the table of failed payments. The constructor passes Failedmoneyitem and the
 * select-mode flag to DirectoryTableViewPanel, and createColumns registers each column in order
 * before the parent's createColumns runs. Most columns show a raw property. The payment time uses
 * DateTimeToStringConverter, the sum uses the currency editor type, and the two operation codes
 * are shown through Directory lists.
 */
package ru.selnedor.artixadmin.view.document;

import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.widgets.Composite;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import ru.selnedor.cashadmin.domain.docs.Failedmoneyitem;

import su.obvaza.yuki.directory.Directory;
import su.obvaza.yuki.provider.DateTimeToStringConverter;
import su.obvaza.yuki.provider.DirectoryListConverter;
import su.obvaza.yuki.view.CellEditorType;
import su.obvaza.yuki.view.DirectoryTableViewPanel;

/**
 * Табличная панель отображения оплат с отказом
 * 
 */
public class FailedmoneyItemViewPanel extends DirectoryTableViewPanel<Failedmoneyitem> {

	private static final Logger log = LoggerFactory.getLogger(FailedmoneyItemViewPanel.class);

	public FailedmoneyItemViewPanel(Composite parent, int style, boolean selectMode) {
        super(parent, style, Failedmoneyitem.class, selectMode, true, false);
	}

    @Override
    protected void createColumns(Composite parent, TableViewer viewer) {
    		    		addColumn("Идентификатор", "failedmoneyitemid", 0);
addColumn("Код кассира", "scode", 0);
addColumn("Время оплаты", "mtime", 120, new DateTimeToStringConverter());
// opcode is shown through the moneyOpCode list and valutoperation through the moneyValutOperation
// list, each by its own DirectoryListConverter.
addColumn("Код операции", "opcode", 200, new DirectoryListConverter(Directory.moneyOpCode));
addColumn("Код валюты", "valcode", 0);
addColumn("Сумма", "sumb", 100, CellEditorType.CURRENCY);
addColumn("Тип платежной карты", "docnum", 100);
addColumn("Номер ФР", "frnum", 0);
addColumn("Номер карты", "cardnum", 100);
addColumn("Код кассы", "cashcode", 0);
addColumn("Печатный образ минивыписки", "slip", 0);
addColumn("Тип операции в валюте", "valutoperation", 0, new DirectoryListConverter(Directory.moneyValutOperation));
addColumn("Название валюты", "valname", 0);
addColumn("Код продавца в платежном терминале", "merchantid", 0);
addColumn("Последние 4 цифры номера карты", "endcardnum", 0);
addColumn("Идентификатор платежного терминала", "terminalid", 0);
addColumn("Дополнительные данные", "additionaldata", 0);
        // Called after the last addColumn, so the parent works with the complete column set.
        super.createColumns(parent, viewer);
    }
}
