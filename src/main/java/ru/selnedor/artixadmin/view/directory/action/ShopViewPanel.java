/*
 * Defines the shop table's columns, including the alcohol seller's INN, KPP and FSRAR organization
 * identifier, and limits the quick filter to the shop title.
 */
package ru.selnedor.artixadmin.view.directory.action;

import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.widgets.Composite;

import ru.selnedor.cashadmin.domain.Shop;

import su.obvaza.widgets.FilterElement;
import su.obvaza.widgets.SimpleFilterElement;
import su.obvaza.yuki.view.DirectoryTableViewPanel;

public class ShopViewPanel extends DirectoryTableViewPanel<Shop> {
    public ShopViewPanel(Composite compositeParent, int style, boolean selectMode){
        super(compositeParent, style, Shop.class,  selectMode);
    }

    @Override
    protected void createColumns(Composite parent, TableViewer viewer) {
        addColumn("Код", "code",90);
        addColumn("Название", "title", 190);
        addColumn("Адрес", "address", 220);
        addColumn("ИНН продавца алкогольной продукции", "innexcise", 100);
        addColumn("КПП продавца алкогольной продукции", "kppexcise", 100);
        addColumn("ID организации в ФС РАР", "fsraridexcise", 100);
        super.createColumns(parent, viewer);
    }

    @Override
    protected FilterElement getFilterElement() {
        // Only title is matched, so shops cannot be found by code, address or the excise fields
        // through this filter.
        return new SimpleFilterElement(new String[]{"title"});
    }
}
