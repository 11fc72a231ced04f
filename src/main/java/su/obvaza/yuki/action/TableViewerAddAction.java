package su.obvaza.yuki.action;

import java.beans.PropertyChangeListener;

import org.eclipse.jface.dialogs.Dialog;

import su.obvaza.yuki.editors.DirectoryEditDialog;
import su.obvaza.yuki.model.ModelActivator;
import su.obvaza.yuki.model.directory.DirectoryEditModel;

/**
 * Добавление строки во вложенную таблицу панели редактирования. Панель (listener) получает события
 * модели справочника строк (ADD, UPDATE) и ведёт по ним свою карту изменений; снимает себя
 * с модели в dispose().
 */
public class TableViewerAddAction<T> extends DirectoryAddAction<T> {

    private final PropertyChangeListener listener;

    public TableViewerAddAction(Class<T> clazz, PropertyChangeListener listener) {
        super(clazz);
        this.listener = listener;
        listen(clazz, listener);
    }

    static void listen(Class<?> clazz, PropertyChangeListener listener) {
        DirectoryEditModel<?> model = ModelActivator.getDefault().getModelProvider().getDirectoryModel(clazz);
        model.removePropertyChangeListener(listener);
        model.addPropertyChangeListener(listener);
    }

    /** Окно правит строку вложенной таблицы: строку без ключа оно отдаёт панели, не сохраняя. */
    static void nested(Dialog dialog, PropertyChangeListener listener) {
        if (dialog instanceof DirectoryEditDialog) {
            ((DirectoryEditDialog<?>) dialog).setRowListener(listener);
        }
    }

    /** Дополняет новую запись перед открытием окна. */
    protected void updateModel(Object model) {
    }

    /** Настраивает окно перед открытием. */
    protected void workWithDialog(Dialog dialog) {
    }

    @Override
    public void run() {
        T item = createItem();
        updateModel(item);
        Dialog dialog = getEditor(getWindow(), item);
        if (dialog != null) {
            nested(dialog, listener);
            workWithDialog(dialog);
            dialog.open();
        }
    }
}
