/*
 * Defines the macro table's code, name and update time columns and limits the quick filter to the
 * macro name.
 */
package ru.selnedor.artixadmin.view.directory.action;

import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.widgets.Composite;

import ru.selnedor.cashadmin.domain.Macro;

import su.obvaza.widgets.FilterElement;
import su.obvaza.widgets.SimpleFilterElement;
import su.obvaza.yuki.view.DirectoryTableViewPanel;

public class MacroViewPanel extends DirectoryTableViewPanel<Macro> {
    public MacroViewPanel(Composite compositeParent, int style, boolean selectMode){
        super(compositeParent, style, Macro.class, selectMode);
    }

    @Override
    protected void createColumns(Composite parent, TableViewer viewer) {
        addColumn("Код", "macrocode",50);
        addColumn("Название", "macroname", 200);
        addColumn("Время последнего изменения", "updateTime", 0);
        super.createColumns(parent, viewer);
    }

    @Override
    protected FilterElement getFilterElement() {
        // Only macroname is matched; the code column cannot be searched through this filter.
        return new SimpleFilterElement(new String[]{"macroname"});
    }
}
