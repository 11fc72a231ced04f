/*
 * Defines the table panel for Noteitem records. Its constructor passes the record class and the
 * select-mode flag to DirectoryTableViewPanel, and createColumns declares five captioned columns
 * before calling the base implementation.
 */
package ru.selnedor.artixadmin.view.document;

import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.widgets.Composite;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import ru.selnedor.cashadmin.domain.docs.Noteitem;

import su.obvaza.yuki.directory.Directory;
import su.obvaza.yuki.provider.DirectoryListConverter;
import su.obvaza.yuki.view.DirectoryTableViewPanel;

public class NoteItemViewPanel extends DirectoryTableViewPanel<Noteitem> {

	private static final Logger log = LoggerFactory.getLogger(NoteItemViewPanel.class);

	public NoteItemViewPanel(Composite parent, int style, boolean selectMode) {
		super(parent, style, Noteitem.class, selectMode, true, false);
	}

	@Override
	protected void createColumns (Composite parent, TableViewer viewer) {
		addColumn("Идентификатор", "id", 0);
		addColumn("Идентификатор примечания", "noteid", 0);
		// The trigger type column is the only one given a converter, built from
		// Directory.noteItemTriggerType, so its stored value is shown through that directory list.
		addColumn("Тип события", "triggertype", 200, new DirectoryListConverter(Directory.noteItemTriggerType));
		addColumn("Событие", "triggerid", 100);
		addColumn("Результат выполнения примечания", "data", 500);

		super.createColumns(parent, viewer);
	}
}
