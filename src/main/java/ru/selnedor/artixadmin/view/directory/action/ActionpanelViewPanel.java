/*
 * Declares the Actionpanel table's columns (property name, header, width) and a quick filter on
 * the panel code.
 */
package ru.selnedor.artixadmin.view.directory.action;

import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.widgets.Composite;

import ru.selnedor.cashadmin.domain.Actionpanel;

import su.obvaza.widgets.FilterElement;
import su.obvaza.widgets.SimpleFilterElement;
import su.obvaza.yuki.directory.Directory;
import su.obvaza.yuki.provider.DirectoryListConverter;
import su.obvaza.yuki.view.DirectoryTableViewPanel;

public class ActionpanelViewPanel extends DirectoryTableViewPanel<Actionpanel> {

    public ActionpanelViewPanel(Composite parent, int style, boolean selectMode) {
        super(parent, style, Actionpanel.class, selectMode);
    }

    @Override
    protected void createColumns(Composite parent, TableViewer viewer) {

        addColumn("Код", "actionpanelcode", 50);
        // The context value is shown through a converter over the actionpanelContext directory
        // list.
        addColumn("Контекст", "context", 255, new DirectoryListConverter(Directory.actionpanelContext));
        addColumn("Страница", "page", 70);
        addColumn("Число строк", "rowcount", 80);
        addColumn("Число столбцов", "columncount", 80);
        
        // The update-time column is added with width 0, unlike the other columns.
        addColumn("Время последнего изменения", "updateTime", 0);
        
        // These columns are registered before the base createColumns runs.
        super.createColumns(parent, viewer);
    }

    @Override
    protected FilterElement getFilterElement() {
        // Filtering matches only the actionpanelcode property.
        return new SimpleFilterElement(new String[] {"actionpanelcode"});
    }

}
