/*
 * Keeps the rows chosen in a select dialog built over a JFace structured viewer and turns them
 * into its result. A subclass puts its view panel with setViewPanel before the dialog area is
 * made. It then feeds viewer selections to select, which refills the chosen list, moves model to
 * the first row and enables OK only when something is chosen. doOk does the same for a double
 * click and closes at once. okPressed reads the viewer's current selection when nothing was chosen
 * yet, so OK still returns a row even if no selection event came.
 */
package su.obvaza.yuki.editors;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

/**
 * What the table and the tree select dialogs share: the view panel the subclass puts with setViewPanel,
 * the chosen rows (getModel() is the first), OK only with a choice.
 */
public abstract class AbstractSelectDialog<T> extends TitleAreaDialog {

    /**
     * Starts as the row passed in and is replaced only by a non-empty selection, so an empty
     * selection keeps the previous choice in getModel().
     */
    private T model;
    protected final Class<T> clazz;
    private final DirectorySelectDialogState selectDialogState;
    private Composite viewPanel;
    private final List<T> selected = new ArrayList<T>();

    protected AbstractSelectDialog(Shell parentShell, T model, Class<T> clazz, DirectorySelectDialogState selectDialogState) {
        super(parentShell);
        setShellStyle(SWT.APPLICATION_MODAL | SWT.CLOSE | SWT.TITLE | SWT.RESIZE | SWT.MAX);
        this.model = model;
        this.clazz = clazz;
        // A null state is replaced by a default one, so getSelectDialogState never gives null.
        this.selectDialogState = selectDialogState != null ? selectDialogState : new DirectorySelectDialogState();
    }

    /** The chosen row (the first one in multi mode). */
    public T getModel() {
        return model;
    }

    /** All chosen rows. */
    public List<T> getModels() {
        // This is the live list itself, refilled by each select call.
        return selected;
    }

    public Class<T> getClazz() {
        return clazz;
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

    public abstract StructuredViewer getViewer();

    @SuppressWarnings("unchecked")
    protected void select(ISelection selection) {
        // Clearing first makes each call replace the previous choice instead of adding to it; a
        // selection that is not structured leaves the list empty.
        selected.clear();
        if (selection instanceof IStructuredSelection) {
            selected.addAll(((IStructuredSelection) selection).toList());
        }
        if (!selected.isEmpty()) {
            model = selected.get(0);
        }
        // getButton gives null before the button bar exists, so a selection arriving that early
        // only updates the list.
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
        // The selection is read only when nothing was chosen and the panel is still alive, since a
        // disposed viewer cannot be read.
        if (viewPanel != null && !viewPanel.isDisposed() && selected.isEmpty()) {
            select(getViewer().getSelection());
        }
        super.okPressed();
    }
}
