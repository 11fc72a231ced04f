/*
 * Tree variant of DirectoryView. The panel is injected with setViewPanel, and getViewer() returns
 * null until then.
 */
package su.obvaza.yuki.view;

import org.eclipse.jface.viewers.ColumnViewer;

/**
 * Вид справочника-дерева: панель DirectoryTreeViewPanel.
 */
public abstract class DirectoryTreeView<T> extends DirectoryView<T> {

    private DirectoryTreeViewPanel<T> viewPanel;

    public void setViewPanel(DirectoryTreeViewPanel<T> viewPanel) {
        this.viewPanel = viewPanel;
    }

    public DirectoryTreeViewPanel<T> getViewPanel() {
        return viewPanel;
    }

    @Override
    public ColumnViewer getViewer() {
        return viewPanel == null ? null : viewPanel.getViewer();
    }

    @Override
    protected void refreshViewer() {
        // The panel clears its content provider's cache before refreshing the tree.
        viewPanel.refresh();
    }
}
