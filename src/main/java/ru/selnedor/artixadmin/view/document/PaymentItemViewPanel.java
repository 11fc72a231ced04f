/*
 * Defines the table panel for Paymentitem records. It declares captioned columns for payment,
 * provider, agent, subagent, card and contact data, then runs the base createColumns.
 */
package ru.selnedor.artixadmin.view.document;

import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.widgets.Composite;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import ru.selnedor.cashadmin.domain.docs.Paymentitem;

import su.obvaza.yuki.view.CellEditorType;
import su.obvaza.yuki.view.DirectoryTableViewPanel;

public class PaymentItemViewPanel extends DirectoryTableViewPanel<Paymentitem> {

	private static final Logger log = LoggerFactory.getLogger(PaymentItemViewPanel.class);

	public PaymentItemViewPanel(Composite parent, int style, boolean selectMode) {
		super(parent, style, Paymentitem.class, selectMode, true, false);
	}

	@Override
	protected void createColumns (Composite parent, TableViewer viewer) {
		// Each call pairs a caption with a Paymentitem property name. Identifiers, creation time
		// and most provider, agent and subagent details pass 0 as the numeric argument, while
		// provider name, account number, amount, terminal, category name and card number pass 100
		// to 150.
		addColumn("Идентификатор", "paymentitemid", 0);
		addColumn("Код кассы", "cashcode", 0);
		addColumn("Идентификатор платежа", "paymentid", 0);
		addColumn("Дата и время создания платежа", "creationtime", 0);
		addColumn("Наименование провайдера", "providername", 150);
		addColumn("Номер счета", "accountnumber", 120);
		// Amount and both commission columns pass CellEditorType.CURRENCY; they are the only
		// columns here with an editor type.
		addColumn("Сумма платежа", "amount", 100, CellEditorType.CURRENCY);
		addColumn("Сумма комиссии агента", "commissionagent", 0, CellEditorType.CURRENCY);
		addColumn("Сумма комиссии субагента", "commissionsubagent", 0, CellEditorType.CURRENCY);
		addColumn("Код терминала", "terminalcode", 100);
		addColumn("Адрес терминала", "terminaladdress", 150);
		addColumn("Наименование категории поставщика", "categoryname", 100);
		addColumn("Код провайдера", "providercode", 0);
		addColumn("ИНН провайдера", "providerinn", 0);
		addColumn("Телефон провайдера", "providerphone", 0);
		addColumn("Адрес провайдера", "provideraddress", 0);
		addColumn("Код категории поставщика", "categorycode", 0);
		addColumn("Код агента", "agentcode", 0);
		addColumn("Наименование агента", "agentname", 0);
		addColumn("ИНН агента", "agentinn", 0);
		addColumn("Телефон агента", "agentphone", 0);
		addColumn("Адрес агента", "agentaddress", 0);
		
		// The subagent block repeats the agent block's code, name, INN, phone and address fields
		// with the subagent prefix.
		addColumn("Код субагента", "subagentcode", 0);
		addColumn("Наименование субагента", "subagentname", 0);
		addColumn("ИНН субагента", "subagentinn", 0);
		addColumn("Телефон субагента", "subagentphone", 0);
		addColumn("Адрес субагента", "subagentaddress", 0);

		
		// Card number and three contact-data columns close the list.
		addColumn("Номер карты", "cardnumber", 120);
		addColumn("Контактные данные платежной системы", "paymentsysteminfo", 0);
		addColumn("Контактные данные организации", "organizationinfo", 0);
		addColumn("Контактные данные провайдера", "providerinf", 0);

		super.createColumns(parent, viewer);
	}
}
