/*
 * Round-trips one Consultant through ConsultantEditDialog in UPDATE mode. A row with code 5 is
 * added through the directory model on a fresh dictionaries database, and the dialog must show its
 * name. After the name is changed in the first Text field and saved, the row read back from that
 * same model must carry the new name.
 */
package ru.selnedor.artixadmin.editors.directory.users;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.jface.window.Window;
import org.junit.jupiter.api.Test;

import ru.selnedor.cashadmin.TestDatabases;
import ru.selnedor.cashadmin.domain.Consultant;

import su.obvaza.yuki.editors.DialogMode;
import su.obvaza.yuki.model.ModelActivator;
import su.obvaza.yuki.model.directory.DirectoryEditModel;

class ConsultantEditDialogTest {

	@Test
	void editedRowIsSavedThroughItsModel() throws Exception {
		TestDatabases.dictionaries("testprogdialogs");
		DirectoryEditModel<Consultant> model = ModelActivator.getDefault().getModelProvider().getDirectoryModel(Consultant.class);
		Consultant consultant = new Consultant();
		consultant.setCode(5);
		consultant.setName("Иванов");
		model.doAdd(consultant);

		Display display = Display.getDefault();
		ConsultantEditDialog dialog = new ConsultantEditDialog(new Shell(display), model.getById(5), DialogMode.UPDATE);
		// Without this, open() would run the event loop and block until the dialog closes.
		dialog.setBlockOnOpen(false);
		dialog.open();
		Text name = null;
		for (Control control : dialog.getEditPanel().getChildren()) {
			// The name == null guard keeps the first Text among the edit panel's direct children,
			// which the test treats as the name field.
			if (control instanceof Text && name == null) {
				name = (Text) control;
			}
		}
		assertEquals("Иванов", name.getText());
		name.setText("Петров");
		// saveAction is called with true here, and the asserts below expect the dialog to end with
		// Window.OK.
		dialog.saveAction(null, true);

		assertEquals(Window.OK, dialog.getReturnCode());
		assertEquals("Петров", model.getById(5).getName());
	}
}
