package ru.selnedor.artixadmin.editors.directory.users;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.stream.Collectors;

import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.jface.window.Window;
import org.junit.jupiter.api.Test;
import org.mariadb.jdbc.MariaDbDataSource;

import ru.selnedor.cashadmin.LibActivator;
import ru.selnedor.cashadmin.dao.DaoFactory;
import ru.selnedor.cashadmin.domain.Consultant;

import su.obvaza.artixadmin.connection.ManagedDataSource;
import su.obvaza.artixadmin.connection.ObvazaAdminContextHolder;
import su.obvaza.yuki.editors.DialogMode;
import su.obvaza.yuki.model.ModelActivator;
import su.obvaza.yuki.model.directory.DirectoryEditModel;

class ConsultantEditDialogTest {

	private static final String URL = "jdbc:mariadb://127.0.0.1:3306/";

	@Test
	void editedRowIsSavedThroughItsModel() throws Exception {
		try (Connection c = DriverManager.getConnection(URL, "yuki", "yuki"); Statement st = c.createStatement();
				InputStream in = getClass().getResourceAsStream("/schema/dictionaries.sql")) {
			st.execute("drop database if exists testprogdialogs");
			st.execute("create database testprogdialogs");
			st.execute("use testprogdialogs");
			String sql = new String(in.readAllBytes(), StandardCharsets.UTF_8).lines()
					.filter(l -> !l.startsWith("--")).collect(Collectors.joining("\n"));
			for (String s : sql.split(";")) {
				if (!s.isBlank()) {
					st.execute(s);
				}
			}
		}
		ManagedDataSource managed = new ManagedDataSource();
		managed.put("progdialogs", new MariaDbDataSource(URL + "testprogdialogs?user=yuki&password=yuki"));
		ObvazaAdminContextHolder.setConnectionId("progdialogs");
		LibActivator.getDefault().initialize(LibActivator.Db.DICTIONARY, managed, "test", 210);
		DaoFactory.clearModels();
		DirectoryEditModel<Consultant> model = ModelActivator.getDefault().getModelProvider().getDirectoryModel(Consultant.class);
		Consultant consultant = new Consultant();
		consultant.setCode(5);
		consultant.setName("Иванов");
		model.doAdd(consultant);

		Display display = Display.getDefault();
		ConsultantEditDialog dialog = new ConsultantEditDialog(new Shell(display), model.getById(5), DialogMode.UPDATE);
		dialog.setBlockOnOpen(false);
		dialog.open();
		Text name = null;
		for (Control control : dialog.getEditPanel().getChildren()) {
			if (control instanceof Text && name == null) {
				name = (Text) control;
			}
		}
		assertEquals("Иванов", name.getText());
		name.setText("Петров");
		dialog.saveAction(null, true);

		assertEquals(Window.OK, dialog.getReturnCode());
		assertEquals("Петров", model.getById(5).getName());
	}
}
