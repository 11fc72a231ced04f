/*
 * Describes the transaction reason table with id, key, name, description and last change time
 * columns, and a filter that matches on name and key. The base class columns are added after
 * these.
 */
package ru.selnedor.artixadmin.view.directory.discount;

import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.widgets.Composite;

import ru.selnedor.cashadmin.domain.TransactionReason;

import su.obvaza.widgets.FilterElement;
import su.obvaza.widgets.SimpleFilterElement;
import su.obvaza.yuki.view.DirectoryTableViewPanel;

public class TransactionReasonViewPanel extends DirectoryTableViewPanel<TransactionReason> {
    public TransactionReasonViewPanel(Composite parent, int style, boolean selectMode) {
        super(parent, style, TransactionReason.class, selectMode);
    }

    /**
     * Lets the caller choose multi-select; the shorter constructor passes only selectMode to the
     * base class.
     */
    public TransactionReasonViewPanel(Composite parent, int style, boolean selectMode, boolean multiSelect) {
        super(parent, style, TransactionReason.class, selectMode, multiSelect, true);
    }

    protected void createColumns(Composite parent, TableViewer viewer) {
        addColumn("ID", "reasonBonusTransactionId", 50);
        addColumn("Ключ", "key", 150);
        addColumn("Название", "name", 250);
        addColumn("Описание", "description", 300);

        addColumn("Время последнего изменения", "updateTime", 0);
        // Called after this panel's own columns, so they come before any columns the base class
        // adds.
        super.createColumns(parent, viewer);

    }

    /**
     * Filtering searches both the name and key properties.
     */
    protected FilterElement getFilterElement() {
        return new SimpleFilterElement(new String[] {"name", "key"});
    }
}
