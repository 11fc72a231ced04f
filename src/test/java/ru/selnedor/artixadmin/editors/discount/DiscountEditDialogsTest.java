/*
 * Drives three discount editors against one dictionaries database, created once for the whole
 * class. The cases are a new Disccard whose check count is set through its spinner, a COPY of an
 * existing DiscountAuto, and a new Kit with no type. Each dialog opens without blocking, is filled
 * partly through its model and partly through widgets, and then saveAction is called. The result
 * is checked both on the dialog and with plain SQL through the JdbcTemplate. The tests share the
 * database, so rows one test leaves behind are visible to the next.
 */
package ru.selnedor.artixadmin.editors.discount;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.util.List;

import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Spinner;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.springframework.jdbc.core.JdbcTemplate;

import com.rits.cloning.Cloner;

import ru.selnedor.cashadmin.LibActivator;
import ru.selnedor.cashadmin.TestDatabases;
import ru.selnedor.cashadmin.dao.DaoFactory;
import ru.selnedor.cashadmin.domain.Campaign;
import ru.selnedor.cashadmin.domain.Disccard;
import ru.selnedor.cashadmin.domain.DiscountAuto;
import ru.selnedor.cashadmin.domain.Kit;
import su.obvaza.yuki.editors.DialogMode;

class DiscountEditDialogsTest {
	/**
	 * JdbcTemplate on the test database, used to insert fixture rows and to read back what the
	 * dialogs saved.
	 */
	private static JdbcTemplate db;
	private static Display display;

	@BeforeAll
	static void setUp() throws Exception {
		db = TestDatabases.dictionaries("testdiscountdialogs");
		display = Display.getDefault();
	}

	/**
	 * Searches the widget tree under parent, depth first, for the first child that is an instance
	 * of panel, and returns that panel's private field, read by reflection. getDeclaredField looks
	 * only at panel itself, not its superclasses, so the field must be declared there. Null comes
	 * back when no such panel exists. The cast to T is unchecked, so a wrong type shows up as a
	 * ClassCastException at the caller.
	 */
	private static <T extends Control> T find(Composite parent, Class<?> panel, String field) throws Exception {
		for (Control c : parent.getChildren()) {
			if (panel.isInstance(c)) {
				Field f = panel.getDeclaredField(field);
				f.setAccessible(true);
				@SuppressWarnings("unchecked")
				T found = (T) f.get(c);
				return found;
			}
			// Recurses into composites that are not the panel; the first non-null hit wins.
			T found = c instanceof Composite ? find((Composite) c, panel, field) : null;
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** Дисконтные карты: "Количество чеков" (a Spinner on the BigInteger rcount) is saved. */
	@Test
	void discountCardKeepsItsCheckCount() throws Exception {
		DisccardEditDialog dialog = new DisccardEditDialog(new Shell(display), new Disccard(), DialogMode.CREATE);
		dialog.setBlockOnOpen(false);
		dialog.open();
		dialog.getModel().setCardnumber("7700001");
		// The spinner sits inside DisccardAdvancedEditPanel and is reached only through that
		// panel's private field.
		Spinner checks = find(dialog.getShell(), DisccardAdvancedEditPanel.class, "rCountField");
		checks.setSelection(5);
		// setSelection fires no event, so Selection is sent by hand, as a user change would send
		// it.
		checks.notifyListeners(SWT.Selection, new Event());
		dialog.saveAction(null, true);
		assertEquals(Window.OK, dialog.getReturnCode());
		// The column comes back as a BigDecimal with scale 2, so 5 is compared as 5.00, because
		// BigDecimal.equals counts scale.
		assertEquals(new BigDecimal("5.00"), db.queryForObject("select rcount from disccard", BigDecimal.class));
	}

	/** Копировать of an automatic discount (a generated key beside the shown code) saves the copy as a new row. */
	@Test
	void copiedAutomaticDiscountIsANewRow() throws Exception {
		db.execute("insert into sprices (code, name) values (1, 'Выходные')");
		db.execute("insert into discountauto (disccode, name, schemecode, discsize) values (1, 'Скидка выходного дня', 1, 7)");
		DiscountAuto original = DaoFactory.getDAO(DiscountAuto.class).getAll().get(0);
		// The dialog gets a deep clone, so the loaded original is left untouched while the dialog
		// edits the copy.
		DiscountAutoEditDialog dialog = new DiscountAutoEditDialog(new Shell(display), new Cloner().deepClone(original), DialogMode.COPY);
		dialog.setBlockOnOpen(false);
		dialog.open();
		dialog.saveAction(null, true);
		assertEquals(Window.OK, dialog.getReturnCode());
		// Ordering by id shows both rows: the original with disccode 1 and the saved copy with
		// disccode 2.
		assertEquals(List.of(1, 2), db.queryForList("select disccode from discountauto order by id", Integer.class));
	}

	/** Наборы › Добавить: a набор without "Тип набора" is not saved, by OK or "Применить", and the dialog says why. */
	@Test
	void kitWithoutTypeIsRefused() throws Exception {
		db.execute("insert into campaign (campaignid, name) values (1, 'Неделя сока')");
		Kit kit = LibActivator.getDefault().getActualClassResolver().getInstance(Kit.class);
		kit.setCampaign(DaoFactory.getDAO(Campaign.class).getAll().get(0));
		KitEditDialog dialog = new KitEditDialog(new Shell(display), kit, DialogMode.CREATE);
		dialog.setBlockOnOpen(false);
		dialog.open();
		dialog.getModel().setName("Сок и вода");
		// Both saveAction variants are tried, false and then true. Per the asserts, neither closes
		// the shell or writes a kit row, and the error message stays set.
		dialog.saveAction(null, false);
		dialog.saveAction(null, true);
		assertFalse(dialog.getShell().isDisposed());
		assertEquals("Укажите тип набора", dialog.getErrorMessage());
		assertEquals(0, db.queryForObject("select count(*) from kit", Integer.class));
		// The dialog is still open after the refused saves, so it is closed here.
		dialog.close();
	}
}
