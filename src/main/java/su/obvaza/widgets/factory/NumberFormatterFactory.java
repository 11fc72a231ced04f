package su.obvaza.widgets.factory;

import org.eclipse.nebula.widgets.formattedtext.NumberFormatter;

/** Форматтер денежных и количественных полей FormattedText: BigDecimal, два знака после запятой. */
public final class NumberFormatterFactory {

	private NumberFormatterFactory() {
	}

	public static NumberFormatter createNumberFormatter() {
		return new NumberFormatter("#,##0.00");
	}
}
