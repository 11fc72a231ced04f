// Stand-in for Nebula's org.eclipse.nebula.widgets.formattedtext.NumberFormatter (not served by any registry):
// a decimal pattern formatter giving BigDecimal values; accepts ',' or '.' as decimal separator and
// ignores grouping spaces while typing.
package org.eclipse.nebula.widgets.formattedtext;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class NumberFormatter implements ITextFormatter {

	private final DecimalFormat format;

	public NumberFormatter(String pattern) {
		DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.ROOT);
		symbols.setGroupingSeparator(' ');
		symbols.setDecimalSeparator(',');
		format = new DecimalFormat(pattern, symbols);
		format.setParseBigDecimal(true);
	}

	@Override
	public String format(Object value) {
		return value == null ? "" : format.format(value);
	}

	@Override
	public Object parse(String text) {
		String t = text == null ? "" : text.replaceAll("[\\s\\u00a0]", "").replace('.', ',');
		if (t.isEmpty()) {
			return null;
		}
		java.text.ParsePosition pos = new java.text.ParsePosition(0);
		Number n = format.parse(t, pos);
		if (n == null || pos.getIndex() != t.length()) {
			return null;
		}
		return (BigDecimal) n;
	}

	@Override
	public boolean isValid(String text) {
		return text == null || text.trim().isEmpty() || parse(text) != null;
	}

	@Override
	public Class<?> getValueType() {
		return BigDecimal.class;
	}
}
