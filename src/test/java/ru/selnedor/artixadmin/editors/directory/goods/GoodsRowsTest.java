package ru.selnedor.artixadmin.editors.directory.goods;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.springframework.jdbc.core.JdbcTemplate;

import ru.selnedor.artixadmin.editors.directory.payment.AgentEditDialog;
import ru.selnedor.cashadmin.TestDatabases;
import ru.selnedor.cashadmin.dao.DaoFactory;
import ru.selnedor.cashadmin.domain.Barcodes;
import ru.selnedor.cashadmin.domain.Catalog;
import ru.selnedor.cashadmin.domain.Invent;
import ru.selnedor.cashadmin.domain.Kitgoods;
import ru.selnedor.cashadmin.domain.TmcKit;
import ru.selnedor.cashadmin.domain.TmcKitItem;
import ru.selnedor.cashadmin.domain.Valut;
import ru.selnedor.cashadmin.domain.payment.Agent;
import su.obvaza.yuki.editors.DialogMode;
import su.obvaza.yuki.editors.DirectoryEditDialog;
import su.obvaza.yuki.model.ModelActivator;

/** Rows that join goods to a kit, a set, an agent or a catalog, written by the program's dialogs and views. */
class GoodsRowsTest {
	/**
	 * Shared by the class: the database is filled once in setUp, for the single test.
	 */
	private static JdbcTemplate db;
	private static Display display;

	@BeforeAll
	static void setUp() throws Exception {
		db = TestDatabases.dictionaries("testgoodsrows");
		// Two goods items, so the goods check tables have rows 0 and 1; departments 1 and 2 fill
		// the currency's table.
		db.execute("insert into tmc (bcode, code, name) values ('1001', '1001', 'Сок'), ('1002', '1002', 'Вода')");
		db.execute("insert into barcodes (barcode, code, name) values ('4600000000011', '1001', 'Сок')");
		db.execute("insert into tmckit (barcode, name) values ('2000000000001', 'Набор соков')");
		db.execute("insert into campaign (campaignid, name) values (1, 'Новогодняя')");
		db.execute("insert into kit (kitid, campaignid, name, kittype) values (1, 1, 'Хлеб+молоко', 0)");
		db.execute("insert into dept (code, name) values (1, 'Молочный'), (2, 'Хлебный')");
		display = Display.getDefault();
	}

	/**
	 * With blocking off, open returns at once and the test drives the dialog itself; the type
	 * parameter keeps the dialog's own class for the caller.
	 */
	private static <T, D extends DirectoryEditDialog<T>> D open(D dialog) {
		dialog.setBlockOnOpen(false);
		dialog.open();
		return dialog;
	}

	/** Ticks or unticks a goods row of the dialog's check-box table, as a click does. */
	private static void tick(DirectoryEditDialog<?> dialog, int row, boolean checked) {
		// Drains the queue until no event is left.
		while (display.readAndDispatch()) {
			// the virtual table gets its row count from the event queue
		}
		Table table = checkTable(dialog.getShell());
		TableItem item = table.getItem(row);
		item.getText(); // a virtual row gets its goods item when it is shown
		// setChecked fires no event, so a Selection with detail CHECK is sent as a click would,
		// and the dialog's listener records the tick.
		item.setChecked(checked);
		Event e = new Event();
		e.detail = SWT.CHECK;
		e.item = item;
		table.notifyListeners(SWT.Selection, e);
	}

	/**
	 * Depth-first search for the first table with the CHECK style; null if the composite holds
	 * none.
	 */
	private static Table checkTable(Composite parent) {
		for (Control c : parent.getChildren()) {
			if (c instanceof Table && (c.getStyle() & SWT.CHECK) != 0) {
				return (Table) c;
			}
			Table t = c instanceof Composite ? checkTable((Composite) c) : null;
			if (t != null) {
				return t;
			}
		}
		return null;
	}

	@Test
	void goodsRowsGoUnderTheirKitSetAgentAndCatalog() throws Exception {
		// Комплекты: the picked barcode is the row's goods code
		TmcKitItem kitItem = new TmcKitItem();
		kitItem.setTmcKit(DaoFactory.getDAO(TmcKit.class).get("2000000000001"));
		TmcKitItemEditDialog kitDialog = open(new TmcKitItemEditDialog(new Shell(display), kitItem, DialogMode.CREATE));
		kitDialog.getModel().setInvent(DaoFactory.getDAO(Barcodes.class).get("4600000000011"));
		kitDialog.getModel().setQuantity(new BigDecimal("2"));
		kitDialog.saveAction(null, true);
		// tmccode holds the picked barcode, not the goods code 1001.
		assertEquals(Map.of("tmccode", "4600000000011", "kitbarcode", "2000000000001"),
				db.queryForMap("select tmccode, kitbarcode from tmckititem"));

		// Товары в наборе: the view gives the new row its set by the key (KitgoodsTableView)
		Kitgoods kitgoods = new Kitgoods();
		kitgoods.setKitid(1);
		kitgoods.setKitgoodsid(1);
		kitgoods.setTmc(DaoFactory.getDAO(Invent.class).get("1001"));
		ModelActivator.getDefault().getModelProvider().getDirectoryModel(Kitgoods.class).doAdd(kitgoods);
		assertEquals(Map.of("kitid", 1, "goodscode", "1001"), db.queryForMap("select kitid, goodscode from kitgoods"));

		// Агенты: goods ticked before the code is typed, saved by "Применить", the next agent by OK keeps the ticks; then one unticked
		AgentEditDialog agentDialog = open(new AgentEditDialog(new Shell(display), new Agent(), DialogMode.CREATE));
		tick(agentDialog, 0, true);
		tick(agentDialog, 1, true);
		agentDialog.getModel().setCode("A1");
		agentDialog.saveAction(null, false);
		agentDialog.getModel().setCode("A2");
		agentDialog.saveAction(null, true);
		// Two category rows per agent: ticks made before A1 was typed stay with A1, and A2, saved
		// by OK, gets them too.
		assertEquals(List.of("A1", "A1", "A2", "A2"), db.queryForList("select agentcode from category order by 1", String.class));
		agentDialog = open(new AgentEditDialog(new Shell(display), DaoFactory.getDAO(Agent.class).get("A1"), DialogMode.UPDATE));
		// Unticking row 1 leaves A1 with only 1001, as the next check shows.
		tick(agentDialog, 1, false);
		agentDialog.saveAction(null, true);
		assertEquals(List.of("1001"), db.queryForList("select categorycode from category where agentcode = 'A1'", String.class));

		// Валюты › Запрещенные отделы: two departments ticked in a new currency
		ValutEditDialog valutDialog = open(new ValutEditDialog(new Shell(display), new Valut(), DialogMode.CREATE));
		tick(valutDialog, 0, true);
		tick(valutDialog, 1, true);
		valutDialog.saveAction(null, true);
		assertEquals(List.of(1, 2), db.queryForList("select deptcode from payforbiddance order by 1", Integer.class));

		// Каталоги: goods ticked while the new catalog had code 3, saved as 5
		Catalog catalog = new Catalog();
		catalog.setCatalogid("3");
		CatalogEditDialog catalogDialog = open(new CatalogEditDialog(new Shell(display), catalog, DialogMode.CREATE));
		tick(catalogDialog, 0, true);
		// The code changes after the tick; the tmccatalog row goes under the final code 5, with
		// none under 3.
		catalogDialog.getModel().setCatalogid("5");
		catalogDialog.saveAction(null, true);
		assertEquals(List.of("5"), db.queryForList("select catalogid from tmccatalog", String.class));
		assertEquals(List.of("5"), db.queryForList("select catalogid from catalog", String.class));
	}
}
