/*
 * Select dialog over a tree panel. Once the dialog area exists and a view panel was put, each
 * selection change of the tree viewer goes to select. As a result, getModel follows the chosen
 * node, and OK is enabled only when a node is chosen.
 */
package su.obvaza.yuki.editors;

import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

import su.obvaza.yuki.view.DirectoryTreeViewPanel;

/** Dialog choosing a node of a hierarchical directory in the tree panel the subclass puts with setViewPanel. */
public class DirectoryTreeSelectDialog<T> extends AbstractSelectDialog<T> {

    public DirectoryTreeSelectDialog(Shell parentShell, T model, Class<T> clazz, DirectorySelectDialogState selectDialogState) {
        super(parentShell, model, clazz, selectDialogState);
    }

    @Override
    public TreeViewer getViewer() {
        return (TreeViewer) ((DirectoryTreeViewPanel<?>) getViewPanel()).getViewer();
    }

    @Override
    protected Control createDialogArea(Composite parent) {
        Control area = super.createDialogArea(parent);
        if (getViewPanel() != null) {
            // Without a view panel there is no viewer to listen to, so the dialog then keeps only
            // the row passed in.
            getViewer().addSelectionChangedListener(event -> select(event.getSelection()));
        }
        return area;
    }
}
