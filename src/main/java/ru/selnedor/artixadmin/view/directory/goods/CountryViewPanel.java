package ru.selnedor.artixadmin.view.directory.goods;

import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.widgets.Composite;

import ru.selnedor.cashadmin.domain.Country;

import su.obvaza.widgets.FilterElement;
import su.obvaza.widgets.SimpleFilterElement;
import su.obvaza.yuki.view.DirectoryTableViewPanel;

/**
 * Sets the country table's columns (code, name, last change time). Its quick filter matches on
 * name only.
 */
public class CountryViewPanel extends DirectoryTableViewPanel<Country> {

    public CountryViewPanel(Composite parent, int style, boolean selectMode) {
        super(parent, style, Country.class, selectMode);
    }

    @Override
    protected void createColumns(Composite parent, TableViewer viewer) {
        addColumn("Код"        , "code"      , 100);
        addColumn("Название"        , "name"      , 355);
        addColumn("Время последнего изменения", "updateTime", 0);
        // Hands over to the base implementation once the three columns are added.
        super.createColumns(parent, viewer);
    }

    @Override
    protected FilterElement getFilterElement() {
        return new SimpleFilterElement(new String[]{"name"});
    }


}
