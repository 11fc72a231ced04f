// Stand-in for Nebula's org.eclipse.nebula.widgets.formattedtext.ITextFormatter (not served by any registry):
// only what FormattedText and NumberFormatter of this program use.
package org.eclipse.nebula.widgets.formattedtext;

/** Converts between the text of a FormattedText and its value. */
public interface ITextFormatter {

	/** The text shown for a value (null = empty text). */
	String format(Object value);

	/** The value of a typed text (null when empty or not parsable). */
	Object parse(String text);

	/** Whether the typed text is empty or parses. */
	boolean isValid(String text);

	Class<?> getValueType();
}
