/*
 * Builds the two columns of the product group tree, name then code. It creates a header menu from
 * the titles and widths, shows headers and grid lines, and sets the column properties. It then
 * attaches the menu to the tree.
 */
package ru.selnedor.artixadmin.view.directory.goods;

import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.Tree;

import ru.selnedor.cashadmin.domain.InventGroup;

import su.obvaza.yuki.view.DirectoryTreeViewPanel;

public class GroupHierarchicalViewPanel extends DirectoryTreeViewPanel<InventGroup> {

    public GroupHierarchicalViewPanel(Composite parent, int style, boolean selectMode) {
        super(parent, style, InventGroup.class, selectMode);
    }

    public GroupHierarchicalViewPanel(Composite parent, int style, boolean selectMode, boolean multiSelect) {
        super(parent, style, InventGroup.class, selectMode, multiSelect);
    }

    @Override
    protected void createColumns(Composite parent, TreeViewer viewer) {

        // titles, columnProperties and bounds are parallel arrays: index i in each describes the
        // same column, so a new column needs an entry in all three.
        String[] titles = {            "Название" , "Код"};
        String[] columnProperties = { "groupname" , "groupcode"};
        int[] bounds =          { 255,  100   };

        // The header menu is built from the same titles and widths used for the columns.
        Menu headerMenu = createMenu(parent, viewer, titles, bounds);
        final Tree table = viewer.getTree();
        table.setHeaderVisible(true);
        table.setLinesVisible(true);
        viewer.setColumnProperties(columnProperties);

        // The menu is attached to the whole tree, not only to its header.
        table.setMenu(headerMenu);
    }
}
