/*
 * Declares the client table's columns. Each addColumn call gives a visible title, the Client
 * property it reads, a width and, for some columns, a converter that turns the stored value into
 * display text. super.createColumns is called last, after every column has been added.
 */
package ru.selnedor.artixadmin.view.document;

import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.widgets.Composite;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import ru.selnedor.cashadmin.domain.docs.Client;

import su.obvaza.yuki.directory.Directory;
import su.obvaza.yuki.provider.DateToStringConverter;
import su.obvaza.yuki.provider.DirectoryListConverter;
import su.obvaza.yuki.view.DirectoryTableViewPanel;

public class ClientViewPanel extends DirectoryTableViewPanel<Client> {	
	private static final Logger log = LoggerFactory.getLogger(ClientViewPanel.class);
	/**
	 * Passes Client.class so the base panel is typed to clients. selectMode comes from the caller,
	 * and ClientTableView passes true.
	 */
	public ClientViewPanel(Composite parent, int style, boolean selectMode) {
		super(parent, style,Client.class, selectMode, true, false);
	}

	@Override
	protected void createColumns(Composite parent, TableViewer viewer) {
		addColumn("Идентификатор", "clientitemid", 0); //$NON-NLS-1$ //$NON-NLS-2$
		addColumn("Код кассы", "cashcode", 0); //$NON-NLS-1$ //$NON-NLS-2$
		addColumn("Код клиента", "idclient", 100); //$NON-NLS-1$ //$NON-NLS-2$
		addColumn("Имя","name",150); //$NON-NLS-1$ //$NON-NLS-2$
		addColumn("Заметки", "text", 0); //$NON-NLS-1$ //$NON-NLS-2$
		// Sex values are displayed through a DirectoryListConverter over Directory.sexInt.
		addColumn("Пол","sex",60,new DirectoryListConverter(Directory.sexInt)); //$NON-NLS-1$ //$NON-NLS-2$
		// The birthday and the three special dates go through DateToStringConverter, while the
		// matching date-name columns stay plain text.
		addColumn("День рождения","birthday",100,new DateToStringConverter()); //$NON-NLS-1$ //$NON-NLS-2$
		addColumn("Первая особая дата","specialdate1",0,new DateToStringConverter()); //$NON-NLS-1$ //$NON-NLS-2$
		addColumn("Вторая особая дата","specialdate2",0,new DateToStringConverter()); //$NON-NLS-1$ //$NON-NLS-2$
		addColumn("Третья особая дата","specialdate3",0,new DateToStringConverter()); //$NON-NLS-1$ //$NON-NLS-2$
		addColumn("Название первой особой даты","specialdate1name",0); //$NON-NLS-1$ //$NON-NLS-2$
		addColumn("Название второй особой даты","specialdate2name",0); //$NON-NLS-1$ //$NON-NLS-2$
		addColumn("Название третьей особой даты","specialdate3name",0); //$NON-NLS-1$ //$NON-NLS-2$
		addColumn("Почтовый индекс","zipcode",0); //$NON-NLS-1$ //$NON-NLS-2$
		addColumn("Адрес","address",0); //$NON-NLS-1$ //$NON-NLS-2$
		addColumn("E-mail","email",0); //$NON-NLS-1$ //$NON-NLS-2$
		addColumn("Web-страница","webpage",0); //$NON-NLS-1$ //$NON-NLS-2$
		addColumn("Номер телефона", "phonenumber", 150); //$NON-NLS-1$ //$NON-NLS-2$
		addColumn("ИНН","inn",0); //$NON-NLS-1$ //$NON-NLS-2$
		addColumn("Данные документа","document",0); //$NON-NLS-1$ //$NON-NLS-2$
		addColumn("ОКПО","okpo",0); //$NON-NLS-1$ //$NON-NLS-2$
		addColumn("ОКПД","okpd",0); //$NON-NLS-1$ //$NON-NLS-2$
		addColumn("Род занятий","occupation",0); //$NON-NLS-1$ //$NON-NLS-2$
		addColumn("Количество детей","childrencount",0); //$NON-NLS-1$ //$NON-NLS-2$
		addColumn("Доп. параметры","extendedoptions",0); //$NON-NLS-1$ //$NON-NLS-2$
		addColumn("Код организации","organizationcode",0); //$NON-NLS-1$ //$NON-NLS-2$
		// The sent-to-e-mail flag is displayed through a DirectoryListConverter over
		// Directory.yesNo.
		addColumn("Чек отправлен на e-mail","checkwassenttoemail",0,new DirectoryListConverter(Directory.yesNo)); //$NON-NLS-1$ //$NON-NLS-2$
		// Runs only after all twenty-seven columns above are added.
		super.createColumns(parent, viewer);
	}
}
