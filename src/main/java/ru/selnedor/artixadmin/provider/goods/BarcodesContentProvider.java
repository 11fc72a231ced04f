/*
 * Loads the barcodes of one Invent item once, at construction, and serves them to a table viewer.
 * Each loaded record is a key in an insertion-ordered map whose value is a DirectoryAction name,
 * starting as NONE. Code that obtains the map through getMap can mark entries, and getElements
 * hides those marked REMOVE. Rows come back in the order the directory model returned them; the
 * sort property and direction are only held for the IOrderedContentProvider contract.
 */
package ru.selnedor.artixadmin.provider.goods;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.Viewer;

import ru.selnedor.cashadmin.LibActivator;
import ru.selnedor.cashadmin.domain.Barcodes;
import ru.selnedor.cashadmin.domain.Invent;

import su.obvaza.yuki.model.ModelActivator;
import su.obvaza.yuki.model.directory.DirectoryAction;
import su.obvaza.yuki.provider.IOrderedContentProvider;

/**
 * @(#)BarcodesContentProvider.java
 */
public class BarcodesContentProvider implements IStructuredContentProvider, IOrderedContentProvider
{
    /**
     * The linked map keeps load order, so getElements yields rows in the "barcode" ascending order
     * asked of the model.
     */
    private final Map<Barcodes, String> map = new LinkedHashMap<Barcodes, String>();

    private boolean ascending = true;

    private String sortBy;

    public Map<Barcodes, String> getMap()
    {
        return map;
    }

    private final TableViewer tableViewer;

    public BarcodesContentProvider(Invent model, TableViewer tableViewer)
    {
        this.tableViewer = tableViewer;
        sortBy = "barcode";
        // An Invent without a code has nothing to look up, so the map stays empty and no query
        // runs.
        if (model.getCode() != null)
        {
            Barcodes state = LibActivator.getDefault().getActualClassResolver().getInstance(Barcodes.class);
            // The probe instance acts as a filter, matching barcodes on the item's bcode value.
            state.setCode(model.getBcode());
            List<Barcodes> objects = ModelActivator.getDefault().getModelProvider()
                    .<Barcodes> getDirectoryModel(Barcodes.class).getList(sortBy, ascending, state);
            for (Barcodes object : objects)
                map.put(object, DirectoryAction.NONE.toString());
        }
    }

    public void dispose()
    {
    }

    public void inputChanged(Viewer viewer, Object oldInput, Object newInput)
    {
    }

    public String getSortProperty()
    {
        return sortBy;
    }

    public void setSortProperty(String sortby)
    {
        sortBy = sortby;
        // Clearing the input makes the viewer ask for its elements again.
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

    public Object[] getElements(Object inputElement)
    {
        List<Barcodes> barcodes = new ArrayList<Barcodes>();
        for (Barcodes key : map.keySet())
        {
            // Comparison is against the action's string form because the map values are strings.
            if (!map.get(key).equals(DirectoryAction.REMOVE.toString()))
            {
                barcodes.add(key);
            }
        }
        return barcodes.toArray();
    }

}
