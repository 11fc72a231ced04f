/*
 * Checks, by counting table rows through a JdbcTemplate, what the menu tree model and the Cmaction
 * directory model store and remove. The tables counted are menu, cmaction, actionparameter and
 * menuitem. Each test prepares the testmenutreemodel database afresh through
 * TestDatabases.dictionaries and refreshes the model from it. The assertions therefore read stored
 * rows rather than model state.
 */
package su.obvaza.yuki.model.menutree;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.junit.jupiter.api.Test;
import org.springframework.jdbc.core.JdbcTemplate;

import ru.selnedor.artixadmin.editors.menutree.ParameterEditDialog;
import ru.selnedor.cashadmin.TestDatabases;
import ru.selnedor.cashadmin.domain.Actionparameter;
import ru.selnedor.cashadmin.domain.Cmaction;
import ru.selnedor.cashadmin.domain.Menu;
import ru.selnedor.cashadmin.domain.advanced.HierarchicalMenuItem;

import su.obvaza.yuki.model.ModelActivator;
import su.obvaza.yuki.model.directory.DirectoryEditModel;

class MenuTreeModelTest {

	@Test
	void deletedSubmenuLeavesNoRows() throws Exception {
		JdbcTemplate db = TestDatabases.dictionaries("testmenutreemodel");
		MenuTreeModel model = ModelActivator.getDefault().getModelProvider().getHierarchicalMenuItemModel();
		// Loads the tree first; getRoots().get(0) below needs at least one root.
		model.doRefresh(false);
		HierarchicalMenuItem submenu = new HierarchicalMenuItem();
		submenu.setParent(model.getHierarchicalMenu().getRoots().get(0));
		submenu.setMenu(new Menu());
		submenu.setName("Оплата");
		submenu.setOrder(1);
		model.doAdd(submenu, false);
		// The submenu's new Menu adds one menu row, 2 in all.
		assertEquals(2, db.queryForInt("select count(*) from menu"));

		model.doRemove(submenu, false);

		assertEquals(1, db.queryForInt("select count(*) from menu"));
		assertEquals(1, db.queryForInt("select count(*) from cmaction"));
		assertEquals(1, db.queryForInt("select count(*) from actionparameter"));
		assertEquals(0, db.queryForInt("select count(*) from menuitem"));
	}

	/** Создать новое действие with parameters: each parameter comes from its dialog holding a copy of the unsaved action. */
	@Test
	void newActionIsSavedWithItsParametersUnderItsMenu() throws Exception {
		JdbcTemplate db = TestDatabases.dictionaries("testmenutreemodel");
		MenuTreeModel model = ModelActivator.getDefault().getModelProvider().getHierarchicalMenuItemModel();
		model.doRefresh(false);
		HierarchicalMenuItem action = new HierarchicalMenuItem();
		action.setParent(model.getHierarchicalMenu().getRoots().get(0));
		action.setOrder(1);
		// The name holds an ampersand, and the query below looks it up exactly, & included.
		action.setName("X&Report");
		action.setCmaction(new Cmaction());
		action.getCmaction().setCommand(model.getHierarchicalMenu().getCommandMenu());
		List<Actionparameter> parameters = new ArrayList<Actionparameter>();
		for (String name : new String[] { "mode", "copies" }) {
			Actionparameter p = new Actionparameter();
			// Orders 1 and 2 come from the list's size; the query sorts on them to expect mode
			// before copies.
			p.setParameterorder(parameters.size() + 1);
			p.setParametername(name);
			p.setCmaction(action.getCmaction());
			// The parameter kept is the dialog's model, not p itself.
			parameters.add(new ParameterEditDialog(new Shell(Display.getDefault()), p, true).getModel());
		}
		action.getCmaction().setActionparameterCollection(parameters);

		model.doAdd(action, true);

		// The action's code is assigned on save and read back by its name, then used to find its
		// parameters and menu item.
		int code = db.queryForInt("select cmactioncode from cmaction where cmactionname = 'X&Report'");
		assertEquals(List.of("mode", "copies"), db.queryForList(
				"select parametername from actionparameter where cmactioncode = ? order by parameterorder", String.class, code));
		// Exactly one menuitem must link the new action to menu code 1.
		assertEquals(1, db.queryForInt("select count(*) from menuitem where cmactioncode = ? and menucode = 1", code));
	}

	/** Сервис › Действия › Удалить: the action listed before its parameter was added goes with that parameter. */
	@Test
	void deletedActionTakesItsParameters() throws Exception {
		JdbcTemplate db = TestDatabases.dictionaries("testmenutreemodel");
		DirectoryEditModel<Cmaction> actions = ModelActivator.getDefault().getModelProvider().getDirectoryModel(Cmaction.class);
		Cmaction action = new Cmaction();
		// Code 5 is set by hand, and the final query counts parameters by it.
		action.setCmactioncode(5);
		action.setCmactionname("Act5");
		actions.doAdd(action);
		// The action is taken back from getList, so the listed instance, not the one added, is the
		// parameter's action and the one deleted.
		Cmaction listed = actions.getList().stream().filter(a -> a.getCmactioncode() == 5).findFirst().get();
		Actionparameter p = new Actionparameter();
		p.setCmaction(listed);
		p.setParametername("lvl");
		ModelActivator.getDefault().getModelProvider().getDirectoryModel(Actionparameter.class).doAdd(p);

		// Deleting the action must also remove its parameter, so none with code 5 remain.
		actions.delete(listed);

		assertEquals(0, db.queryForInt("select count(*) from actionparameter where cmactioncode = 5"));
	}
}
