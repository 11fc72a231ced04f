/*
 * Lists menus by code and name only, and keeps the base panel's default filter because
 * getFilterElement is not overridden.
 */
package ru.selnedor.artixadmin.view.directory.action;

import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.widgets.Composite;

import ru.selnedor.cashadmin.domain.Menu;

import su.obvaza.yuki.view.DirectoryTableViewPanel;

public class MenuViewPanel extends DirectoryTableViewPanel<Menu> {
    public MenuViewPanel(Composite compositeParent, int style, boolean selectMode){
        super(compositeParent, style, Menu.class, selectMode);
    }

    @Override
    protected void createColumns(Composite parent, TableViewer viewer) {
        addColumn("Код", "menucode",50);
        addColumn("Название", "menuname", 255);
        super.createColumns(parent, viewer);
    }


}
