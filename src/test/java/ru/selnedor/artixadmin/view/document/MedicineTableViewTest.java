/*
 * Checks that the medicine table, given a selected storno position, lists only the medicine rows
 * linked to it through stornogoodsitemid. It loads a test documents database and points the
 * connection holder and library at it. It inserts two medicine rows and feeds the view a
 * selection. It then pumps the display before reading the table.
 */
package ru.selnedor.artixadmin.view.document;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.mockito.Mockito.RETURNS_DEEP_STUBS;
import static org.mockito.Mockito.mock;

import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.ui.IViewSite;
import org.junit.jupiter.api.Test;
import org.springframework.jdbc.core.JdbcTemplate;

import ru.selnedor.cashadmin.LibActivator;
import ru.selnedor.cashadmin.TestDatabases;
import ru.selnedor.cashadmin.dao.DaoFactory;
import ru.selnedor.cashadmin.domain.docs.Stornogoodsitem;
import su.obvaza.artixadmin.connection.ManagedDataSource;
import su.obvaza.artixadmin.connection.ObvazaAdminContextHolder;

/** MariaDB on 127.0.0.1, SWT under DISPLAY=:99; the view's site is mocked. */
class MedicineTableViewTest {

	/** A storno position chosen in Сторнированные позиции lists the medicines of that storno position. */
	@Test
	void stornoPositionListsItsOwnMedicines() throws Exception {
		ManagedDataSource documents = TestDatabases.load("testdocs_medicine", "documents", "testdocs_medicine");
		ObvazaAdminContextHolder.setConnectionId("testdocs_medicine");
		LibActivator.getDefault().initialize(LibActivator.Db.DOCUMENT, documents, "test", 210);
		DaoFactory.clearModels();
		JdbcTemplate jdbc = new JdbcTemplate(documents.get());
		// Both rows share documentid 1 and the number 5, one as goodsitemid and the other as
		// stornogoodsitemid. Only the second may show, so the view must match on
		// stornogoodsitemid, not on the document or goodsitemid.
		jdbc.update("insert into medicine (medicineid, documentid, goodsitemid, stornogoodsitemid, code) values "
				+ "(1, 1, 5, null, 'of goods item 5'), (2, 1, null, 5, 'of storno item 5')");
		// Only the document id and the storno position id are set on the selected object.
		Stornogoodsitem storno = new Stornogoodsitem();
		storno.setDocumentid(1);
		storno.setStornogoodsitemid(5);

		Shell shell = new Shell(Display.getDefault());
		MedicineTableView view = new MedicineTableView();
		view.init(mock(IViewSite.class, RETURNS_DEEP_STUBS));
		view.createPartControl(shell);
		StornoGoodsItemTableView stornoView = mock(StornoGoodsItemTableView.class);
		view.selectionChanged(stornoView, new StructuredSelection(storno)); // the first, when the view opens
		// Repeating the selection of the same position must still leave its rows in the table.
		view.selectionChanged(stornoView, new StructuredSelection(storno));
		while (shell.getDisplay().readAndDispatch()) {
			// the rows come after the input change
		}
		Table table = (Table) view.getViewer().getControl();
		assertEquals(1, table.getItemCount());
		// The expected text in column 4 is the code that tells the two inserted rows apart.
		assertEquals("of storno item 5", table.getItem(0).getText(4));
		shell.dispose();
	}
}
