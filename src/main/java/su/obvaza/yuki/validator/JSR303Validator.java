/*
 * Validates one property for JFace data binding against the Bean Validation constraints declared
 * on the model's class. It uses validateValue, so the candidate value is checked without being set
 * on the model. Each validate() call sets the control's tool tip to the message and reports the
 * result to the listener. The listener's event carries the message as its old value and the
 * validity as its new value. The static check() is also used by JSR303ValidatorMulti.
 */
package su.obvaza.yuki.validator;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Set;

import javax.validation.ConstraintViolation;
import javax.validation.Validation;
import javax.validation.Validator;

import org.eclipse.core.databinding.validation.IValidator;
import org.eclipse.core.databinding.validation.ValidationStatus;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.swt.widgets.Control;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Checks a value typed for a property against the Bean Validation constraints of the model's class;
 * marks the control (tool tip) and tells the listener: event(model, property, message, valid).
 */
public class JSR303Validator<T> implements IValidator {

    private static final Logger log = LoggerFactory.getLogger(JSR303Validator.class);

    /**
     * A single Validator shared by all instances. It is built lazily and guarded by the
     * synchronized getValidator().
     */
    private static Validator validator;

    private final T model;
    private final String property;
    private final Control control;
    private final PropertyChangeListener listener;

    public JSR303Validator(T model, String property, Control control, PropertyChangeListener listener) {
        this.model = model;
        this.property = property;
        this.control = control;
        this.listener = listener;
    }

    static synchronized Validator getValidator() {
        if (validator == null) {
            Thread thread = Thread.currentThread();
            ClassLoader old = thread.getContextClassLoader();
            // The Bean Validation provider lookup goes through the thread's context class loader,
            // so this class's own loader is set for the build. The finally block restores the
            // caller's loader even if building fails.
            thread.setContextClassLoader(JSR303Validator.class.getClassLoader());
            try {
                validator = Validation.buildDefaultValidatorFactory().getValidator();
            } finally {
                thread.setContextClassLoader(old);
            }
        }
        return validator;
    }

    /** The first violated constraint's message of value for the property of the model's class, or null. */
    @SuppressWarnings({ "unchecked", "rawtypes" })
    static String check(Object model, String property, Object value) {
        // Without a model there is no class to check against. Dotted paths are skipped because
        // validateValue takes only a property of the class itself.
        if (model == null || property.contains(".")) {
            return null;
        }
        try {
            Set<ConstraintViolation<?>> violations = (Set) getValidator().validateValue((Class) model.getClass(), property, value);
            // Only one message is returned. When several constraints fail, which one comes first
            // depends on the set's iteration order.
            return violations.isEmpty() ? null : violations.iterator().next().getMessage();
        } catch (IllegalArgumentException e) {
            // validateValue throws this when the class has no such property. The value then simply
            // counts as valid.
            log.trace("no property {} to validate: {}", property, e.getMessage());
            return null;
        }
    }

    @Override
    public IStatus validate(Object value) {
        String message = check(model, property, value);
        if (control != null && !control.isDisposed()) {
            // A null message removes the tool tip, so a corrected value also clears the hint.
            control.setToolTipText(message);
        }
        if (listener != null) {
            // The event's old value is the message (null when valid) and its new value is the
            // validity as a Boolean.
            listener.propertyChange(new PropertyChangeEvent(model, property, message, Boolean.valueOf(message == null)));
        }
        return message == null ? ValidationStatus.ok() : ValidationStatus.error(message);
    }
}
