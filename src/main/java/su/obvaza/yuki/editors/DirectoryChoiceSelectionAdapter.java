/*
 * Handles the two buttons of a choice field. A selection on the select control opens the select
 * dialog that Dialogs gives for the class and, on OK, writes the chosen row into the named
 * property of the model. A selection on any other widget sets that property to null. Either way
 * put stores the new value on both buttons under SelectProperty.KEY and fires SWT.MouseDown at
 * them. A chosen row is then handed to customAction for subclasses.
 */
package su.obvaza.yuki.editors;

import org.apache.commons.beanutils.PropertyUtils;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Widget;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import su.obvaza.widgets.TextWithClearButton;
import su.obvaza.yuki.action.Dialogs;
import su.obvaza.yuki.editors.utils.SelectProperty;

/**
 * Listener of a choice field (TextWithClearButton): its select button opens the select dialog
 * registered for the class and puts the chosen row into the model's property; its clear button
 * empties the property. Bindings of the buttons (SelectProperty) are told by SWT.MouseDown.
 */
public class DirectoryChoiceSelectionAdapter<T> extends SelectionAdapter {

    private static final Logger log = LoggerFactory.getLogger(DirectoryChoiceSelectionAdapter.class);

    private final Shell shell;
    private final Control selectControl;
    private final Object model;
    private final String property;
    private final Class<T> clazz;
    private final DirectorySelectDialogState dialogState;
    /**
     * Found from a TextWithClearButton parent at construction, or taken from the widget that sent
     * a clearing event; it may stay null.
     */
    private Widget clearControl;

    public DirectoryChoiceSelectionAdapter(Shell shell, Control selectControl, Object model, String property, Class<T> clazz) {
        this(shell, selectControl, model, property, clazz, new DirectorySelectDialogState());
    }

    public DirectoryChoiceSelectionAdapter(Shell shell, Control selectControl, Object model, String property, Class<T> clazz,
            DirectorySelectDialogState dialogState) {
        this.shell = shell;
        this.selectControl = selectControl;
        this.model = model;
        this.property = property;
        this.clazz = clazz;
        this.dialogState = dialogState != null ? dialogState : new DirectorySelectDialogState();
        if (selectControl != null && selectControl.getParent() instanceof TextWithClearButton) {
            clearControl = ((TextWithClearButton) selectControl.getParent()).getClearButtonControl();
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void widgetSelected(SelectionEvent e) {
        // Any widget other than the select control counts as the clear button: it is remembered
        // and the property is set to null.
        if (e.widget != selectControl) {
            clearControl = e.widget;
            put(null);
            return;
        }
        Dialog dialog = Dialogs.selectDialog(shell, clazz, null, dialogState);
        // A null dialog means none is registered for the class; this is logged and nothing
        // changes.
        if (dialog == null) {
            log.warn("no select dialog for {}", clazz.getName());
            return;
        }
        if (dialog.open() != Window.OK) {
            return;
        }
        // Only the two known dialog types give a row; with any other dialog, chosen stays null and
        // nothing is written, even after OK.
        Object chosen = dialog instanceof DirectorySelectDialog ? ((DirectorySelectDialog<?>) dialog).getModel()
                : dialog instanceof DirectoryTreeSelectDialog ? ((DirectoryTreeSelectDialog<?>) dialog).getModel() : null;
        if (chosen != null) {
            put(chosen);
            customAction((T) chosen);
        }
    }

    private void put(Object value) {
        // A null model skips the write, and a failed write is only logged; in both cases the
        // buttons are still told the value.
        if (model != null) {
            try {
                PropertyUtils.setProperty(model, property, value);
            } catch (Exception ex) {
                log.warn("cannot set {} of {}: {}", property, model.getClass().getSimpleName(), ex.getMessage());
            }
        }
        tell(selectControl, value);
        tell(clearControl, value);
    }

    private static void tell(Widget button, Object value) {
        if (button != null && !button.isDisposed()) {
            button.setData(SelectProperty.KEY, value);
            // The empty Event only triggers the listeners; they find the value in the widget's
            // data under SelectProperty.KEY, which is why setData comes first.
            button.notifyListeners(SWT.MouseDown, new Event());
        }
    }

    /** Called with the chosen row after it was put into the model. */
    protected void customAction(T retmodel) {
    }
}
