/*
 * Base class for comparators that depend on a column. TableSorter stores the clicked table or tree
 * column here, and subclasses read it to decide which field of T to compare. They can use the
 * null-tolerant string and integer helpers for this.
 */
package su.obvaza.yuki.view.sort;

import java.util.Comparator;

import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TreeColumn;

/**
 * Сравнение строк таблицы (дерева) по колонке, выбранной в {@link TableSorter}.
 */
public abstract class TableComparator<T> implements Comparator<T> {

    private TableColumn currentTableColumn;

    private TreeColumn currentTreeColumn;

    public TableColumn getCurrentTableColumn() {
        return currentTableColumn;
    }

    /**
     * Package-private setters, so only TableSorter changes the current column.
     */
    void setCurrentTableColumn(TableColumn column) {
        this.currentTableColumn = column;
    }

    public TreeColumn getCurrentTreeColumn() {
        return currentTreeColumn;
    }

    void setCurrentTreeColumn(TreeColumn column) {
        this.currentTreeColumn = column;
    }

    /**
     * Null sorts before any value, and two nulls are equal. Strings compare ignoring case, so
     * "abc" equals "ABC".
     */
    protected int stringCompare(String s1, String s2) {
        if (s1 == null) {
            return s2 == null ? 0 : -1;
        }
        return s2 == null ? 1 : s1.compareToIgnoreCase(s2);
    }

    /**
     * Uses the same null ordering as stringCompare, then natural Integer order.
     */
    protected int intCompare(Integer i1, Integer i2) {
        if (i1 == null) {
            return i2 == null ? 0 : -1;
        }
        return i2 == null ? 1 : i1.compareTo(i2);
    }
}
