/*
 * Defines the macro parameter table's columns and turns off column-based sorting, so rows keep the
 * order given by the content provider.
 */
package ru.selnedor.artixadmin.view.directory.action;

import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IMemento;

import ru.selnedor.cashadmin.domain.Macroparameters;

import su.obvaza.yuki.view.DirectoryTableViewPanel;

public class MacroparametersViewPanel extends DirectoryTableViewPanel<Macroparameters> {
    public MacroparametersViewPanel(Composite compositeParent, int style, boolean selectMode){
        super(compositeParent, style, Macroparameters.class,  selectMode, true, false);
    }

    @Override
    protected void createColumns(Composite parent, TableViewer viewer) {
        addColumn("Код", "macroparametercode",50);
        addColumn("Действие", "cmaction.cmactionname",  500);
        addColumn("Порядок", "macroparameterorder", 50);
        addColumn("Время последнего изменения", "updateTime", 0);
        super.createColumns(parent, viewer);
    }

    /**
     * Ignoring sort requests keeps the macroparameterorder ordering set in
     * MacroparamatersTableView, so no column re-sorts the rows.
     */
    protected void updateTableSorting(String sortColumn, int sortType) {
        //не сортируем
    }

    /**
     * In the same way, a sort order saved in the memento is not applied again when the view state
     * is restored.
     */
    protected void restoreSortOrder(IMemento memento, String TAG_ID) {
        //не сортируем
    }
}
