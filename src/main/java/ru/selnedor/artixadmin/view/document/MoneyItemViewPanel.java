/*
 * Defines the columns of the Moneyitem table. Each column has a header, the bean property it
 * reads, a number and, for some columns, a converter or cell editor type. All are registered
 * before the base createColumns runs.
 */
package ru.selnedor.artixadmin.view.document;

import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.widgets.Composite;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import ru.selnedor.cashadmin.domain.docs.Moneyitem;

import su.obvaza.yuki.directory.Directory;
import su.obvaza.yuki.provider.DateTimeToStringConverter;
import su.obvaza.yuki.provider.DirectoryListConverter;
import su.obvaza.yuki.view.CellEditorType;
import su.obvaza.yuki.view.DirectoryTableViewPanel;

public class MoneyItemViewPanel extends DirectoryTableViewPanel<Moneyitem> {
	

	private static final Logger log = LoggerFactory.getLogger(MoneyItemViewPanel.class);

	public MoneyItemViewPanel(Composite parent, int style, boolean selectMode) {
		super(parent, style, Moneyitem.class, selectMode, true, false);
	}
	
    @Override
    protected void createColumns(Composite parent, TableViewer viewer){
		addColumn("Идентификатор","moneyitemid",0);
		addColumn("Код автора","acode",0);
		addColumn("Код кассира","scode",0);
		// The registration timestamp is formatted by DateTimeToStringConverter, whereas the
		// Medicine panel uses a date-only converter.
		addColumn("Время регистрации оплаты","mtime",120,new DateTimeToStringConverter());
		// Coded fields such as the operation code, reverse operation, currency operation type and
		// payment method are shown through DirectoryListConverter. Each uses its own Directory
		// list, which maps a stored code to display text.
		addColumn("Код операции","opcode",200,new DirectoryListConverter(Directory.moneyOpCode));
		addColumn("Код валюты","valcode",0);
		// The sum column is the only one that passes CellEditorType.CURRENCY instead of a
		// converter.
		addColumn("Сумма","sumb",100,CellEditorType.CURRENCY);
		addColumn("Тип платежной карты","docnum",100);
		addColumn("Номер ФР","frnum",0);
		addColumn("Номер карты","cardnum",100);
		addColumn("Статус регистрации в ККМ","c_link",0);
		addColumn("Код кассы","cashcode",0);
		addColumn("Обратная операция","reverseoperation",0,new DirectoryListConverter(Directory.reverseOperation));
		addColumn("Печатный образ минивыписки","slip",0);
		addColumn("Тип операции в валюте","valutoperation",0,new DirectoryListConverter(Directory.moneyValutOperation));
		addColumn("Название валюты","valname",0);
		addColumn("Баланс сертификата","balance",0);
		addColumn("Номер скидки","discnumber",0);
		addColumn("Код авторизации от банковской системы","authcode",0);
		addColumn("Код продавца в платежном терминале","merchantid",0);
		addColumn("Идентификатор (RRN) транзакции для отмены","sourceoperationid",0);
		addColumn("Идентификационный номер операции","operationid",0);
		addColumn("Способ оплаты","paymentmethod",0,new DirectoryListConverter(Directory.moneyPaymentMethod));
		addColumn("Последние 4 цифры номера карты","endcardnum",0);
		addColumn("Идентификатор платежного терминала","terminalid",0);
		addColumn("Дополнительные данные","additionaldata",0);
		// The base class is called after every addColumn call, so it sees all twenty-six columns
		// in the order listed.
		super.createColumns(parent,viewer);
    }	
	

}
