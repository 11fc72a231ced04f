/*
 * Table variant of DirectoryView. The panel must be set with setViewPanel before
 * createPartControl: that method hands the edit action group's edit action to the panel, and the
 * base setup reaches the viewer through getViewer().
 */
package su.obvaza.yuki.view;

import java.util.List;

import org.eclipse.jface.viewers.ColumnViewer;
import org.eclipse.swt.widgets.Composite;

import su.obvaza.yuki.provider.LazyContentProvider;
import su.obvaza.yuki.view.DirectoryTableViewPanel.ColumnInfo;

/**
 * Вид справочника-таблицы: панель DirectoryTableViewPanel, двойной щелчок - редактирование.
 */
public abstract class DirectoryTableView<T> extends DirectoryView<T> {

    private DirectoryTableViewPanel<T> viewPanel;

    public void setViewPanel(DirectoryTableViewPanel<T> viewPanel) {
        this.viewPanel = viewPanel;
    }

    public DirectoryTableViewPanel<T> getViewPanel() {
        return viewPanel;
    }

    @Override
    public ColumnViewer getViewer() {
        return viewPanel == null ? null : viewPanel.getViewer();
    }

    public List<ColumnInfo> getColumns() {
        return viewPanel.getColumns();
    }

    @Override
    protected void refreshViewer() {
        // A lazy provider keeps cached pages and an item count that a plain viewer refresh would
        // leave untouched. Its own refresh clears the pages, recounts the rows and then refreshes
        // the viewer.
        if (getViewer().getContentProvider() instanceof LazyContentProvider) {
            ((LazyContentProvider<?>) getViewer().getContentProvider()).refresh();
        } else {
            getViewer().refresh();
        }
    }

    @Override
    public void createPartControl(Composite parent) {
        // commonActionGroup must already have been created by the subclass at this point.
        if (commonActionGroup != null) {
            viewPanel.setEditAction(commonActionGroup.getEditAction());
        }
        super.createPartControl(parent);
    }
}
