/*
 * Loads every price record for one Invent item and feeds them, sorted, to a table viewer. The
 * constructor first collects the item's barcodes, then fetches the Prices whose barcode is either
 * the item code or one of those barcodes, and stores each in a map whose value is a
 * DirectoryAction name, starting at NONE. After loading, the default order switches to
 * effectivedate descending. On every call getElements drops rows marked REMOVE and sorts the rest
 * by the current bean property and direction.
 */
package ru.selnedor.artixadmin.provider.goods;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.beanutils.BeanComparator;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.Viewer;

import ru.selnedor.cashadmin.domain.Barcodes;
import ru.selnedor.cashadmin.domain.Invent;
import ru.selnedor.cashadmin.domain.Prices;
import ru.selnedor.cashadmin.utils.AdditionalCriteria;
import ru.selnedor.cashadmin.utils.ObvazaFilter;

import su.obvaza.yuki.model.ModelActivator;
import su.obvaza.yuki.model.directory.DirectoryAction;
import su.obvaza.yuki.provider.IOrderedContentProvider;

public class PricesContentProvider implements IStructuredContentProvider, IOrderedContentProvider
{
    private final Map<Prices, String> map = new HashMap<Prices, String>();

    public Map<Prices, String> getMap()
    {
        return map;
    }

    private boolean ascending = true;

    private String sortBy;

    private final TableViewer tableViewer;

    public PricesContentProvider(Invent model, TableViewer tableViewer)
    {
        this.tableViewer = tableViewer;
        // "barcode" is the order for both load queries only; it is replaced once loading ends.
        sortBy = "barcode";
        if (model.getCode() != null)
        {
            ObvazaFilter<Barcodes> barcodesFilter = new ObvazaFilter<Barcodes>(Barcodes.class);
            barcodesFilter.setAdditionalCriteria(new AdditionalCriteria(AdditionalCriteria.Type.EQ, new Object[]
            { "code", model.getCode() }));

            List<Barcodes> barcodesList = ModelActivator.getDefault().getModelProvider()
                    .<Barcodes> getDirectoryModel(Barcodes.class).getList(sortBy, ascending, barcodesFilter);

            List<String> set = new ArrayList<String>();
            // The item code itself is included, so prices filed directly under the code are found
            // along with those under its barcodes; code "A" with barcodes "1" and "2" gives IN
            // ("A", "1", "2").
            set.add(model.getCode());
            for (Barcodes barcode : barcodesList)
                set.add(barcode.getBarcode());

            ObvazaFilter<Prices> pricesFilter = new ObvazaFilter<Prices>(Prices.class);
            pricesFilter
                    .setAdditionalCriteria(new AdditionalCriteria(AdditionalCriteria.Type.IN, new Object[]
                    { "barcode", set.toArray() }));

            List<Prices> objects = ModelActivator.getDefault().getModelProvider()
                    .<Prices> getDirectoryModel(Prices.class).getList(sortBy, ascending, pricesFilter);

            for (Prices object : objects)
                map.put(object, DirectoryAction.NONE.toString());
        }
        // Once loading is done, the display defaults to the newest effective date first.
        sortBy = "effectivedate";
        ascending = false;
    }

    public void dispose()
    {
    }

    public void inputChanged(Viewer viewer, Object oldInput, Object newInput)
    {
        // Any new input redraws the table, which calls getElements again and so re-sorts the rows.
        viewer.refresh();
    }

    public String getSortProperty()
    {
        return sortBy;
    }

    public void setSortProperty(String sortby)
    {
        sortBy = sortby;
        // The property name is passed as the new input; JFace's setInput calls inputChanged, which
        // refreshes the table with the new order.
        tableViewer.setInput(sortby);
    }

    public boolean isAscending()
    {
        return ascending;
    }

    public void setAscending(boolean ascending)
    {
        this.ascending = ascending;
    }

    public Object[] getElements(Object inputElement)
    {
        List<Prices> prices = new ArrayList<Prices>();
        for (Prices key : map.keySet())
            if (!map.get(key).equals(DirectoryAction.REMOVE.toString()))
                prices.add(key);

        // BeanComparator reads the named property by reflection from each Prices, so sortBy must
        // name a readable property.
        Comparator<Prices> comp = new BeanComparator(sortBy);
        // Descending order is produced by reversing the same comparator.
        if (!ascending)
            Collections.sort(prices, Collections.reverseOrder(comp));
        else
            Collections.sort(prices, comp);

        return prices.toArray();
    }

}
