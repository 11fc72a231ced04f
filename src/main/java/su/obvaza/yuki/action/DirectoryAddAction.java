package su.obvaza.yuki.action;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.IWorkbenchWindow;

import com.rits.cloning.Cloner;

import ru.selnedor.cashadmin.LibActivator;
import su.obvaza.yuki.editors.DialogMode;
import su.obvaza.yuki.images.ObvazaAdminImages;

/**
 * Добавление записи справочника: окно редактирования (DialogMode.CREATE) над копией образца setModel
 * (например, с заполненной ссылкой на запись-хозяина) или над новой записью.
 */
public class DirectoryAddAction<T> extends SecurityActionImpl<T> implements IModel<T> {

    public static final String ID = "ru.selnedor.artixadmin.action.DirectoryAddAction";

    private T model;

    public DirectoryAddAction(Class<T> clazz) {
        super(clazz, false);
        setId(ID);
        setText("Добавить");
        setToolTipText("Добавить");
        setImageDescriptor(ObvazaAdminImages.getDefault().getImageDescriptor("plane/16x16/add"));
    }

    @Override
    public T getModel() {
        return model;
    }

    @Override
    public void setModel(T model) {
        this.model = model;
    }

    /** Доступность добавления не зависит от выделения. */
    @Override
    public void selectionChanged(IWorkbenchPart part, ISelection selection) {
    }

    /** Новая запись: копия образца или пустая запись класса, подходящего версии базы. */
    protected T createItem() {
        return model != null ? new Cloner().deepClone(model)
                : LibActivator.getDefault().getActualClassResolver().getInstance(clazz);
    }

    @Override
    public void run() {
        Dialog dialog = getEditor(getWindow(), createItem());
        if (dialog != null) {
            dialog.open();
        }
    }

    protected Dialog getEditor(IWorkbenchWindow window, Object obj) {
        return Dialogs.editDialog(window.getShell(), clazz, obj, DialogMode.CREATE);
    }
}
