package su.obvaza.yuki.editors;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.ToolBarManager;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.ToolBar;

import org.eclipse.ui.IWorkbenchWindow;

import su.obvaza.yuki.action.DirectoryAddAction;
import su.obvaza.yuki.images.ObvazaAdminImages;
import su.obvaza.yuki.view.DirectoryTableViewPanel;
import su.obvaza.yuki.view.DirectoryTableViewPanel.ColumnInfo;

/**
 * Dialog choosing a row (or rows) of a directory in the table panel the subclass puts with
 * setViewPanel; the toolbar of makeToolBar adds and edits rows. getModel() is the chosen row.
 */
public class DirectorySelectDialog<T> extends TitleAreaDialog {

    public static final String EDIT_ACTION_ID = "ru.selnedor.artixadmin.action.DirectorySelectEditAction";

    private T model;
    private final Class<T> clazz;
    private final DirectorySelectDialogState selectDialogState;
    private Composite viewPanel;
    private T state;
    /** Adds a row to the directory (its model: the template of the new row). */
    protected DirectoryAddAction<T> addAction;
    private final List<T> selected = new ArrayList<T>();

    public DirectorySelectDialog(Shell parentShell, T model, Class<T> clazz, DirectorySelectDialogState selectDialogState) {
        super(parentShell);
        setShellStyle(SWT.APPLICATION_MODAL | SWT.CLOSE | SWT.TITLE | SWT.RESIZE | SWT.MAX);
        this.model = model;
        this.clazz = clazz;
        this.selectDialogState = selectDialogState != null ? selectDialogState : new DirectorySelectDialogState();
    }

    /** query: the input of the table instead of the whole directory (an example row or a filter). */
    public DirectorySelectDialog(Shell parentShell, T model, T query, Class<T> clazz, DirectorySelectDialogState selectDialogState) {
        this(parentShell, model, clazz, selectDialogState);
        this.state = query;
    }

    public T getState() {
        return state;
    }

    /** The chosen row (the first one in multi mode). */
    public T getModel() {
        return model;
    }

    /** All chosen rows. */
    public List<T> getModels() {
        return selected;
    }

    public DirectorySelectDialogState getSelectDialogState() {
        return selectDialogState;
    }

    public Composite getViewPanel() {
        return viewPanel;
    }

    public void setViewPanel(Composite viewPanel) {
        this.viewPanel = viewPanel;
        viewPanel.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
    }

    @SuppressWarnings("unchecked")
    private DirectoryTableViewPanel<T> tablePanel() {
        return (DirectoryTableViewPanel<T>) viewPanel;
    }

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
        };
        addAction.setModel((T) getAddModel());
        Action edit = new Action("Изменить", ObvazaAdminImages.getDefault().getImageDescriptor("plane/16x16/edit")) {
            @Override
            public void run() {
                Object row = ((IStructuredSelection) getViewer().getSelection()).getFirstElement();
                Dialog dialog = row == null ? null : Dialogs.editDialog(getShell(), clazz, row, DialogMode.UPDATE);
                if (dialog != null) {
                    dialog.open();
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

    @SuppressWarnings("unchecked")
    private void select(ISelection selection) {
        selected.clear();
        if (selection instanceof IStructuredSelection) {
            selected.addAll(((IStructuredSelection) selection).toList());
        }
        if (!selected.isEmpty()) {
            model = selected.get(0);
        }
        Button ok = getButton(IDialogConstants.OK_ID);
        if (ok != null) {
            ok.setEnabled(!selected.isEmpty());
        }
    }

    /** Chooses the selection (double click) and closes with OK. */
    protected void doOk(ISelection selection) {
        select(selection);
        if (!selected.isEmpty()) {
            okPressed();
        }
    }

    @Override
    protected Control createDialogArea(Composite parent) {
        Control area = super.createDialogArea(parent);
        if (viewPanel != null) {
            ((GridData) area.getLayoutData()).exclude = true;
            area.setVisible(false);
        }
        return area;
    }

    @Override
    protected void okPressed() {
        if (viewPanel != null && !viewPanel.isDisposed() && selected.isEmpty()) {
            select(getViewer().getSelection());
        }
        super.okPressed();
    }
}
