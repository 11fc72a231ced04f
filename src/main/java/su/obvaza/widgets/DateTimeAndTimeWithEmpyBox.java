/*
 * Separate date and time pickers plus a "not specified" check box, where a checked box means no
 * value. getDate combines the day from one picker with the clock time from the other into a Date
 * in the default time zone, and setDate splits a Date back across both. With withEmptyBox false,
 * the box is hidden and unchecked, so a value is always present. Any change fires Modify on the
 * composite for the observable from observeValue.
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
 * Дата, время и флажок "не указано". getDate() - null, если не указано.
 * withEmptyBox = false: флажка нет, значение обязательно.
 */
public class DateTimeAndTimeWithEmpyBox extends Composite {

	private final DateTime date;
	private final DateTime time;
	private final Button checkBox;

	public DateTimeAndTimeWithEmpyBox(Composite parent, int style) {
		this(parent, style, true);
	}

	public DateTimeAndTimeWithEmpyBox(Composite parent, int style, boolean withEmptyBox) {
		super(parent, style);
		GridLayoutFactory.fillDefaults().numColumns(3).applyTo(this);
		date = new DateTime(this, SWT.BORDER | SWT.DATE | SWT.DROP_DOWN);
		time = new DateTime(this, SWT.BORDER | SWT.TIME);
		checkBox = new Button(this, SWT.CHECK);
		checkBox.setText("не указано");
		// With the empty box, the widget starts checked, meaning no value; without it, the box is
		// hidden and never checked.
		checkBox.setVisible(withEmptyBox);
		checkBox.setSelection(withEmptyBox);
		checkBox.addListener(SWT.Selection, e -> changed());
		date.addListener(SWT.Selection, e -> changed());
		time.addListener(SWT.Selection, e -> changed());
		updateEnabled();
	}

	private void changed() {
		updateEnabled();
		notifyListeners(SWT.Modify, new Event());
	}

	private void updateEnabled() {
		date.setEnabled(getEnabled() && !checkBox.getSelection());
		time.setEnabled(getEnabled() && !checkBox.getSelection());
	}

	public DateTime getTime() {
		return time;
	}

	public Button getCheckBox() {
		return checkBox;
	}

	/** Дата со временем или null, если "не указано" */
	public Date getDate() {
		if (checkBox.getSelection()) {
			return null;
		}
		Calendar c = Calendar.getInstance();
		// Calendar.getInstance holds the current time, so without clear() its milliseconds would
		// survive set() and two reads of the same picked values would differ.
		c.clear();
		// DateTime months start at 0, like Calendar months, so the month passes through unchanged.
		c.set(date.getYear(), date.getMonth(), date.getDay(), time.getHours(), time.getMinutes(), time.getSeconds());
		return c.getTime();
	}

	public void setDate(Date value) {
		// Passing null while the box is hidden leaves it unchecked and the pickers unchanged, so
		// getDate keeps returning the earlier date.
		checkBox.setSelection(value == null && checkBox.getVisible());
		if (value != null) {
			Calendar c = Calendar.getInstance();
			c.setTime(value);
			date.setDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
			// HOUR_OF_DAY is 0 to 23, the range that DateTime.setTime takes.
			time.setTime(c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), c.get(Calendar.SECOND));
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
		checkBox.setEnabled(enabled);
		updateEnabled();
	}
}
