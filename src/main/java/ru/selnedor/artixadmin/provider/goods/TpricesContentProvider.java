/*
 * Supplies the prices of one goods item, found by its barcode, to a sortable JFace table, with a
 * pending action for each price. The constructor loads the prices and marks each NONE. Callers
 * change marks through getMap. getElements hides rows marked REMOVE and sorts the rest, and
 * setSortProperty resets the viewer's input so the rows are fetched again.
 */
package ru.selnedor.artixadmin.provider.goods;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.Viewer;

import ru.selnedor.cashadmin.LibActivator;
import ru.selnedor.cashadmin.domain.Invent;
import ru.selnedor.cashadmin.domain.InventPrice;
import ru.selnedor.cashadmin.domain.InventPriceV138;
import ru.selnedor.cashadmin.domain.InventPriceV40;

import su.obvaza.yuki.model.ModelActivator;
import su.obvaza.yuki.model.directory.DirectoryAction;
import su.obvaza.yuki.provider.IOrderedContentProvider;

public class TpricesContentProvider implements IStructuredContentProvider, IOrderedContentProvider {

	/**
	 * A LinkedHashMap keeps the query's load order, which the stable sort preserves among rows
	 * that compare equal.
	 */
	private Map<InventPrice, String> map;	
	private boolean ascending;
	private String sortBy;
	private final TableViewer tableViewer;
	
	public TpricesContentProvider (Invent model, TableViewer tableViewer){
		map = new LinkedHashMap<InventPrice, String>();
		this.tableViewer = tableViewer;
		ascending = true;
		sortBy = "tindex";
		// Prices are looked up by barcode, not by goods code; without a barcode, the table starts
		// empty.
		if (model.getBcode() != null) {
			InventPrice price = LibActivator.getDefault().getActualClassResolver().getInstance(InventPrice.class);
			price.setBcode(model.getBcode());
			List<InventPrice> objects = (List<InventPrice>) 
				ModelActivator.getDefault().getModelProvider().getDirectoryModel(InventPrice.class).getList(sortBy, ascending, price);
			for (InventPrice tprices : objects)
				map.put(tprices, DirectoryAction.NONE.toString());
		}
	}

	@Override
	public void dispose() {

	}

	@Override
	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {

	}

	@Override
	public Object[] getElements(Object inputElement) {
		final List<InventPrice> collection = new ArrayList<InventPrice>();
		for (Map.Entry<InventPrice, String> entry : map.entrySet()) { // a row whose key its owner's save changed is no longer found by get
			if (!entry.getValue().equals(DirectoryAction.REMOVE.toString()))
				collection.add(entry.getKey());
		}
		Collections.sort(collection, new Comparator<InventPrice>() {
			@Override
			public int compare(InventPrice o1, InventPrice o2) {
				int result = 0;
				if (sortBy.equals("tindex")) {
					result = o1.getTindex().compareTo(o2.getTindex());
					// Equal indexes are ordered by the version-specific field
					if (result == 0) {
						// Only o1's subclass is checked and o2 is cast to the same one, so both
						// must share it; e.g. two V40 rows with tindex 1 and document ids 7 and 3
						// put 3 first when ascending. Ties between other subclasses stay at 0.
						if (o1 instanceof InventPriceV40)
							result = ((InventPriceV40) o1).getDocumentid().compareTo(((InventPriceV40) o2).getDocumentid()); 
						else if (o1 instanceof InventPriceV138)
							result = ((InventPriceV138) o1).getEffectivedate().compareTo(((InventPriceV138) o2).getEffectivedate());
					} 
				} else if (sortBy.equals("name")) {
					result = o1.getName().compareTo(o2.getName());
				} else if (sortBy.equals("bcode")) {
					// The "bcode" property orders rows by price value, not by barcode.
					result = o1.getPrice().compareTo(o2.getPrice());
				}
				return ascending ? result :  result * -1; 
			}
		});
		return collection.toArray();
	}

	@Override
	public String getSortProperty() {
		return sortBy;
	}

	@Override
	public void setSortProperty(String sortby) {
		this.sortBy = sortby;
		// Null input makes the viewer refresh and call getElements again.
		tableViewer.setInput(null);		
	}

	@Override
	public boolean isAscending() {
		return ascending;
	}

	@Override
	public void setAscending(boolean ascending) {
		// Stored only; it applies on the next getElements call.
		this.ascending = ascending;		
	}
	
	/**
	 * Returns the live map; marks set through it decide what getElements shows.
	 */
	public Map<InventPrice, String> getMap() {
		return map;
	}

}
