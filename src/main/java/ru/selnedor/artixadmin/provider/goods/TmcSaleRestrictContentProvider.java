/*
 * Supplies the sale restrictions of one goods item to a sortable JFace table and tracks a pending
 * action for each restriction. The constructor loads the restrictions that match the item's code
 * and marks each one with the NONE action. Other code reads and updates these marks through
 * getMap. getElements hides every row marked REMOVE and sorts the rest by the current property and
 * direction. setSortProperty resets the viewer's input, so the rows are requested again.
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
import ru.selnedor.cashadmin.domain.Invent;
import ru.selnedor.cashadmin.domain.InventSaleRestrict;

import su.obvaza.yuki.model.ModelActivator;
import su.obvaza.yuki.model.directory.DirectoryAction;
import su.obvaza.yuki.provider.IOrderedContentProvider;

public class TmcSaleRestrictContentProvider implements IStructuredContentProvider, IOrderedContentProvider {

	/**
	 * Keys are restrictions and values are DirectoryAction names as strings; being a HashMap, it
	 * loses the query's order, so only the comparator orders rows.
	 */
	private final Map<InventSaleRestrict, String> map;
	private boolean ascending;
	private String sortBy;
	private final TableViewer tableViewer;
	
	public TmcSaleRestrictContentProvider(Invent model, TableViewer tableViewer) {
		map = new HashMap<InventSaleRestrict, String>();
		this.tableViewer = tableViewer;
		ascending = true;
		sortBy = "salerestrictcode";
		// A goods item without a code loads nothing, and the table starts empty.
		if (model.getCode() != null) {
			InventSaleRestrict saleRestrict = LibActivator.getDefault().getActualClassResolver().getInstance(InventSaleRestrict.class);
			saleRestrict.setTmccode(model.getCode());
			List<InventSaleRestrict> objects = (List<InventSaleRestrict>) 
				ModelActivator.getDefault().getModelProvider().getDirectoryModel(InventSaleRestrict.class).getList(sortBy, ascending, saleRestrict, null, null);
			for (InventSaleRestrict tSaleRestrict : objects)
				map.put(tSaleRestrict, DirectoryAction.NONE.toString());
		}
	}

	/**
	 * Returns the live map, so marks made by callers, such as REMOVE, decide what getElements
	 * shows next.
	 */
	public Map<InventSaleRestrict, String> getMap() {
		return map;
	}

	@Override
	public void dispose() {
	
	}

	@Override
	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
		
	}

	@Override
	public Object[] getElements(Object inputElement) {
		final List<InventSaleRestrict> tSaleRestricts = new ArrayList<InventSaleRestrict>();
		for (InventSaleRestrict key : map.keySet()) {
			// Rows marked REMOVE stay in the map but are left out of the table.
			if (!map.get(key).equals(DirectoryAction.REMOVE.toString()))
				tSaleRestricts.add(key);
		}
		Collections.sort(tSaleRestricts, new Comparator<InventSaleRestrict>() {
			@Override
			public int compare(InventSaleRestrict o1, InventSaleRestrict o2) {

				int result = 0;
				// The default property "salerestrictcode" matches no branch, so every pair
				// compares equal and rows keep map iteration order until another property is
				// chosen.
				if (sortBy.equals("tmccode"))
					result = o1.getTmccode().compareTo(o2.getTmccode());
				else if (sortBy.equals("datebeg") 
						&& o1.getDatebeg() != null 
							&& o2.getDatebeg() != null) {
					// For the date, day and time properties, a pair where either value is null
					// compares as equal.
					result = o1.getDatebeg().compareTo(o2.getDatebeg());
				} 
				else if (sortBy.equals("dateend") 
						&& o1.getDateend() != null 
							&& o2.getDateend() != null) {
					result = o1.getDateend().compareTo(o2.getDateend());
				} 
				else if (sortBy.equals("daysbeg") 
						&& o1.getDaysbeg() != null 
							&& o2.getDaysbeg() != null) {
					result = o1.getDaysbeg().compareTo(o2.getDaysbeg());
				} 
				else if (sortBy.equals("daysend") 
						&& o1.getDaysend() != null 
							&& o2.getDaysend() != null) {
					result = o1.getDaysend().compareTo(o2.getDaysend());
				} 
				else if (sortBy.equals("timebeg") 
						&& o1.getTimebeg() != null 
							&& o2.getTimebeg() != null) {
					result = o1.getTimebeg().compareTo(o2.getTimebeg());
				} 
				else if (sortBy.equals("timeend") 
						&& o1.getTimeend() != null 
							&& o2.getTimeend() != null) {
					result = o1.getTimeend().compareTo(o2.getTimeend());
				} 
				return ascending ? result :  result * -1; 
			}
		});
		return tSaleRestricts.toArray();
	}

	@Override
	public String getSortProperty() {
		return sortBy;
	}

	@Override
	public void setSortProperty(String sortby) {
		this.sortBy = sortby;
		// Resetting the input makes the viewer call getElements again with the new property.
		tableViewer.setInput(null);		
	}

	@Override
	public boolean isAscending() {
		return ascending;
	}

	@Override
	public void setAscending(boolean ascending) {
		// Stores the direction only; it applies on the next getElements call.
		this.ascending = ascending;		
	}
}
