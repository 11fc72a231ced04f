/*
 * Validates a begin/end pair as one range. The constructor subscribes validate() to both
 * observables and both check boxes, then runs it once. validate() checks the first value if its
 * box is selected, then the second value if its box is selected and nothing has failed yet. When
 * both boxes are on and both values are Dates, it finally checks that begin is not after end; the
 * first failure found is the one reported. The result goes to validationStatus and to the listener
 * under the name property1 + "-" + property2.
 */
package su.obvaza.yuki.validator;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Date;

import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.core.databinding.observable.value.WritableValue;
import org.eclipse.core.databinding.validation.ValidationStatus;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.databinding.swt.DisplayRealm;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Control;

/**
 * Checks a pair of values (begin, end) together: each against its constraints and, when both are
 * switched on by their check boxes, that begin is not after end. The status goes to
 * getValidationStatus() (shown in the status control) and to the listener.
 */
public class JSR303ValidatorMulti<T> {

    private final T model;
    private final String property1;
    private final String property2;
    private final IObservableValue value1;
    private final IObservableValue value2;
    private final PropertyChangeListener listener;
    private final Button check1;
    private final Button check2;
    /**
     * Starts as OK and lives in the realm of the status control's display. setValue must therefore
     * run on that display's UI thread, which is where the value and selection listeners fire.
     */
    private final WritableValue<IStatus> validationStatus;

    public JSR303ValidatorMulti(T model, String property1, String property2, IObservableValue value1,
            IObservableValue value2, PropertyChangeListener listener, Control status, Button check1, Button check2) {
        this.model = model;
        this.property1 = property1;
        this.property2 = property2;
        this.value1 = value1;
        this.value2 = value2;
        this.listener = listener;
        this.check1 = check1;
        this.check2 = check2;
        // The status control is used only to pick the realm.
        validationStatus = new WritableValue<IStatus>(DisplayRealm.getRealm(status.getDisplay()), ValidationStatus.ok(), IStatus.class);
        value1.addValueChangeListener(e -> validate());
        value2.addValueChangeListener(e -> validate());
        check1.addListener(SWT.Selection, e -> validate());
        check2.addListener(SWT.Selection, e -> validate());
        // The initial run makes the status match the starting values and sends the listener one
        // event at construction.
        validate();
    }

    public IObservableValue<IStatus> getValidationStatus() {
        return validationStatus;
    }

    public IStatus validate() {
        // An unselected box switches that bound off: its value is neither validated nor compared.
        boolean on1 = check1.getSelection();
        boolean on2 = check2.getSelection();
        String message = on1 ? JSR303Validator.check(model, property1, value1.getValue()) : null;
        if (message == null && on2) {
            message = JSR303Validator.check(model, property2, value2.getValue());
        }
        // Date.after is strict, so equal begin and end pass. Begin 10:00 with end 09:00 on the
        // same day fails.
        if (message == null && on1 && on2 && value1.getValue() instanceof Date && value2.getValue() instanceof Date
                && ((Date) value1.getValue()).after((Date) value2.getValue())) {
            message = "Начало не может быть позже окончания";
        }
        IStatus status = message == null ? ValidationStatus.ok() : ValidationStatus.error(message);
        validationStatus.setValue(status);
        if (listener != null) {
            // For properties a and b the event's property name is "a-b". As in JSR303Validator,
            // the message is the old value and the validity is the new value.
            listener.propertyChange(new PropertyChangeEvent(model, property1 + "-" + property2, message, Boolean.valueOf(message == null)));
        }
        return status;
    }
}
