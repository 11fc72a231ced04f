package su.obvaza.yuki.model.menutree;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;
import org.springframework.jdbc.core.JdbcTemplate;

import ru.selnedor.cashadmin.TestDatabases;
import ru.selnedor.cashadmin.domain.Menu;
import ru.selnedor.cashadmin.domain.advanced.HierarchicalMenuItem;

import su.obvaza.yuki.model.ModelActivator;

class MenuTreeModelTest {

	@Test
	void deletedSubmenuLeavesNoRows() throws Exception {
		JdbcTemplate db = TestDatabases.dictionaries("testmenutreemodel");
		MenuTreeModel model = ModelActivator.getDefault().getModelProvider().getHierarchicalMenuItemModel();
		model.doRefresh(false);
		HierarchicalMenuItem submenu = new HierarchicalMenuItem();
		submenu.setParent(model.getHierarchicalMenu().getRoots().get(0));
		submenu.setMenu(new Menu());
		submenu.setName("Оплата");
		submenu.setOrder(1);
		model.doAdd(submenu, false);
		assertEquals(2, db.queryForInt("select count(*) from menu"));

		model.doRemove(submenu, false);

		assertEquals(1, db.queryForInt("select count(*) from menu"));
		assertEquals(1, db.queryForInt("select count(*) from cmaction"));
		assertEquals(1, db.queryForInt("select count(*) from actionparameter"));
		assertEquals(0, db.queryForInt("select count(*) from menuitem"));
	}
}
