// Stand-in for Nebula's org.eclipse.nebula.widgets.formattedtext.FormattedText (not served by any registry):
// a Text whose typed content is turned into a value by its ITextFormatter (typing that makes no value is
// refused); the value is formatted back when the field loses focus. Called members only.
package org.eclipse.nebula.widgets.formattedtext;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;

public class FormattedText {

	private final Text text;
	private ITextFormatter formatter;
	private Object value;

	public FormattedText(Composite parent, int style) {
		text = new Text(parent, style);
		text.setData(this);
		text.addListener(SWT.Modify, e -> {
			if (formatter != null) {
				value = formatter.parse(text.getText());
			}
		});
		text.addListener(SWT.Verify, e -> { // characters that do not make a value (nor its start) are refused as typed
			String typed = text.getText().substring(0, e.start) + e.text + text.getText().substring(e.end);
			e.doit = formatter == null || formatter.isValid(typed) || formatter.isValid(typed + "0");
		});
		text.addListener(SWT.FocusOut, e -> {
			if (formatter != null && formatter.isValid(text.getText())) {
				String shown = formatter.format(value);
				if (!shown.equals(text.getText())) {
					text.setText(shown);
				}
			}
		});
	}

	public Text getControl() {
		return text;
	}

	public ITextFormatter getFormatter() {
		return formatter;
	}

	public void setFormatter(ITextFormatter formatter) {
		this.formatter = formatter;
		value = formatter.parse(text.getText());
	}

	/** The value of the typed text (BigDecimal for NumberFormatter), null when empty or invalid. */
	public Object getValue() {
		return value;
	}

	public void setValue(Object value) {
		text.setText(formatter == null ? (value == null ? "" : value.toString()) : formatter.format(value));
		this.value = value;
	}

	public boolean isValid() {
		return formatter == null || formatter.isValid(text.getText());
	}
}
