/*
 * Lists menu items by code, action code, order and menu code; getFilterElement is not overridden,
 * so the base panel's default filter applies.
 */
package ru.selnedor.artixadmin.view.directory.action;

import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.widgets.Composite;

import ru.selnedor.cashadmin.domain.Menuitem;

import su.obvaza.yuki.view.DirectoryTableViewPanel;

public class MenuItemViewPanel extends DirectoryTableViewPanel<Menuitem> {
    public MenuItemViewPanel(Composite compositeParent, int style, boolean selectMode){
        super(compositeParent, style, Menuitem.class, selectMode);
    }

    @Override
    protected void createColumns(Composite parent, TableViewer viewer) {
        addColumn("Код", "menuitemcode",50);
        // Unlike the other panels, the action is shown by its plain cmactioncode rather than by a
        // path to the action's name.
        addColumn("Действие", "cmactioncode", 255);
        addColumn("Порядок", "menuitemorder", 80);
        addColumn("Menu", "menucode", 255);
        super.createColumns(parent, viewer);
    }


}
