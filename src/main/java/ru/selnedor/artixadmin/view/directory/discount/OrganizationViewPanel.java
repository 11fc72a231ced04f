/*
 * Lists seventeen Organization columns, namely code, name, addresses, account and bank fields,
 * three party fields, delivery address and update time, and then lets the base panel add its own.
 * Text filtering goes through the name property alone.
 */
package ru.selnedor.artixadmin.view.directory.discount;

import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.widgets.Composite;

import ru.selnedor.cashadmin.domain.Organization;

import su.obvaza.widgets.FilterElement;
import su.obvaza.widgets.SimpleFilterElement;
import su.obvaza.yuki.view.DirectoryTableViewPanel;

public class OrganizationViewPanel extends DirectoryTableViewPanel<Organization> {

    public OrganizationViewPanel(Composite parent, int style, boolean selectMode) {
        super(parent, style, Organization.class, selectMode);
    }

    @Override
    protected void createColumns(Composite parent, TableViewer viewer) {
        // Each call passes the column title, the Organization property it reads, and a number
        // handed to the base addColumn.
        addColumn("Код", "organizationcode", 50);
        addColumn("Наименование", "name", 100);
        addColumn("Юридический адрес", "registeredaddress", 100);
        addColumn("Адрес для корреспонденции", "correspondenceaddress", 50);
        addColumn("ОГРН", "ogrn", 50);
        addColumn("ИНН", "inn", 50);
        addColumn("КПП", "kpp", 50);
        addColumn("ОКПО", "okpo", 50);
        addColumn("Расчетный счет", "operatingaccount", 50);
        addColumn("Банк", "bank", 50);
        addColumn("Корреспондентский счет", "correspondingaccount", 50);
        addColumn("БИК", "bik", 50);
        addColumn("Грузополучатель", "receiver", 50);
        addColumn("Покупатель", "customer", 50);
        addColumn("Плательщик", "payer", 50);
        addColumn("Адрес доставки", "deliveryaddress", 50);
        addColumn("Время последнего изменения", "updateTime", 0);
        super.createColumns(parent, viewer);
    }

    @Override
    protected FilterElement getFilterElement() {
        // The array form accepts several properties, but only name is listed, so text typed in the
        // filter is not matched against addresses or the account columns.
        return new SimpleFilterElement(new String[]{"name"});
    }

}
