package ru.selnedor.artixadmin.view.directory.discount;

import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.Tree;

import ru.selnedor.cashadmin.domain.HierarchicalPicklist;

import su.obvaza.yuki.view.DirectoryTreeViewPanel;

public class HierarchicalPicklistViewPanel extends DirectoryTreeViewPanel<HierarchicalPicklist> {

    public HierarchicalPicklistViewPanel(Composite parent, final int style, final boolean selectMode) {
        super(parent, style, HierarchicalPicklist.class, selectMode);
    }

    /**
     * Конструктор с параметрами.
     * @param parent a widget which will be the parent of the new instance (cannot be null). 
     * @param style the style of widget to construct. 
     * @param selectMode is selection mode. 
     * @param multiSelect is multiselection allowed.
     */
    public HierarchicalPicklistViewPanel(final Composite parent, final int style, final boolean selectMode, boolean multiSelect) {
        super(parent, style, HierarchicalPicklist.class, selectMode, multiSelect);
    }

    @Override
    protected void createColumns(Composite parent, TreeViewer viewer) {
        // titles, columnProperties and bounds are read by position, so entry i of each describes
        // the same column. All three must keep the same length and order.
        final String[] titles = {"Название",
                                 "Код",
                                 "Изображение",
                                 "Порядок",
                                 "Штрих-код товара"};
        
        final String[] columnProperties = {"groupname", "groupcode", "image", "order", "code"};
        
        // Widths follow the title order: name 255, code 100, image 100, order 50, barcode 100.
        final int[] bounds = { 255, 100, 100, 50, 100 };
        final Menu headerMenu = createMenu(parent, viewer, titles, bounds);

        final Tree table = viewer.getTree();
        table.setHeaderVisible(true);
        table.setLinesVisible(true);

        // The property names follow the same order as the titles passed to createMenu.
        viewer.setColumnProperties(columnProperties);
        table.setMenu(headerMenu);
    }
    
}
