/*
 * Runs CreateCertificateAction for a certificate range of 1 to 0003 while card 0002 already
 * exists, and checks both the cards in the database and the progress log. PlatformUI.getWorkbench
 * is mocked statically to return a selection holding the certificate. Every
 * AddCardCertificateDialog built during the run answers OK from open(). The test then finds the
 * progress shell by its title and pumps the event loop until the log reports completion or a
 * minute passes.
 */
package ru.selnedor.artixadmin.view.directory.discount;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.mockito.Mockito.RETURNS_DEEP_STUBS;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.mockConstruction;
import static org.mockito.Mockito.mockStatic;
import static org.mockito.Mockito.when;

import java.util.Arrays;

import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.PlatformUI;
import org.junit.jupiter.api.Test;
import org.mockito.MockedConstruction;
import org.mockito.MockedStatic;
import org.springframework.jdbc.core.JdbcTemplate;

import ru.selnedor.cashadmin.domain.Certificate;
import ru.selnedor.cashadmin.TestDatabases;

/** MariaDB on 127.0.0.1, SWT under DISPLAY=:99; the workbench selection and the range dialog are mocked. */
class CreateCertificateActionTest {

	@Test
	void createsCardsOfRangeAndReportsExistingNumbers() throws Exception {
		JdbcTemplate jdbc = TestDatabases.dictionaries("testdict_certificate");
		jdbc.update("insert into card (number) values ('0002')");
		Certificate certificate = new Certificate();
		certificate.setRangefrom("1");
		// The range ends have different widths. The expected numbers are all four digits, '0001'
		// to '0003', so '1' must come out padded to the width of '0003'.
		certificate.setRangeto("0003");
		IWorkbench workbench = mock(IWorkbench.class, RETURNS_DEEP_STUBS);
		when(workbench.getActiveWorkbenchWindow().getSelectionService().getSelection())
				.thenReturn(new StructuredSelection(certificate));
		Display display = Display.getDefault();
		// Both mocks are scoped to the try block, so only the run call sees them. The dialog mock
		// returns Window.OK without showing anything.
		try (MockedStatic<PlatformUI> ui = mockStatic(PlatformUI.class);
				MockedConstruction<AddCardCertificateDialog> dialog = mockConstruction(AddCardCertificateDialog.class,
						(d, context) -> when(d.open()).thenReturn(Window.OK))) {
			ui.when(PlatformUI::getWorkbench).thenReturn(workbench);
			new CreateCertificateAction().run();
		}
		List messages = null;
		// The shell is matched by its title, and its first child is taken to be the message List.
		for (Shell shell : display.getShells()) {
			if ("Выполнение операции".equals(shell.getText())) {
				messages = (List) shell.getChildren()[0];
			}
		}
		// A 60-second ceiling, so a stalled action fails the test instead of hanging it.
		long end = System.currentTimeMillis() + 60000;
		while (!Arrays.toString(messages.getItems()).contains("Операция завершена") && System.currentTimeMillis() < end) {
			// Sleeps only when no event was waiting, to avoid spinning.
			if (!display.readAndDispatch()) {
				Thread.sleep(20);
			}
		}
		assertEquals(Arrays.asList("0001", "0002", "0003"), jdbc.queryForList("select number from card order by number", String.class));
		String all = Arrays.toString(messages.getItems());
		assertTrue(all.contains("Карта №: 0002 уже существует") && all.contains("Карта №: 0003 успешно создана"), all);
		// The existing card 0002 makes the run end with errors, so the last line is the error form
		// of the completion message.
		assertEquals("Операция завершена с ошибками", messages.getItem(messages.getItemCount() - 1));
	}
}
