/*
 * Defines the columns of the bonus table panel used by BonusItemTableView, one per Bonusitem
 * field, with directory, date-time and currency handling where needed.
 */
package ru.selnedor.artixadmin.view.document;

import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.widgets.Composite;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import ru.selnedor.cashadmin.domain.docs.Bonusitem;

import su.obvaza.yuki.directory.Directory;
import su.obvaza.yuki.provider.DateTimeToStringConverter;
import su.obvaza.yuki.provider.DirectoryListConverter;
import su.obvaza.yuki.view.CellEditorType;
import su.obvaza.yuki.view.DirectoryTableViewPanel;

public class BonusItemViewPanel 
	extends DirectoryTableViewPanel<Bonusitem> {

	private static final Logger log = LoggerFactory
			.getLogger(BonusItemViewPanel.class);
	
	public BonusItemViewPanel(Composite parent, int style,
			boolean selectMode) {
		// selectMode comes from the caller, and BonusItemTableView passes true; Bonusitem.class
		// fixes the row type for the base panel.
		super(parent, style, Bonusitem.class, selectMode, true, false);
	}

	@Override
	protected void createColumns(Composite parent, TableViewer viewer) {
		// Each call gives a caption, the Bonusitem field name it shows and a number, optionally
		// followed by a converter or a cell editor type; columns follow call order.
		addColumn ("Идентификатор", "bonusitemid", 0);
		addColumn ("Номер операции", "posnum", 0);
		// opcode, and ispositionbonus below, are shown through Directory lists rather than as raw
		// codes, and btime goes through DateTimeToStringConverter.
		addColumn ("Операция", "opcode", 120, new DirectoryListConverter(Directory.bonusOpCode));
		addColumn ("Номер карты", "cardnumber", 120);
		// amount and initialsum use the CURRENCY cell editor type.
		addColumn ("Сумма начисления/списания бонусов", "amount", 100, CellEditorType.CURRENCY);
		addColumn ("Время начисления/списания бонусов", "btime", 130, new DateTimeToStringConverter());
		addColumn ("Код бонусной валюты", "valcode", 0);
		addColumn ("Баланс на карте до открытия чека", "initialsum", 150, CellEditorType.CURRENCY);
		addColumn ("Код кассира", "scode", 0);
		addColumn ("Код кассы", "cashcode", 0);
		addColumn ("Вес акции", "weight", 0);
		addColumn ("Дата и время активации бонуса", "assettimebeg", 0);
		addColumn ("Дата и время аннулирования бонуса", "assettimeend", 0);
		addColumn ("Идентификатор акции", "campaignid", 0);
		addColumn ("Название акции", "campaignname", 0);
		addColumn ("Признак начисления на позицию", "ispositionbonus", 0, new DirectoryListConverter(Directory.bonusItemIsPositionBonus));
		addColumn ("Порядковый номер начисления", "bonusnumber", 0);
		
		// The base implementation runs only after all 17 columns are added, so it sees the full
		// list.
		super.createColumns(parent, viewer);
	}
}
