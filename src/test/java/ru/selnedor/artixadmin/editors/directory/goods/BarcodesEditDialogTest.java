package ru.selnedor.artixadmin.editors.directory.goods;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.mockito.Mockito.RETURNS_DEEP_STUBS;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.mockStatic;

import java.beans.PropertyChangeEvent;
import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.PlatformUI;
import org.junit.jupiter.api.Test;
import org.mockito.MockedStatic;
import org.springframework.jdbc.core.JdbcTemplate;

import ru.selnedor.artixadmin.ObvazaAdminActivator;
import ru.selnedor.cashadmin.TestDatabases;
import ru.selnedor.cashadmin.dao.DaoFactory;
import ru.selnedor.cashadmin.domain.Barcodes;
import ru.selnedor.cashadmin.domain.Invent;
import ru.selnedor.cashadmin.domain.InventPriceV138;
import su.obvaza.yuki.editors.DialogMode;

class BarcodesEditDialogTest {

	/** Штрих-коды › Добавить: a barcode with a remain and a Доп. цена by "Применить", the next by OK: the first keeps its rows, the next gets copies. */
	@Test
	void barcodeSavedByApplyKeepsItsRemainAndPrice() throws Exception {
		JdbcTemplate db = TestDatabases.dictionaries("testbarcodesdialog");
		db.execute("insert into tmc (bcode, code, name) values ('1001', '1001', 'Хлеб')");
		Field plugin = ObvazaAdminActivator.class.getDeclaredField("plugin"); // the panel asks it for the cash-server mode
		plugin.setAccessible(true);
		plugin.set(null, new ObvazaAdminActivator());
		// A new barcode of goods 1001, the goods row inserted just above.
		Barcodes barcode = new Barcodes();
		barcode.setInvent(DaoFactory.getDAO(Invent.class).get("1001"));
		BarcodesEditDialog dialog = new BarcodesEditDialog(new Shell(Display.getDefault()), barcode, DialogMode.CREATE);
		try (MockedStatic<PlatformUI> ui = mockStatic(PlatformUI.class)) { // the dialog asks the active part whether it is the barcodes list
			// Deep stubs return a mock at every step of the workbench call chain, so the query for
			// the active part gets no null; the mock lives only while the dialog opens.
			ui.when(PlatformUI::getWorkbench).thenReturn(mock(IWorkbench.class, RETURNS_DEEP_STUBS));
			dialog.setBlockOnOpen(false);
			dialog.open();
		}
		BarcodesEditPanel panel = (BarcodesEditPanel) dialog.getEditPanel();
		dialog.getModel().setBarcode("4600000000123");
		// Remain of 5000 is set in the remain tab before the first save.
		panel.getRemainPanel().getModel().setQuant(5000);
		InventPriceV138 price = new InventPriceV138(); // as the Доп. цены tab's Добавить hands it on
		price.setTindex(1);
		price.setEffectivedate(new Date(0));
		price.setPrice(new BigDecimal("12.50"));
		((TmcTpricesEditPanel) panel.getTpricePanel()).getTpricesContentProvider().getMap().put(price, "ADD");
		dialog.saveAction(null, false);
		dialog.getModel().setBarcode("4600000000130");
		dialog.saveAction(null, true);
		// Both barcodes have a remain of 5000: the one saved by "Применить" keeps its row and the
		// next one gets a copy.
		assertEquals(List.of(Map.of("barcode", "4600000000123", "quant", 5000), Map.of("barcode", "4600000000130", "quant", 5000)),
				db.queryForList("select barcode, quant from remain_barcode order by 1"));
		// One Доп. цена row for each barcode.
		assertEquals(List.of("4600000000123", "4600000000130"), db.queryForList("select bcode from tprices order by 1", String.class));
	}

	/** Штрих-коды › edit: a barcode with two Доп. цены, a remain and min/max renamed by "Применить", then by OK: they all go with it; a third price removed in the tab goes. */
	@Test
	void renamedBarcodeTakesItsPricesRemainAndLimits() throws Exception {
		JdbcTemplate db = TestDatabases.dictionaries("testbarcoderename");
		// A barcode with no goods code.
		db.execute("insert into barcodes (barcode, code) values ('B400', null)");
		// Three prices; the one with tindex 3 is removed in the tab below.
		db.execute("insert into tprices (bcode, tindex, name, price, effectivedate) values ('B400', 1, 'X1', 1, '2026-01-01'), ('B400', 2, 'X2', 2, '2026-01-01'),"
				+ " ('B400', 3, 'X3', 3, '2026-01-01')");
		db.execute("insert into remain_barcode (barcode, quant) values ('B400', 3000)");
		db.execute("insert into abnormalquantity (barcode, minquant, maxquant) values ('B400', 1, 5)");
		Field plugin = ObvazaAdminActivator.class.getDeclaredField("plugin");
		plugin.setAccessible(true);
		plugin.set(null, new ObvazaAdminActivator());
		BarcodesEditDialog dialog = new BarcodesEditDialog(new Shell(Display.getDefault()), DaoFactory.getDAO(Barcodes.class).get("B400"), DialogMode.UPDATE);
		try (MockedStatic<PlatformUI> ui = mockStatic(PlatformUI.class)) {
			ui.when(PlatformUI::getWorkbench).thenReturn(mock(IWorkbench.class, RETURNS_DEEP_STUBS));
			dialog.setBlockOnOpen(false);
			dialog.open();
		}
		TmcTpricesEditPanel tab = (TmcTpricesEditPanel) ((BarcodesEditPanel) dialog.getEditPanel()).getTpricePanel();
		tab.propertyChange(new PropertyChangeEvent(this, "REMOVE", null, tab.getTpricesContentProvider().getMap().keySet().stream()
				.filter(price -> price.getTindex() == 3).findFirst().get())); // as Удалить hands it on
		dialog.getModel().setBarcode("B450");
		dialog.saveAction(null, false); // "Применить", then renamed again by OK: the record "Применить" saved goes
		dialog.getModel().setBarcode("B500");
		dialog.saveAction(null, true);
		assertEquals(Window.OK, dialog.getReturnCode());
		// Only the final name is left; the B450 record that "Применить" wrote is gone.
		assertEquals(List.of("B500"), db.queryForList("select barcode from barcodes", String.class));
		// Prices follow the barcode to B500; the removed tindex 3 is not stored.
		assertEquals(List.of("B500 1 X1", "B500 2 X2"), db.queryForList("select concat_ws(' ', bcode, tindex, name) from tprices order by 1", String.class));
		// Remain and min/max both moved to B500, joined on the barcode.
		assertEquals(List.of("B500 3000 1.00 5.00"), db.queryForList("select concat_ws(' ', r.barcode, quant, minquant, maxquant) from remain_barcode r"
				+ " join abnormalquantity a on a.barcode = r.barcode", String.class));
	}
}
