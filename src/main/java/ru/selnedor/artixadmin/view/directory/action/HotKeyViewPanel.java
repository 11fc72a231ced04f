/*
 * Table panel for HotKey records, with code, name and update-time columns, where only the hot-key
 * name is filterable.
 */
package ru.selnedor.artixadmin.view.directory.action;

import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.widgets.Composite;

import ru.selnedor.cashadmin.domain.HotKey;

import su.obvaza.widgets.FilterElement;
import su.obvaza.widgets.SimpleFilterElement;
import su.obvaza.yuki.view.DirectoryTableViewPanel;

public class HotKeyViewPanel extends DirectoryTableViewPanel<HotKey> {

    public HotKeyViewPanel(Composite parent, int style,boolean selectMode) {
			super(parent, style, HotKey.class,selectMode);
		}

	@Override
	protected void createColumns(Composite parent,TableViewer viewer) {
		addColumn("Код", "hotkeycode",50);
		addColumn("Название", "hotkeyname",120);
        addColumn("Время последнего изменения","updateTime", 0);
        super.createColumns(parent, viewer);
	}

    @Override
    protected FilterElement getFilterElement() {
        // The code and update-time columns are outside the filter; only hotkeyname is matched.
        return  new SimpleFilterElement(new String[]{"hotkeyname"});
    }

}
