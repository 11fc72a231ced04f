/*
 * Defines the columns of the cashier statistics table shown by CashierstatsTableView. There is one
 * column per Cashierstats property, covering sales and refund sums, receipt counts and shift
 * timing, and the base panel then adds its own setup.
 */
package ru.selnedor.artixadmin.view.document;

import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.widgets.Composite;

import ru.selnedor.cashadmin.domain.docs.Cashierstats;

import su.obvaza.yuki.view.DirectoryTableViewPanel;

public class CashierstatsViewPanel extends DirectoryTableViewPanel<Cashierstats> {
	
	public CashierstatsViewPanel(Composite parent, int style, boolean selectMode) {
		// This follows the same pattern as the card item panel: the caller's select mode plus two
		// fixed flags.
		super(parent, style, Cashierstats.class, selectMode, true, false);
	}
	
	@Override
	protected void createColumns(Composite parent, TableViewer viewer) {
		// The id column gets 0 as its number, while every other column here gets a positive one.
		addColumn("Идентификатор", "cashierstatsid", 0);
		addColumn("Код магазина", "shopcode", 100);
		addColumn("Код кассы", "cashcode", 70);
		addColumn("Дата начала смены", "date_beg", 120);
		addColumn("Код кассира", "scode", 80);
		addColumn("Сумма продаж", "sumsale", 100);
		addColumn("Сумма выручки", "sumgain", 100);
		addColumn("Сумма продаж нал", "sumsalecash", 100);
		addColumn("Сумма продаж безнал", "sumsalenoncash", 100);
		addColumn("Сумма продаж прочими", "sumsaleother", 100);
		addColumn("Сумма возвратов", "sumrefund", 100);
		addColumn("Сумма возвратов наличными", "sumrefundcash", 100);
		addColumn("Сумма возвратов безналичными", "sumrefundnoncash", 100);
		addColumn("Кол-во чеков продажи", "countsale", 100);
		addColumn("Кол-во чеков возврата", "countrefund", 100);
		addColumn("Кол-во чеков продажи со сторно", "countstorno", 100);
		addColumn("Кол-во чеков со скидками", "countdisc", 100);
		addColumn("Сумма сторнированных позиций из чеков продажи", "sumstorno", 100);
		addColumn("Интервал между добавлением первой и последней позиции в пределах смены", "timeaddposition", 100);
		addColumn("Кол-во позиций в смене", "countposition", 100);
		// This runs only after every column above has been registered.
		super.createColumns(parent, viewer);
	}
}
