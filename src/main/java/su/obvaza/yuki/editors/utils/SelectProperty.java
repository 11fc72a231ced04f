package su.obvaza.yuki.editors.utils;

import org.eclipse.jface.databinding.swt.WidgetValueProperty;
import org.eclipse.swt.widgets.Widget;

/**
 * The value chosen with a button of a choice field (TextWithClearButton): kept in the button's data
 * under KEY, observed on the given SWT event type (DirectoryChoiceSelectionAdapter sets the value and
 * sends SWT.MouseDown = 3 to the button).
 */
public class SelectProperty extends WidgetValueProperty {

    public static final String KEY = "su.obvaza.yuki.selectedValue";

    public SelectProperty(int eventType) {
        super(eventType);
    }

    @Override
    public Object getValueType() {
        return null;
    }

    @Override
    protected Object doGetValue(Object source) {
        return ((Widget) source).getData(KEY);
    }

    @Override
    protected void doSetValue(Object source, Object value) {
        ((Widget) source).setData(KEY, value);
    }
}
