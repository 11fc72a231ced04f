/*
 * Table panel for barcode records, used by InventInfoSelectDialog: it defines four columns mapped
 * to entity properties and a text filter over three of them.
 */
package ru.selnedor.artixadmin.editors.directory.goods;

import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.widgets.Composite;

import ru.selnedor.cashadmin.domain.InventInfo;

import su.obvaza.widgets.FilterElement;
import su.obvaza.widgets.SimpleFilterElement;
import su.obvaza.yuki.view.CellEditorType;
import su.obvaza.yuki.view.DirectoryTableViewPanel;

public class InventInfoViewPanel extends DirectoryTableViewPanel<InventInfo>
{
    public InventInfoViewPanel(Composite parent, int style, boolean selectMode)
    {
        super(parent, style, InventInfo.class, selectMode);
    }

    /**
     * Adds the multi-selection flag; the trailing true passed to the base constructor is not
     * exposed to callers.
     */
    public InventInfoViewPanel(Composite parent, int style, boolean selectMode, boolean multiSelect)
    {
        super(parent, style, InventInfo.class, selectMode, multiSelect, true);
    }

    @Override
    protected void createColumns(final Composite parent, final TableViewer viewer)
    {
        addColumn("Штрих-код", "barcode", 150);
        addColumn("Код", "code", 150);
        addColumn("Название", "name", 350);
        // Price is the only column edited as currency, and it is not among the filter's fields.
        addColumn("Цена", "price", 150, CellEditorType.CURRENCY);
        super.createColumns(parent, viewer);
    }

    @Override
    protected FilterElement getFilterElement()
    {
        return new SimpleFilterElement(new String[]{"barcode", "code", "name"});
    }
}
