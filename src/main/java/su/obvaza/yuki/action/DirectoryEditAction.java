/*
 * Opens the registered edit dialog in UPDATE mode for the first selected row, and is enabled only
 * when exactly one row of the class is selected. run also returns quietly when the first element
 * is not of the action's class. getEditor is the hook subclasses override to open a different
 * dialog for the same row.
 */
package su.obvaza.yuki.action;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.ui.IWorkbenchWindow;

import su.obvaza.yuki.editors.DialogMode;
import su.obvaza.yuki.images.ObvazaAdminImages;

/**
 * Редактирование выделенной записи справочника в его окне редактирования (DialogMode.UPDATE).
 */
public class DirectoryEditAction<T> extends SecurityActionImpl<T> {

    public static final String ID = "ru.selnedor.artixadmin.action.DirectoryEditAction";

    public DirectoryEditAction(Class<T> clazz) {
        // true means the action is enabled only for a single selected row of clazz.
        super(clazz, true);
        setId(ID);
        setText("Редактировать");
        setToolTipText("Редактировать");
        setImageDescriptor(ObvazaAdminImages.getDefault().getImageDescriptor("plane/16x16/edit"));
    }

    @Override
    public void run() {
        // getFirstElement returns null for an empty selection, and isInstance(null) is false, so
        // run then does nothing.
        Object selected = getSelection().getFirstElement();
        if (!clazz.isInstance(selected)) {
            return;
        }
        Dialog dialog = getEditor(getWindow(), selected);
        if (dialog != null) {
            dialog.open();
        }
    }

    protected Dialog getEditor(IWorkbenchWindow window, Object obj) {
        return Dialogs.editDialog(window.getShell(), clazz, obj, DialogMode.UPDATE);
    }
}
