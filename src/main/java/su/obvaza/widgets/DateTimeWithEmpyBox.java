/*
 * A single DateTime field with a check box that decides whether a value is present. dateTimeStyle
 * picks date style by default, or time style for example. isSet uses the same convention as the
 * combo variant: normally an unchecked box means set, and in inverse mode a checked box means set.
 * Both modes start in the "not set" state, so getDate returns null until the user or setDate
 * provides a value. Changes re-enable the field and fire Modify for the observable from
 * observeValue.
 */
package su.obvaza.widgets;

import java.util.Calendar;
import java.util.Date;

import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.DateTime;
import org.eclipse.swt.widgets.Event;

/**
 * Дата (или время: dateTimeStyle SWT.TIME) с флажком "не указано". getDate() - null, если не указано.
 * inverse: флажок стоит перед полем и означает "указано".
 */
public class DateTimeWithEmpyBox extends Composite {

	private final DateTime dateTime;
	private final Button checkBox;
	private final boolean inverse;

	public DateTimeWithEmpyBox(Composite parent, int style) {
		this(parent, style, SWT.DATE, false);
	}

	public DateTimeWithEmpyBox(Composite parent, int style, boolean inverse) {
		this(parent, style, SWT.DATE, inverse);
	}

	public DateTimeWithEmpyBox(Composite parent, int style, int dateTimeStyle, boolean inverse) {
		super(parent, style);
		this.inverse = inverse;
		GridLayoutFactory.fillDefaults().numColumns(2).applyTo(this);
		// dateTimeStyle is ORed with BORDER and DROP_DOWN, so the caller chooses only date versus
		// time style.
		dateTime = new DateTime(this, SWT.BORDER | SWT.DROP_DOWN | dateTimeStyle);
		checkBox = new Button(this, SWT.CHECK);
		if (inverse) {
			checkBox.moveAbove(dateTime);
		} else {
			checkBox.setText("не указано");
			// Checked means empty in normal mode; in inverse mode the default unchecked state also
			// means empty, so both modes begin without a value.
			checkBox.setSelection(true);
		}
		checkBox.addListener(SWT.Selection, e -> changed());
		dateTime.addListener(SWT.Selection, e -> changed());
		updateEnabled();
	}

	private void changed() {
		updateEnabled();
		notifyListeners(SWT.Modify, new Event());
	}

	private void updateEnabled() {
		dateTime.setEnabled(getEnabled() && isSet());
	}

	private boolean isSet() {
		// Equal to inverse: unchecked when inverse is false, checked when inverse is true.
		return checkBox.getSelection() == inverse;
	}

	public DateTime getDateTime() {
		return dateTime;
	}

	public Button getCheckBox() {
		return checkBox;
	}

	/** Дата и время поля или null, если "не указано" */
	public Date getDate() {
		if (!isSet()) {
			return null;
		}
		Calendar c = Calendar.getInstance();
		// clear() drops the current milliseconds that Calendar.getInstance carries, so equal field
		// values always produce equal Dates.
		c.clear();
		c.set(dateTime.getYear(), dateTime.getMonth(), dateTime.getDay(), dateTime.getHours(),
				dateTime.getMinutes(), dateTime.getSeconds());
		return c.getTime();
	}

	public void setDate(Date date) {
		// A null date gives "not set" in both modes: checked normally, unchecked in inverse mode.
		checkBox.setSelection((date == null) != inverse);
		if (date != null) {
			Calendar c = Calendar.getInstance();
			c.setTime(date);
			// Both the date and the time parts are written whatever the style, so getDate reads
			// back every field it was given.
			dateTime.setDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
			dateTime.setTime(c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), c.get(Calendar.SECOND));
		}
		updateEnabled();
	}

	/** java.util.Date-значение (null = не указано) для привязки к свойству модели */
	public IObservableValue<Object> observeValue() {
		return new WidgetValueObservable(this, Date.class, this::getDate, v -> setDate((Date) v));
	}

	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		// The check box is enabled with the widget, and updateEnabled then enables the field only
		// if a value is set.
		checkBox.setEnabled(enabled);
		updateEnabled();
	}
}
