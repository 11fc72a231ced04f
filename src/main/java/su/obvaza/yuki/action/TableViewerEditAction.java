/*
 * Opens the edit dialog for the first selected row of a nested table, but only when that row is of
 * the action's class. The table passes its selection in through selectionChanged. The dialog is
 * given to TableViewerAddAction.nested with the same listener before it opens.
 */
package su.obvaza.yuki.action;

import java.beans.PropertyChangeListener;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;

/**
 * Редактирование выделенной строки вложенной таблицы панели редактирования (см. TableViewerAddAction).
 */
public class TableViewerEditAction<T> extends DirectoryEditAction<T> implements ISelectionChangedListener {

    private final PropertyChangeListener listener;

    public TableViewerEditAction(Class<T> clazz, PropertyChangeListener listener) {
        super(clazz);
        this.listener = listener;
        TableViewerAddAction.listen(clazz, listener);
    }

    @Override
    public void selectionChanged(SelectionChangedEvent event) {
        selectionChanged(null, event.getSelection());
    }

    /** Настраивает окно перед открытием. */
    protected void workWithDialog(Dialog dialog) {
    }

    @Override
    public void run() {
        Object selected = getSelection().getFirstElement();
        // An empty selection gives null from getFirstElement, and isInstance(null) is false, so an
        // empty selection or a row of another class does nothing.
        if (!clazz.isInstance(selected)) {
            return;
        }
        Dialog dialog = getEditor(getWindow(), selected);
        // getEditor may return null, and then no dialog opens.
        if (dialog != null) {
            TableViewerAddAction.nested(dialog, listener);
            // Subclasses adjust the dialog here, after nested has tied it to the listener and
            // before it opens.
            workWithDialog(dialog);
            dialog.open();
        }
    }
}
