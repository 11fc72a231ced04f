/*
 * Exposes an SWT DateTime widget as a data-binding value of type Date. read() rebuilds a Date from
 * the widget: for SWT.TIME style it keeps only the time of day on 1970-01-01, and otherwise only
 * the date at local midnight. The Selection listener refreshes the cached current value and fires
 * a change only when the value really differs. doSetValue writes to the widget and always fires.
 * current keeps the last known value, so the value can still be read after the widget is disposed.
 */
package su.obvaza.yuki.validator;

import java.util.Calendar;
import java.util.Date;

import org.eclipse.core.databinding.observable.Diffs;
import org.eclipse.core.databinding.observable.value.AbstractObservableValue;
import org.eclipse.jface.databinding.swt.DisplayRealm;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.DateTime;
import org.eclipse.swt.widgets.Listener;

/** The Date shown by an SWT DateTime (date part for SWT.DATE, time of day for SWT.TIME). */
public class DateTimeObservableValue extends AbstractObservableValue<Object> {

    private final DateTime dateTime;
    private Date current;
    private final Listener listener = e -> {
        Date old = current;
        current = read();
        if (old == null ? current != null : !old.equals(current)) {
            fireValueChange(Diffs.createValueDiff(old, current));
        }
    };

    public DateTimeObservableValue(DateTime dateTime) {
        super(DisplayRealm.getRealm(dateTime.getDisplay()));
        this.dateTime = dateTime;
        // Read before the listener is attached, so the first user change is compared against the
        // widget's starting value.
        current = read();
        dateTime.addListener(SWT.Selection, listener);
    }

    private Date read() {
        Calendar c = Calendar.getInstance();
        // clear() zeroes every field, milliseconds included. Two reads of the same widget state
        // therefore produce equal Dates, and the change check in the listener works.
        c.clear();
        if ((dateTime.getStyle() & SWT.TIME) != 0) {
            c.set(1970, Calendar.JANUARY, 1, dateTime.getHours(), dateTime.getMinutes(), dateTime.getSeconds());
        } else {
            c.set(dateTime.getYear(), dateTime.getMonth(), dateTime.getDay());
        }
        return c.getTime();
    }

    @Override
    protected Object doGetValue() {
        // Once the widget is disposed, this returns the last value read instead of querying the
        // widget.
        return dateTime.isDisposed() ? current : read();
    }

    @Override
    protected void doSetValue(Object value) {
        Date old = current;
        Calendar c = Calendar.getInstance();
        // A null value puts the current date or time into the widget.
        c.setTime(value == null ? new Date() : (Date) value);
        if ((dateTime.getStyle() & SWT.TIME) != 0) {
            dateTime.setTime(c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), c.get(Calendar.SECOND));
        } else {
            dateTime.setDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        }
        current = read();
        // The change is fired even when the new value equals the old one.
        fireValueChange(Diffs.createValueDiff(old, current));
    }

    @Override
    public Object getValueType() {
        return Date.class;
    }

    @Override
    public synchronized void dispose() {
        // The listener is removed only while the widget still exists.
        if (!dateTime.isDisposed()) {
            dateTime.removeListener(SWT.Selection, listener);
        }
        super.dispose();
    }
}
