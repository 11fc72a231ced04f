package su.obvaza.yuki.editors;

import java.util.List;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.ToolBarManager;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.ToolBar;

import org.eclipse.ui.IWorkbenchWindow;

import su.obvaza.yuki.action.Dialogs;
import su.obvaza.yuki.action.DirectoryAddAction;
import su.obvaza.yuki.images.ObvazaAdminImages;
import su.obvaza.yuki.view.DirectoryTableViewPanel;
import su.obvaza.yuki.view.DirectoryTableViewPanel.ColumnInfo;

/**
 * Dialog choosing a row (or rows) of a directory in the table panel the subclass puts with
 * setViewPanel; the toolbar of makeToolBar adds and edits rows (the table is re-read after). getModel() is the chosen row.
 */
public class DirectorySelectDialog<T> extends AbstractSelectDialog<T> {

    public static final String EDIT_ACTION_ID = "ru.selnedor.artixadmin.action.DirectorySelectEditAction";

    private T state;
    /** Adds a row to the directory (its model: the template of the new row). */
    protected DirectoryAddAction<T> addAction;

    public DirectorySelectDialog(Shell parentShell, T model, Class<T> clazz, DirectorySelectDialogState selectDialogState) {
        super(parentShell, model, clazz, selectDialogState);
    }

    /** query: the input of the table instead of the whole directory (an example row or a filter). */
    public DirectorySelectDialog(Shell parentShell, T model, T query, Class<T> clazz, DirectorySelectDialogState selectDialogState) {
        this(parentShell, model, clazz, selectDialogState);
        this.state = query;
    }

    public T getState() {
        return state;
    }

    @SuppressWarnings("unchecked")
    private DirectoryTableViewPanel<T> tablePanel() {
        return (DirectoryTableViewPanel<T>) getViewPanel();
    }

    @Override
    public TableViewer getViewer() {
        return (TableViewer) tablePanel().getViewer();
    }

    public List<ColumnInfo> getColumns() {
        return tablePanel().getColumns();
    }

    /** The new row the add button edits: null = an empty row; subclasses give a template. */
    protected Object getAddModel() {
        return null;
    }

    /** Toolbar with "add" and "edit" of the directory's rows (through its edit dialog). */
    @SuppressWarnings("unchecked")
    protected ToolBarManager makeToolBar(Composite parent) {
        ToolBar toolBar = new ToolBar(parent, SWT.FLAT | SWT.RIGHT);
        toolBar.setLayoutData(new GridData(SWT.FILL, SWT.NONE, true, false));
        ToolBarManager manager = new ToolBarManager(toolBar);
        addAction = new DirectoryAddAction<T>(clazz) {
            @Override
            protected Dialog getEditor(IWorkbenchWindow window, Object obj) {
                return Dialogs.editDialog(getShell(), clazz, obj, DialogMode.CREATE);
            }

            @Override
            public void run() {
                super.run();
                tablePanel().refresh(); // the new row shows in the list
            }
        };
        addAction.setModel((T) getAddModel());
        Action edit = new Action("Изменить", ObvazaAdminImages.getDefault().getImageDescriptor("plane/16x16/edit")) {
            @Override
            public void run() {
                Object row = ((IStructuredSelection) getViewer().getSelection()).getFirstElement();
                Dialog dialog = row == null ? null : Dialogs.editDialog(getShell(), clazz, row, DialogMode.UPDATE);
                if (dialog != null) {
                    dialog.open();
                    tablePanel().refresh();
                }
            }
        };
        edit.setId(EDIT_ACTION_ID);
        edit.setToolTipText("Изменить");
        manager.add(addAction);
        manager.add(edit);
        manager.update(true);
        return manager;
    }

    /** Follows the selection of the table: the chosen rows; OK only with a choice. */
    protected void makeListener() {
        getViewer().addSelectionChangedListener(event -> select(event.getSelection()));
    }
}
