package ru.selnedor.artixadmin.view.directory.goods;

import static org.junit.jupiter.api.Assertions.assertDoesNotThrow;
import static org.mockito.Mockito.RETURNS_DEEP_STUBS;
import static org.mockito.Mockito.mock;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IViewSite;
import org.junit.jupiter.api.Test;
import org.springframework.jdbc.core.JdbcTemplate;

import ru.selnedor.cashadmin.TestDatabases;
import ru.selnedor.cashadmin.domain.Invent;
import su.obvaza.yuki.model.ModelActivator;
import su.obvaza.yuki.model.directory.DirectoryEditModel;

/** MariaDB on 127.0.0.1, SWT under DISPLAY=:99; the view's site is mocked. */
class SearchInventViewTest {

	/** Goods found, then saved after Поиск товаров was closed, reach no widget of the closed view. */
	@Test
	void closedViewHearsNoMoreOfTheGoods() throws Exception {
		JdbcTemplate jdbc = TestDatabases.dictionaries("testdict_searchinvent");
		jdbc.update("insert into tmc (bcode, code, name) values ('1001', '1001', 'Tea')");
		Shell shell = new Shell(Display.getDefault());
		SearchInventView view = new SearchInventView();
		view.init(mock(IViewSite.class, RETURNS_DEEP_STUBS));
		view.createPartControl(shell);
		for (Control control : ((Composite) shell.getChildren()[0]).getChildren()) {
			if (control instanceof Text) {
				((Text) control).setText("1001");
			} else if (control instanceof Button) {
				control.notifyListeners(SWT.Selection, new Event()); // Искать: by barcode, 1001 is found
			}
		}
		view.dispose(); // closing the view: the workbench disposes the part, then its widgets
		shell.dispose();

		DirectoryEditModel<Invent> goods = ModelActivator.getDefault().getModelProvider().getDirectoryModel(Invent.class);
		goods.doUpdate(goods.getById("1001"));
		assertDoesNotThrow(() -> {
			while (Display.getDefault().readAndDispatch()) {
				// the model's news are handed to the UI thread
			}
		});
	}
}
