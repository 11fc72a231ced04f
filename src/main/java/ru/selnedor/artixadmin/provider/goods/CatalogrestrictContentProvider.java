/*
 * Holds the catalog restrictions tied to one Timerestrict and feeds them, sorted, to a table
 * viewer. The constructor queries them once by restrict id and stores each in a map whose value is
 * a DirectoryAction name, starting at NONE; callers change that state through getMap. getElements
 * skips entries marked REMOVE and, on every call, sorts the rest by sortBy ("catalogid" or
 * "deptcode") and by ascending. setSortProperty also resets the viewer input so that the viewer
 * fetches the elements again.
 */
package ru.selnedor.artixadmin.provider.goods;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.Viewer;

import ru.selnedor.cashadmin.LibActivator;
import ru.selnedor.cashadmin.domain.Catalogrestrict;
import ru.selnedor.cashadmin.domain.Timerestrict;

import su.obvaza.yuki.model.ModelActivator;
import su.obvaza.yuki.model.directory.DirectoryAction;
import su.obvaza.yuki.provider.IOrderedContentProvider;

/**
 * @(#)CatalogrestrictContentProvider.java
 */
public class CatalogrestrictContentProvider implements IStructuredContentProvider, IOrderedContentProvider
{
    /**
     * A hash map has no stable order, which is why getElements sorts on every call.
     */
    private final Map<Catalogrestrict, String> map = new HashMap<Catalogrestrict, String>();

    public Map<Catalogrestrict, String> getMap()
    {
        return map;
    }

    private boolean ascending = true;

    private String sortBy;

    private final TableViewer tableViewer;

    public CatalogrestrictContentProvider(Timerestrict model, TableViewer tableViewer)
    {
        this.tableViewer = tableViewer;
        sortBy = "catalogid";
        // Without a restrict id there is nothing to query, so the map stays empty.
        if (model.getTimerestrictid() != null)
        {
            Catalogrestrict state = LibActivator.getDefault().getActualClassResolver()
                    .getInstance(Catalogrestrict.class);
            state.setRestrictid(model.getTimerestrictid());
            List<Catalogrestrict> objects = ModelActivator.getDefault().getModelProvider()
                    .<Catalogrestrict> getDirectoryModel(Catalogrestrict.class).getList(sortBy, ascending, state);
            for (Catalogrestrict object : objects)
                map.put(object, DirectoryAction.NONE.toString());
        }
    }

    public void dispose()
    {
    }

    public void inputChanged(Viewer viewer, Object oldInput, Object newInput)
    {
    }

    public Object[] getElements(Object inputElement)
    {
        List<Catalogrestrict> catalogrestricts = new ArrayList<Catalogrestrict>();
        for (Catalogrestrict key : map.keySet())
        {
            if (!map.get(key).equals(DirectoryAction.REMOVE.toString()))
            {
                catalogrestricts.add(key);
            }
        }
        Collections.sort(catalogrestricts, new Comparator<Catalogrestrict>()
        {
            public int compare(Catalogrestrict o1, Catalogrestrict o2)
            {
                int result = 0;
                // If either restriction has no catalog, the pair compares as equal; any sort
                // property other than the two handled below also yields 0.
                if (o1.getCatalog() != null && o2.getCatalog() != null)
                    if (sortBy.equals("catalogid"))
                    {
                        result = o1.getCatalogid().compareTo(o2.getCatalogid());
                    } else if (sortBy.equals("deptcode"))
                    {
                        result = o1.getDeptcode().compareTo(o2.getDeptcode());
                    }
                // Negating flips the order for descending, e.g. a result of 1 becomes -1.
                return ascending ? result : result * -1;
            }
        });
        return catalogrestricts.toArray();
    }

    public String getSortProperty()
    {
        return sortBy;
    }

    public void setSortProperty(String sortby)
    {
        sortBy = sortby;
        // Only the property setter resets the input; a change of direction shows on the next
        // element fetch.
        tableViewer.setInput(null);
    }

    public boolean isAscending()
    {
        return ascending;
    }

    public void setAscending(boolean ascending)
    {
        this.ascending = ascending;
    }

}
