package su.obvaza.yuki.editors;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

import su.obvaza.yuki.view.DirectoryTreeViewPanel;

/** Dialog choosing a node of a hierarchical directory in the tree panel the subclass puts with setViewPanel. */
public class DirectoryTreeSelectDialog<T> extends TitleAreaDialog {

    private T model;
    private final Class<T> clazz;
    private final DirectorySelectDialogState selectDialogState;
    private Composite viewPanel;
    private final List<T> selected = new ArrayList<T>();

    public DirectoryTreeSelectDialog(Shell parentShell, T model, Class<T> clazz, DirectorySelectDialogState selectDialogState) {
        super(parentShell);
        setShellStyle(SWT.APPLICATION_MODAL | SWT.CLOSE | SWT.TITLE | SWT.RESIZE | SWT.MAX);
        this.model = model;
        this.clazz = clazz;
        this.selectDialogState = selectDialogState != null ? selectDialogState : new DirectorySelectDialogState();
    }

    public T getModel() {
        return model;
    }

    public List<T> getModels() {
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

    public TreeViewer getViewer() {
        return (TreeViewer) ((DirectoryTreeViewPanel<?>) viewPanel).getViewer();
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
            getViewer().addSelectionChangedListener(event -> select(event.getSelection()));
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
