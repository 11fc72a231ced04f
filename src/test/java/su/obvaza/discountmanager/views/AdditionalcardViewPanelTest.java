package su.obvaza.discountmanager.views;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.junit.jupiter.api.Test;
import org.springframework.jdbc.core.JdbcTemplate;

import ru.selnedor.cashadmin.domain.Additionalcard;
import ru.selnedor.cashadmin.TestDatabases;
import su.obvaza.yuki.provider.LazyContentProvider;
import su.obvaza.yuki.provider.PojoTableLabelProvider;

/** MariaDB on 127.0.0.1, SWT under DISPLAY=:99. */
class AdditionalcardViewPanelTest {

	@Test
	void listsAdditionalCards() throws Exception {
		JdbcTemplate jdbc = TestDatabases.dictionaries("testdict_addcard");
		jdbc.update("insert into card (idcard, number) values (1, '0001')");
		jdbc.update("insert into additionalcard (additionalnumber, isactive, idcard) values ('A-1', 1, 1), ('A-2', 0, null)");

		Shell shell = new Shell(Display.getDefault());
		AdditionalcardViewPanel panel = new AdditionalcardViewPanel(shell, SWT.NONE, true);
		TableViewer viewer = (TableViewer) panel.getViewer();
		viewer.setContentProvider(new LazyContentProvider<Additionalcard>(Additionalcard.class, viewer));
		viewer.setLabelProvider(new PojoTableLabelProvider(panel.getColumns(), false));
		panel.setInput(null);
		while (shell.getDisplay().readAndDispatch()) {
			// the row count comes after the input change
		}
		Table table = viewer.getTable();
		assertEquals(2, table.getItemCount());
		String rows = table.getItem(0).getText(0) + " " + table.getItem(0).getText(2) + ", " + table.getItem(1).getText(0);
		assertEquals("A-1 0001, A-2", rows);
		shell.dispose();
	}
}
