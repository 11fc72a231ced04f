package ru.selnedor.artixadmin.editors.directory.action;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.junit.jupiter.api.Test;
import org.springframework.jdbc.core.JdbcTemplate;

import ru.selnedor.artixadmin.ObvazaAdminActivator;
import ru.selnedor.cashadmin.TestDatabases;
import ru.selnedor.cashadmin.dao.DaoFactory;
import ru.selnedor.cashadmin.domain.Actionparameter;
import ru.selnedor.cashadmin.domain.Cmaction;
import su.obvaza.yuki.editors.DialogMode;

class ActionParameterEditDialogTest {

	/** Сервис › Действия › Параметры › Добавить: "Применить" saves one parameter, OK then adds the next (a copy, its key generated anew). */
	@Test
	void twoParametersGoInThroughOneAddDialog() throws Exception {
		JdbcTemplate db = TestDatabases.dictionaries("testactionparameterdialog"); // the shipped Главное меню has menucode 1
		Field plugin = ObvazaAdminActivator.class.getDeclaredField("plugin"); // the panel asks it for LoadUtils
		// The panel reads the activator's static plugin field; setting it by reflection gives it
		// an instance without starting the plugin.
		plugin.setAccessible(true);
		plugin.set(null, new ObvazaAdminActivator());
		Actionparameter parameter = new Actionparameter();
		parameter.setCmaction(DaoFactory.getDAO(Cmaction.class).get(1));
		ActionParameterEditDialog dialog = new ActionParameterEditDialog(new Shell(Display.getDefault()), parameter, DialogMode.CREATE);
		dialog.setBlockOnOpen(false);
		dialog.open();
		dialog.getModel().setParametername("goodscode");
		dialog.getModel().setParametervalue("1001");
		// This reference is held across "Применить": the dialog then edits a copy, so this object
		// must still show "goodscode" at the end.
		Actionparameter saved = dialog.getModel();
		// false is "Применить", which keeps the dialog open; true is OK.
		dialog.saveAction(null, false);
		dialog.getModel().setParametername("quantity");
		dialog.getModel().setParametervalue("2");
		dialog.saveAction(null, true);
		assertEquals(Window.OK, dialog.getReturnCode());
		assertEquals("goodscode", saved.getParametername()); // the saved record (the lists hold it) stays as saved: the dialog went on with a copy
		// The menucode row comes with the dictionary; the two new rows follow it in key order.
		assertEquals(List.of(Map.of("parametername", "menucode", "parametervalue", "1"), Map.of("parametername", "goodscode", "parametervalue", "1001"),
				Map.of("parametername", "quantity", "parametervalue", "2")),
				db.queryForList("select parametername, parametervalue from actionparameter where cmactioncode = 1 order by actionparametercode"));
		assertEquals(List.of(1, 2, 3), // the order the dialog showed after "Применить", not one more
				db.queryForList("select parameterorder from actionparameter where cmactioncode = 1 order by actionparametercode", Integer.class));
	}
}
