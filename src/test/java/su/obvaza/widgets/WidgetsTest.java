/*
 * Tests three input widgets. SimpleFilterTextControl turns typed text into filter restrictions.
 * The date boxes treat a ticked check box as no date. A FormattedText uses the formatter from
 * NumberFormatterFactory.
 */
package su.obvaza.widgets;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.math.BigDecimal;
import java.util.Date;

import org.eclipse.nebula.widgets.formattedtext.FormattedText;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import ru.selnedor.cashadmin.domain.Country;
import ru.selnedor.cashadmin.utils.FilterRestriction;
import ru.selnedor.cashadmin.utils.FilterRestriction.Condition;
import ru.selnedor.cashadmin.utils.FilterRestriction.LinkCondition;
import ru.selnedor.cashadmin.utils.ObvazaFilter;
import su.obvaza.widgets.factory.NumberFormatterFactory;

/** SWT under DISPLAY=:99. */
class WidgetsTest {

	/**
	 * Each test method gets a new instance and so its own shell, which is disposed after each
	 * test.
	 */
	private final Shell shell = new Shell(Display.getDefault());

	@AfterEach
	void close() {
		shell.dispose();
	}

	@Test
	void typedTextBecomesFilterOfThePanel() {
		// A one-element array, so the lambda can record the FilterElement it receives.
		FilterElement[] changed = new FilterElement[1];
		SimpleFilterTextControl control = new SimpleFilterTextControl(shell, SWT.NONE, 1000,
				new SimpleFilterElement(new String[] { "name", "code" }));
		control.setInputChanged(fe -> changed[0] = fe);
		control.getTextControl().setText(" Рос ");
		// DefaultSelection is sent by hand; setText alone does not fire it.
		control.getTextControl().notifyListeners(SWT.DefaultSelection, new Event());

		ObvazaFilter<Country> filter = new ObvazaFilter<Country>(Country.class);
		// The filter already holds code eq 7, so the test shows where the text restrictions land
		// relative to it.
		filter.add(new FilterRestriction("code", 7, LinkCondition.unique, Condition.eq, true));
		changed[0].applyTo(filter);
		// The typed text is trimmed to Рос and becomes one like restriction per field, the first
		// linked unique and the rest or. The existing restriction comes after them, with its link
		// changed to and.
		assertEquals("[unique name like Рос, or code like Рос, and code eq 7]", filter.getRestrictions().toString());
	}

	@Test
	void notSetDateBoxYieldsNoDate() {
		DateTimeWithEmpyBox box = new DateTimeWithEmpyBox(shell, SWT.NONE);
		box.setDate(new Date());
		assertNotNull(box.getDate());
		// Ticking the check box and sending Selection clears the date.
		box.getCheckBox().setSelection(true);
		box.getCheckBox().notifyListeners(SWT.Selection, new Event());
		assertNull(box.getDate());
		// A new date-and-time box starts with no date.
		assertNull(new DateTimeAndTimeWithEmpyBox(shell, SWT.NONE).getDate());
	}

	@Test
	void formattedNumberFieldParsesTypedText() {
		FormattedText field = new FormattedText(shell, SWT.BORDER);
		field.setFormatter(NumberFormatterFactory.createNumberFormatter());
		// A space as thousands separator and a comma as decimal separator: "1 234,5" parses to
		// 1234.5.
		field.getControl().setText("1 234,5");
		assertEquals(new BigDecimal("1234.5"), field.getValue());
		// A dot is also accepted as the decimal separator, and the scale of 2 is kept.
		field.getControl().setText("12.30");
		assertEquals(new BigDecimal("12.30"), field.getValue());
		field.getControl().setText("abc"); // letters are refused: the value stays
		assertEquals(new BigDecimal("12.30"), field.getValue());
	}
}
