/*
 * Builds AdditionalcardTableView on a plain Shell over a fresh dictionaries database that holds
 * one card and two additional cards, then checks the rows the view's table shows. The view's site
 * is a deep-stub mock, so init works without a workbench. The event queue is drained before the
 * rows are read.
 */
package ru.selnedor.artixadmin.view.directory.discount;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.mockito.Mockito.RETURNS_DEEP_STUBS;
import static org.mockito.Mockito.mock;

import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.ui.IViewSite;
import org.junit.jupiter.api.Test;
import org.springframework.jdbc.core.JdbcTemplate;

import ru.selnedor.cashadmin.TestDatabases;

/** MariaDB on 127.0.0.1, SWT under DISPLAY=:99; the view's site is mocked. */
class AdditionalcardTableViewTest {

	@Test
	void listsAdditionalCards() throws Exception {
		JdbcTemplate jdbc = TestDatabases.dictionaries("testdict_addcard");
		jdbc.update("insert into card (idcard, number) values (1, '0001')");
		// 'A-2' is inactive and tied to no card. 'A-1' is active and tied to card 1, whose number
		// '0001' shows in column 2.
		jdbc.update("insert into additionalcard (additionalnumber, isactive, idcard) values ('A-2', 0, null), ('A-1', 1, 1)");

		Shell shell = new Shell(Display.getDefault());
		AdditionalcardTableView view = new AdditionalcardTableView();
		view.init(mock(IViewSite.class, RETURNS_DEEP_STUBS));
		view.createPartControl(shell);
		// readAndDispatch returns false once no event is waiting, which ends the loop.
		while (shell.getDisplay().readAndDispatch()) {
			// the row count comes after the input change
		}
		Table table = (Table) view.getViewer().getControl();
		assertEquals(2, table.getItemCount());
		String rows = table.getItem(0).getText(0) + " " + table.getItem(0).getText(2) + ", " + table.getItem(1).getText(0);
		// A-1 is expected before A-2, even though A-2 was inserted first.
		assertEquals("A-1 0001, A-2", rows);
		shell.dispose();
	}
}
