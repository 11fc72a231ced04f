/*
 * Sends the nested table's panel one REMOVE property change for each selected row of the action's
 * class. The current selection reaches the action from the table through selectionChanged. The
 * constructor sets the action's Удалить label, tooltip and delete icon.
 */
package su.obvaza.yuki.action;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;

import su.obvaza.yuki.images.ObvazaAdminImages;
import su.obvaza.yuki.model.directory.DirectoryAction;

/**
 * Удаление выделенных строк вложенной таблицы панели редактирования: панель (listener) получает
 * событие REMOVE и отмечает строку к удалению; из базы строка уходит при сохранении записи-хозяина.
 */
public class TableViewerRemoveAction<T> extends SecurityActionImpl<T> implements ISelectionChangedListener {

    private final PropertyChangeListener listener;

    public TableViewerRemoveAction(Class<T> clazz, PropertyChangeListener listener) {
        super(clazz, false);
        this.listener = listener;
        setText("Удалить");
        setToolTipText("Удалить");
        setImageDescriptor(ObvazaAdminImages.getDefault().getImageDescriptor("plane/16x16/delete"));
    }

    @Override
    public void selectionChanged(SelectionChangedEvent event) {
        selectionChanged(null, event.getSelection());
    }

    @Override
    public void run() {
        // The selection is read when run is called, so the rows are the ones selected at the
        // click. Elements of other classes are skipped, and an empty selection sends nothing.
        for (Object o : getSelection().toList()) {
            if (clazz.isInstance(o)) {
                // The event has this action as source, the text of REMOVE as property, null as the
                // old value and the row as the new value.
                listener.propertyChange(new PropertyChangeEvent(this, DirectoryAction.REMOVE.toString(), null, o));
            }
        }
    }
}
