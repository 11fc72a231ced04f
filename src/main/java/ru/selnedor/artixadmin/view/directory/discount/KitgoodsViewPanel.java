/*
 * Defines the Kitgoods table columns: four plain columns and a quantity column that uses the
 * QUANTITY cell editor. They are added before the base panel's own createColumns runs, and no
 * filter element or double-click editor is overridden here.
 */
package ru.selnedor.artixadmin.view.directory.discount;

import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.widgets.Composite;

import ru.selnedor.cashadmin.domain.Kitgoods;

import su.obvaza.yuki.view.CellEditorType;
import su.obvaza.yuki.view.DirectoryTableViewPanel;

public class KitgoodsViewPanel extends DirectoryTableViewPanel<Kitgoods> {

    public KitgoodsViewPanel(Composite parent, int style, boolean selectMode) {
        super(parent, style, Kitgoods.class, selectMode);
    }

    @Override
    protected void createColumns(Composite parent, TableViewer viewer) {
        addColumn("Код", "kitgoodsid", 50);
        addColumn("Код товара", "goodscode", 100);
        // "tmc.name" is a dotted path that reads name through the record's tmc property rather
        // than a field of Kitgoods itself.
        addColumn("Название товара", "tmc.name", 0);
        addColumn("Количество", "quantity", 70, CellEditorType.QUANTITY);
        addColumn("Время последнего изменения", "updateTime", 0);
        super.createColumns(parent, viewer);
    }

}
