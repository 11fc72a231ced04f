/*
 * Defines the table columns that show Carditem records in a directory table panel. The constructor
 * passes the Carditem class and the caller's select mode to DirectoryTableViewPanel. createColumns
 * then registers one column per Carditem property, in display order, before letting the base class
 * finish its own column setup. A few columns pass a converter object or a CellEditorType as a
 * fourth argument, so those cells are handled by that helper instead of showing the plain
 * property.
 */
package ru.selnedor.artixadmin.view.document;

import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.widgets.Composite;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import ru.selnedor.cashadmin.domain.docs.Carditem;

import su.obvaza.yuki.directory.Directory;
import su.obvaza.yuki.provider.DateTimeToStringConverter;
import su.obvaza.yuki.provider.DateToStringConverter;
import su.obvaza.yuki.provider.DirectoryListConverter;
import su.obvaza.yuki.view.CellEditorType;
import su.obvaza.yuki.view.DirectoryTableViewPanel;

public class CardItemViewPanel extends DirectoryTableViewPanel<Carditem> {
	private static final Logger log = LoggerFactory.getLogger(CardItemViewPanel.class);
	
	/**
	 * selectMode is forwarded unchanged, while the two literal flags after it are the same for
	 * every instance of this panel.
	 */
	public CardItemViewPanel(Composite parent, int style, boolean selectMode) {
		super(parent, style, Carditem.class, selectMode, true, false);
	}
	
	@Override
	protected void createColumns(Composite parent, TableViewer viewer) {
		addColumn("Идентификатор", "carditemid", 0);
		addColumn("Идентификатор карты", "idcard", 0);
		addColumn("Время ввода карты", "itemtime", 120, new DateTimeToStringConverter());
		addColumn("Номер", "number", 100);
		// cardmode and cardstatus (further down) both use DirectoryListConverter, each built from
		// a different Directory list, so the two columns resolve their values against separate
		// lists.
		addColumn("Тип карты", "cardmode", 100, new DirectoryListConverter(Directory.cardMode));
		// cardSum is the only column in this panel that passes a CellEditorType instead of a
		// converter.
		addColumn("Сумма на карте", "cardSum", 100, CellEditorType.CURRENCY);
		addColumn("Идентификатор группы карт", "idcardgroup", 100);
		addColumn("Код клиента", "idclient", 100);
		addColumn("Тип скидки", "discounttype", 100);
		addColumn("Размер скидки", "discountvalue", 100);
		addColumn("Начало периода действия", "validitydatebeg", 120, new DateTimeToStringConverter());
		addColumn("Окончание периода действия", "validitydateend", 120, new DateTimeToStringConverter());
		addColumn("Имя группы карт", "namecardgroup", 0);
		addColumn("Текст группы карт", "textcardgroup", 0);
		addColumn("Начало диапазона префикса номеров карт", "prefixbeg", 0);
		addColumn("Конец диапазона префикса номеров карт", "prefixend", 0);
		addColumn("Начало диапазона длин номеров карт", "lenbeg", 0);
		addColumn("Конец диапазона длин номеров карт", "lenend", 0);
		addColumn("Маска номеров карт", "regexpattern", 0);
		addColumn("Маска способа ввода карты", "inputmask", 0);
		addColumn("Правила выделения значащей последовательности из номера карты", "regexrule", 0);

		addColumn("Код валюты", "valutcode", 0);
		addColumn("ФИО клиента", "nameclient", 0);
		addColumn("Заметки", "textclient", 0);
		addColumn("Пол клиента", "sex", 0);
		// The client dates use DateToStringConverter, while the card times above use
		// DateTimeToStringConverter, so the two groups go through different converter classes.
		addColumn("День рождения клиента", "birthday", 0, new DateToStringConverter());
		addColumn("Первая особая дата клиента", "specialdate1", 0, new DateToStringConverter());
		addColumn("Вторая особая дата клиента", "specialdate2", 0, new DateToStringConverter());
		addColumn("Третья особая дата клиента", "specialdate3", 0, new DateToStringConverter());
		addColumn("Название первой особой даты", "specialdate1name", 0);
		addColumn("Название второй особой даты", "specialdate2name", 0);
		addColumn("Название третьей особой даты", "specialdate3name", 0);
		addColumn("Почтовый индекс клиента", "zipcode", 0);
		addColumn("Адрес клиента", "address", 0);
		addColumn("E-mail", "email", 0);
		addColumn("Web-страница", "webpage", 0);
		addColumn("Номер телефона", "phonenumber", 0);
		addColumn("ИНН", "inn", 0);
		addColumn("Данные документа клиента", "document", 0);
		addColumn("ОКПО", "okpo", 0);
		addColumn("ОКПД", "okpd", 0);
		addColumn("Род занятий", "occupation", 0);
		addColumn("Количество детей", "childrencount", 0);

		addColumn("Тэги", "extendedoptions", 0);

		addColumn("Порядковый номер ввода карты", "itemorder", 0);
		addColumn("Способ ввода карт", "inputsource", 0);
		addColumn("Баланс бонусов", "bonusbalance", 0);
		addColumn("Позиция в документе, на которой введена карта", "positionnumber", 0);
		addColumn("Идентификатор клиента", "clientitemid", 0);
		addColumn("Код кассы", "cashcode", 0);
		addColumn("Баланс неактивных бонусов", "bonusbalanceinactive", 0);
		addColumn("Количество покупок", "purchases", 0);
		addColumn("Статус карты", "cardstatus", 0, new DirectoryListConverter(Directory.cardStatus));
		
		addColumn("Акцизная марка", "excisemark", 0);

		//служебные данные
		addColumn("Дополнительные опции", "options", 0);
		// The base class's createColumns is called last, after every column above has been
		// registered.
		super.createColumns(parent, viewer);
	}
}
