/*
 * Drives the goods edit dialog without blocking and checks the rows stored in the test database.
 * The first test adds goods 1001 with two barcodes and two sale restrictions and saves it by
 * "Применить". It then removes a barcode in the tab, adds one through the tab's own action and
 * saves 1002 by OK. Finally it reopens 1001, renames a barcode in a nested dialog and changes the
 * price. The second test edits, removes, adds and cancels additional prices in the prices tab,
 * then checks the tab's pending map, the table order and the stored rows. Each test sets
 * ObvazaAdminActivator's static plugin field by reflection before a dialog opens.
 */
package ru.selnedor.artixadmin.editors.directory.goods;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.mockito.Mockito.RETURNS_DEEP_STUBS;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.mockStatic;
import static org.mockito.Mockito.when;

import java.beans.PropertyChangeEvent;
import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.junit.jupiter.api.Test;
import org.mockito.MockedStatic;
import org.springframework.jdbc.core.JdbcTemplate;

import ru.selnedor.artixadmin.ObvazaAdminActivator;
import ru.selnedor.cashadmin.TestDatabases;
import ru.selnedor.cashadmin.dao.DaoFactory;
import ru.selnedor.cashadmin.domain.Barcodes;
import ru.selnedor.cashadmin.domain.Invent;
import ru.selnedor.cashadmin.domain.InventGroup;
import ru.selnedor.cashadmin.domain.InventPrice;
import ru.selnedor.cashadmin.domain.InventPriceV138;
import ru.selnedor.cashadmin.domain.InventSaleRestrict;
import ru.selnedor.cashadmin.domain.Units;
import ru.selnedor.cashadmin.domain.Vat;
import su.obvaza.yuki.action.SecurityActionImpl;
import su.obvaza.yuki.directory.GuiActivator;
import su.obvaza.yuki.editors.DialogMode;
import su.obvaza.yuki.model.ModelActivator;
import su.obvaza.yuki.view.DirectoryTableViewPanel;

class InventEditDialogTest {

	@Test
	void goodsItemWithBarcodeIsAddedThenEdited() throws Exception {
		JdbcTemplate db = TestDatabases.dictionaries("testinventeditdialog");
		// These are the reference rows the new goods point to: VAT 1, unit 1 and group G1, each
		// fetched back through its DAO below.
		db.execute("insert into vat (code, name, rate) values (1, 'НДС 20', 20)");
		db.execute("insert into unit (code, name) values (1, 'шт.')");
		db.execute("insert into tmcgroup (groupcode, groupname) values ('G1', 'Напитки')");
		Field plugin = ObvazaAdminActivator.class.getDeclaredField("plugin"); // the goods panel asks it for the cash-server mode
		plugin.setAccessible(true);
		plugin.set(null, new ObvazaAdminActivator());
		Display display = Display.getDefault();

		InventEditDialog dialog = new InventEditDialog(new Shell(display), new Invent(), DialogMode.CREATE);
		dialog.setBlockOnOpen(false);
		dialog.open();
		// The barcodes below reference this same model instance, so saving the dialog has to
		// attach them to code 1001.
		Invent invent = dialog.getModel();
		invent.setCode("1001");
		invent.setBcode("1001");
		invent.setName("Сок");
		invent.setGroup(DaoFactory.getDAO(InventGroup.class).get("G1"));
		invent.setVatcode1(DaoFactory.getDAO(Vat.class).get(1));
		invent.setMeasure(DaoFactory.getDAO(Units.class).get(1));
		invent.setPrice(new BigDecimal("89.90"));
		for (String code : new String[] { "4600000000011", "4600000000028" }) { // two: the save's UPDATE events change the pending map
			Barcodes barcode = new Barcodes();
			barcode.setBarcode(code);
			barcode.setInvent(invent);
			ModelActivator.getDefault().getModelProvider().getDirectoryModel(Barcodes.class).doAdd(barcode);
		}
		// sale restrictions, as the tab's "Добавить" opens them: two by one dialog ("Применить", then OK); their codes come with the goods' save
		TSaleRestrictEditDialog restriction = new TSaleRestrictEditDialog(dialog.getShell(), new InventSaleRestrict(), DialogMode.CREATE);
		// The restriction dialog reports its rows to the goods dialog's sale-restriction panel, as
		// that tab does.
		restriction.setRowListener((InventInventSaleRestrictEditPanel) ((InventEditPanel) dialog.getEditPanel()).getSaleRestrictPanel());
		restriction.setBlockOnOpen(false);
		restriction.open();
		restriction.saveAction(null, false);
		// Two saves of an empty restriction give two rows. 1001 then holds codes 1 and 2, and the
		// copies made for 1002 get 3 and 4.
		restriction.saveAction(null, true);
		dialog.saveAction(null, false); // "Применить", then the next goods by OK: 1001 keeps its restrictions, 1002 gets copies
		InventBarcodesEditPanel barcodes = (InventBarcodesEditPanel) ((InventEditPanel) dialog.getEditPanel()).getBarcodesPanel();
		barcodes.propertyChange(new PropertyChangeEvent(this, "REMOVE", null, // a barcode of 1001 removed from the tab stays with 1001
				barcodes.getBarcodesContentProvider().getMap().keySet().iterator().next()));
		addBarcode(dialog, barcodes, "4600000000035"); // for the next goods, before their code is typed
		dialog.getModel().setCode("1002");
		dialog.getModel().setBcode("1002");
		// OK saves 1002 and closes the dialog with Window.OK.
		dialog.saveAction(null, true);
		assertEquals(Window.OK, dialog.getReturnCode());
		assertEquals(Map.of("bcode", "1001", "name", "Сок", "groupcode", "G1", "vatcode1", 1, "measure", 1, "price", new BigDecimal("89.90")),
				db.queryForMap("select bcode, name, groupcode, vatcode1, measure, price from tmc where bcode = '1001'"));
		assertEquals(List.of("4600000000011", "4600000000028"), db.queryForList("select barcode from barcodes where code = '1001' order by 1", String.class));
		assertEquals(List.of("4600000000035"), db.queryForList("select barcode from barcodes where code = '1002'", String.class));
		// The strings sort as text: "1001 1", "1001 2", "1002 3", "1002 4".
		assertEquals(List.of("1001 1", "1001 2", "1002 3", "1002 4"),
				db.queryForList("select concat(tmccode, ' ', salerestrictcode) from tmcsalerestrict order by 1", String.class));

		// In the second phase 1001 is reloaded from the DAO and edited in UPDATE mode.
		dialog = new InventEditDialog(new Shell(display), DaoFactory.getDAO(Invent.class).get("1001"), DialogMode.UPDATE);
		dialog.setBlockOnOpen(false);
		dialog.open();
		dialog.getModel().setPrice(new BigDecimal("99.90"));
		InventBarcodesEditPanel tab = (InventBarcodesEditPanel) ((InventEditPanel) dialog.getEditPanel()).getBarcodesPanel();
		// The nested dialog gets the exact object that is a key in the tab's map, found by its
		// current barcode.
		BarcodesEditDialog rename = new BarcodesEditDialog(dialog.getShell(), tab.getBarcodesContentProvider().getMap().keySet().stream()
				.filter(barcode -> barcode.getBarcode().equals("4600000000028")).findFirst().get(), DialogMode.UPDATE); // as the tab's Редактировать
		// PlatformUI is stubbed only while the dialog opens; deep stubs let chained workbench
		// calls return mocks.
		try (MockedStatic<PlatformUI> ui = mockStatic(PlatformUI.class)) {
			ui.when(PlatformUI::getWorkbench).thenReturn(mock(IWorkbench.class, RETURNS_DEEP_STUBS));
			rename.setBlockOnOpen(false);
			rename.open();
		}
		rename.getModel().setBarcode("4600000000042");
		rename.saveAction(null, true);
		assertEquals(List.of("4600000000011", "4600000000042"), Arrays.stream(tab.getBarcodesContentProvider().getElements(null))
				.map(barcode -> ((Barcodes) barcode).getBarcode()).sorted().toList()); // the tab lists the renamed barcode under its new key only
		dialog.saveAction(null, true);
		assertEquals(Window.OK, dialog.getReturnCode());
		assertEquals(new BigDecimal("99.90"), db.queryForObject("select price from tmc where bcode = '1001'", BigDecimal.class));
		// After OK the renamed barcode is stored under 1001 in place of the old one.
		assertEquals(List.of("4600000000011", "4600000000042"), db.queryForList("select barcode from barcodes where code = '1001' order by 1", String.class));
	}

	/** Штрих-коды › Добавить of the goods dialog, as the user runs it: the barcode dialog it opens gets the barcode, then OK. */
	private static void addBarcode(InventEditDialog dialog, InventBarcodesEditPanel tab, String code) throws Exception {
		// The panel's private add action is taken by reflection so it can be run as a click would
		// run it.
		Field addAction = InventBarcodesEditPanel.class.getDeclaredField("addAction");
		addAction.setAccessible(true);
		Action add = (Action) addAction.get(tab);
		// The action's window is replaced by a mock whose shell is the goods dialog's shell.
		Field window = SecurityActionImpl.class.getDeclaredField("window");
		window.setAccessible(true);
		window.set(add, mock(IWorkbenchWindow.class));
		when(((IWorkbenchWindow) window.get(add)).getShell()).thenReturn(dialog.getShell());
		// BarcodesEditDialog is registered as the dialog for Barcodes before the action looks one
		// up.
		GuiActivator.getDefault().getCombinationService().put(Barcodes.class, BarcodesEditDialog.class, null);
		// The runnable is queued so it runs at a later event dispatch, after run() has opened the
		// barcode dialog. It finds that dialog through the shell's data, types the code and saves
		// by OK.
		Display.getDefault().asyncExec(() -> {
			for (Shell shell : Display.getDefault().getShells()) {
				if (shell.getData() instanceof BarcodesEditDialog) {
					((BarcodesEditDialog) shell.getData()).getModel().setBarcode(code);
					((BarcodesEditDialog) shell.getData()).saveAction(null, true);
				}
			}
		});
		try (MockedStatic<PlatformUI> ui = mockStatic(PlatformUI.class)) { // the barcode dialog asks the active part whether it is the barcodes list
			ui.when(PlatformUI::getWorkbench).thenReturn(mock(IWorkbench.class, RETURNS_DEEP_STUBS));
			add.run();
		}
	}

	/** Доп. цены in the goods edit dialog: one changed by its nested dialog, one removed, one added and removed again, one added, opened and cancelled, then OK. */
	@Test
	void changedRemovedAndCancelledPricesAreStored() throws Exception {
		JdbcTemplate db = TestDatabases.dictionaries("testinventprices");
		db.execute("insert into tmc (bcode, code, name) values ('1001', '1001', 'Хлеб')");
		// The stored prices are index 1 ("Opt", 15) and index 2 ("Gopt", 40).
		db.execute("insert into tprices (bcode, tindex, name, price, effectivedate) values "
				+ "('1001', 1, 'Opt', 15, '2026-01-01'), ('1001', 2, 'Gopt', 40, '2026-01-01')");
		Field plugin = ObvazaAdminActivator.class.getDeclaredField("plugin");
		plugin.setAccessible(true);
		plugin.set(null, new ObvazaAdminActivator());
		InventEditDialog dialog = new InventEditDialog(new Shell(Display.getDefault()), DaoFactory.getDAO(Invent.class).get("1001"), DialogMode.UPDATE);
		dialog.setBlockOnOpen(false);
		dialog.open();
		TmcTpricesEditPanel tab = (TmcTpricesEditPanel) ((InventEditPanel) dialog.getEditPanel()).getTpricePanel();
		// The map pairs each price with its pending action string; entries marked REMOVE are
		// treated below as hidden from the tab.
		Map<InventPrice, String> map = tab.getTpricesContentProvider().getMap();
		Table table = (Table) Arrays.stream(tab.getChildren()).filter(DirectoryTableViewPanel.class::isInstance)
				.map(c -> ((DirectoryTableViewPanel<?>) c).getViewer().getControl()).findFirst().get();
		table.getColumn(0).notifyListeners(SWT.Selection, new Event()); // Индекс, twice: descending
		table.getColumn(0).notifyListeners(SWT.Selection, new Event());
		// Sorted by index, rows[0] is index 1 and rows[1] is index 2.
		InventPrice[] rows = map.keySet().stream().sorted((a, b) -> a.getTindex() - b.getTindex()).toArray(InventPrice[]::new);
		TpricesEditDialog edit = new TpricesEditDialog(dialog.getShell(), rows[0], DialogMode.UPDATE); // as Редактировать opens it
		edit.setRowListener(tab);
		// The nested dialog works on the same map the tab holds, so its change shows in the tab.
		edit.setMap(map);
		edit.setBlockOnOpen(false);
		edit.open();
		edit.getModel().setPrice(new BigDecimal("16"));
		// The price of index 1 becomes 16.
		edit.saveAction(null, true);
		tab.propertyChange(new PropertyChangeEvent(this, "REMOVE", null, rows[1])); // as Удалить hands it on
		InventPriceV138 added = new InventPriceV138();
		added.setBcode("1001");
		added.setTindex(3);
		added.setEffectivedate(new Date());
		tab.propertyChange(new PropertyChangeEvent(this, "ADD", null, added));
		// Index 3 is added and removed again before any save, and no index 3 row is expected in
		// the database.
		tab.propertyChange(new PropertyChangeEvent(this, "REMOVE", null, added));
		InventPriceV138 cancelled = new InventPriceV138();
		cancelled.setBcode("1001");
		cancelled.setTindex(4);
		cancelled.setName("Canc");
		cancelled.setPrice(new BigDecimal("7"));
		cancelled.setEffectivedate(new Date());
		// Index 4 is added with price 7, then opened in UPDATE and closed; the cancel must leave
		// it as added.
		tab.propertyChange(new PropertyChangeEvent(this, "ADD", null, cancelled));
		edit = new TpricesEditDialog(dialog.getShell(), cancelled, DialogMode.UPDATE);
		edit.setRowListener(tab);
		edit.setMap(map);
		edit.setBlockOnOpen(false);
		edit.open();
		edit.getShell().close(); // as Отмена or Esc
		// The entries not marked REMOVE, in the map's order, give 16 for index 1 and 7 for index
		// 4.
		assertEquals(List.of(new BigDecimal("16"), new BigDecimal("7")), map.entrySet().stream().filter(e -> !"REMOVE".equals(e.getValue()))
				.map(e -> e.getKey().getPrice()).toList()); // what the tab shows
		// Two clicks sort by index descending, so the table shows "4" and then "1"; indexes 2 and
		// 3 are gone.
		assertEquals(List.of("4", "1"), Arrays.stream(table.getItems()).map(item -> item.getText(0)).toList()); // sorted, as the rows are now
		dialog.saveAction(null, true);
		// Index 2 is deleted, index 3 was never stored, and prices come back with two decimals,
		// for example "1 Opt 16.00".
		assertEquals(List.of("1 Opt 16.00", "4 Canc 7.00"), db.queryForList("select concat_ws(' ', tindex, name, price) from tprices order by 1", String.class));
	}
}
