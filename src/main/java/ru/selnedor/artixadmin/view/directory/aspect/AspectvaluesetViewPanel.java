/*
 * Defines the value-set table columns. Price, packing price and remain carry currency or quantity
 * editor types, while code, name and the remain calculation time use the default.
 */
package ru.selnedor.artixadmin.view.directory.aspect;

import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.widgets.Composite;

import ru.selnedor.cashadmin.domain.Aspectvalueset;

import su.obvaza.yuki.view.CellEditorType;
import su.obvaza.yuki.view.DirectoryTableViewPanel;

public class AspectvaluesetViewPanel extends DirectoryTableViewPanel<Aspectvalueset> {
    public AspectvaluesetViewPanel(Composite parent, int style, boolean selectMode) {
        // Uses the four-argument parent constructor, not the six-argument one that
        // AspectschemeViewPanel calls.
        super(parent, style, Aspectvalueset.class, selectMode);
    }

    @Override
    protected void createColumns(Composite parent, TableViewer viewer) {
        addColumn("Код", "aspectvaluesetcode", 50);
        addColumn("Название", "name", 150);
        addColumn("Цена", "price", 90, CellEditorType.CURRENCY);
        addColumn("Цена для расфасовки", "packingprice", 150, CellEditorType.CURRENCY);
        addColumn("Остаток", "remain", 90, CellEditorType.QUANTITY);
        addColumn("Дата/время расчета остатка", "remaindate", 150);
        super.createColumns(parent, viewer);
    }
}
