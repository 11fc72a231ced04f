/*
 * Defines the columns of the keyboard key table and limits the quick filter to the key value.
 */
package ru.selnedor.artixadmin.view.directory.action;

import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.widgets.Composite;

import ru.selnedor.cashadmin.domain.Kbkey;

import su.obvaza.widgets.FilterElement;
import su.obvaza.widgets.SimpleFilterElement;
import su.obvaza.yuki.directory.Directory;
import su.obvaza.yuki.provider.DirectoryListConverter;
import su.obvaza.yuki.view.DirectoryTableViewPanel;

public class KbKeyViewPanel extends DirectoryTableViewPanel<Kbkey> {
    public KbKeyViewPanel(Composite compositeParent, int style, boolean selectMode){
        super(compositeParent, style,Kbkey.class,  selectMode);
    }

    @Override
    protected void createColumns(Composite parent, TableViewer viewer) {
        addColumn("Код", "keycode",50);
        addColumn("Значение", "keyvalue", 120);
        // The dotted property path reads the name from the key's related cmaction rather than from
        // a field of the key itself.
        addColumn("Действие", "cmaction.cmactionname",  300);

        // The DirectoryListConverter built on Directory.kbkeyContext turns the stored context
        // value into its directory text for display.
        addColumn("Контекст","context",300, new DirectoryListConverter(Directory.kbkeyContext));
        addColumn("Время последнего изменения", "updateTime", 0);
        super.createColumns(parent, viewer);
    }

    @Override
    protected FilterElement getFilterElement() {
        // Only keyvalue is matched, so this filter cannot find keys by code, action or context.
        return new SimpleFilterElement(new String[]{"keyvalue"});
    }
}
