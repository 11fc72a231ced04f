/*
 * Shows a databinding validation status as label text.
 */
package su.obvaza.yuki.converter;

import org.eclipse.core.databinding.conversion.Converter;
import org.eclipse.core.runtime.IStatus;

/** Validation status -> its message (only of a failed status when onlyErrors). */
public class IStatusToStringConverter extends Converter {

    private final boolean onlyErrors;

    public IStatusToStringConverter(boolean onlyErrors) {
        super(IStatus.class, String.class);
        this.onlyErrors = onlyErrors;
    }

    @Override
    public Object convert(Object fromObject) {
        IStatus status = (IStatus) fromObject;
        // With onlyErrors, an OK status shows as empty text. Without it, the message is shown even
        // for OK.
        if (status == null || (onlyErrors && status.isOK())) {
            return "";
        }
        // A null message also gives empty text, so the label never receives null.
        return status.getMessage() == null ? "" : status.getMessage();
    }
}
