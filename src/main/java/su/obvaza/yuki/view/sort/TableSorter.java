/*
 * Adapts a TableComparator to a JFace viewer sorter. Header-click handlers call setSortTableColumn
 * or setSortTreeColumn. These record the column in the comparator, choose the direction and set
 * the header's sort arrow. compare then delegates to the comparator and negates the result when
 * sorting descending.
 */
package su.obvaza.yuki.view.sort;

import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerSorter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TreeColumn;

/**
 * Сортировка таблицы (дерева) щелчком по заголовку колонки: повторный щелчок меняет направление.
 */
@SuppressWarnings("deprecation")
public class TableSorter<T> extends ViewerSorter {

    private final TableComparator<T> comparator;

    private boolean ascending = true;

    /**
     * The initial columns become the "current" ones, so a first click on that same column sorts
     * descending.
     */
    public TableSorter(TableComparator<T> comparator, TableColumn tableColumn, TreeColumn treeColumn) {
        this.comparator = comparator;
        comparator.setCurrentTableColumn(tableColumn);
        comparator.setCurrentTreeColumn(treeColumn);
    }

    public void setSortTableColumn(TableColumn column) {
        // A click on the current column flips the direction, and any other column restarts
        // ascending. For example, with A current, clicks on A, A, B give descending, ascending,
        // ascending.
        ascending = column.equals(comparator.getCurrentTableColumn()) ? !ascending : true;
        comparator.setCurrentTableColumn(column);
        column.getParent().setSortColumn(column);
        column.getParent().setSortDirection(ascending ? SWT.UP : SWT.DOWN);
    }

    public void setSortTreeColumn(TreeColumn column) {
        ascending = column.equals(comparator.getCurrentTreeColumn()) ? !ascending : true;
        comparator.setCurrentTreeColumn(column);
        column.getParent().setSortColumn(column);
        column.getParent().setSortDirection(ascending ? SWT.UP : SWT.DOWN);
    }

    @SuppressWarnings("unchecked")
    @Override
    public int compare(Viewer viewer, Object e1, Object e2) {
        int result = comparator.compare((T) e1, (T) e2);
        // Negating the comparator's result reverses the whole order for descending sorts.
        return ascending ? result : -result;
    }
}
