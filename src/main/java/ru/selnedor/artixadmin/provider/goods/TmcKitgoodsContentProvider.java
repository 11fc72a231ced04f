/*
 * Lists the kit entries that contain one goods item, for a JFace table that can be re-sorted. The
 * constructor queries the directory model once, using a probe whose goods code is the item's code.
 * It drops entries that lack a kit or campaign and merges entries of the same kit into one row.
 * getElements then sorts this fixed list on each call by the current property and direction.
 * Changing the property resets the viewer's input, so the viewer asks for the elements again.
 */
package ru.selnedor.artixadmin.provider.goods;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.Viewer;

import ru.selnedor.cashadmin.LibActivator;
import ru.selnedor.cashadmin.domain.Invent;
import ru.selnedor.cashadmin.domain.Kitgoods;

import su.obvaza.yuki.model.ModelActivator;
import su.obvaza.yuki.provider.IOrderedContentProvider;

public class TmcKitgoodsContentProvider implements IStructuredContentProvider, IOrderedContentProvider {
	
	/**
	 * Merged rows, in first-seen order; summed quantities are written into the first entry seen
	 * for each kit, so that loaded object is itself changed.
	 */
	private List<Kitgoods> kitgoodsResult = new ArrayList<Kitgoods>();
	private boolean ascending = true;
	private String sortBy;
	private final TableViewer tableViewer;
	
	public TmcKitgoodsContentProvider(Invent model, TableViewer tableViewer){
		this.tableViewer = tableViewer;
		sortBy = "campaignid";
		// The resolver supplies the concrete Kitgoods class; only its goods code is set, and it
		// serves as the filter for getList.
		Kitgoods kitgoods = LibActivator.getDefault().getActualClassResolver().getInstance(Kitgoods.class);
		kitgoods.setGoodscode(model.getCode());
		List<Kitgoods> kitgoodsList = (List<Kitgoods>) ModelActivator.getDefault().getModelProvider()
			.getDirectoryModel(Kitgoods.class).getList(kitgoods);
		// Entries of the same kit are merged into one, summing their quantities
		for (Kitgoods kitgood : kitgoodsList) {
			boolean containKitgood = false;
			// Entries without a kit or campaign are skipped entirely, since the sort reads the kit
			// and, for campaign names, the campaign.
			if (kitgood.getKit() != null && kitgood.getKit().getCampaign() != null){
				if (kitgoodsResult.isEmpty()){
					kitgoodsResult.add(kitgood);
				} else {
					for (int i = 0; i < kitgoodsResult.size(); i++) {
						if (kitgoodsResult.get(i).getKitid().equals(kitgood.getKitid())){
							BigDecimal initQuantity = kitgoodsResult.get(i).getQuantity();
							// A null quantity on the kept row counts as zero, and a null quantity
							// on the incoming entry adds nothing; e.g. kit 5 with 2, then null,
							// then 3 gives one row of 5.
							if (initQuantity == null)
								initQuantity = BigDecimal.ZERO;
							if (kitgood.getQuantity() != null)
								initQuantity = initQuantity.add(kitgood.getQuantity());
							kitgoodsResult.get(i).setQuantity(initQuantity);
							containKitgood = true;
							break;
						}
						containKitgood = false;
					}
					if (!containKitgood)
						kitgoodsResult.add(kitgood);
				}
			}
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
		// Sorts in place on every call; an unrecognised property gives 0 for every pair, and since
		// the sort is stable the previous order stays.
		Collections.sort(kitgoodsResult, new Comparator<Kitgoods>() {
			@Override
			public int compare(Kitgoods o1, Kitgoods o2) {
				int result = 0;
				if (sortBy.equals("campaignid")) {
					result = ((Kitgoods)o1).getKit().getCampaignid().compareTo(((Kitgoods)o2).getKit().getCampaignid());
				} else if (sortBy.equals("campaignname")) {
					result = ((Kitgoods)o1).getKit().getCampaign().getName().compareTo(((Kitgoods)o2).getKit().getCampaign().getName());
				} else if (sortBy.equals("kitname")) {
					result = ((Kitgoods)o1).getKit().getName().compareTo(((Kitgoods)o2).getKit().getName());
				}
				return ascending ? result :  result * -1; 
			}
		});
		
		return kitgoodsResult.toArray();
	}

	@Override
	public String getSortProperty() {
		return sortBy;
	}

	@Override
	public void setSortProperty(String sortby) {
		this.sortBy = sortby;
		// Null input makes the viewer refresh, so getElements runs again with the new property.
		tableViewer.setInput(null);
	}

	@Override
	public boolean isAscending() {
		return ascending;
	}

	@Override
	public void setAscending(boolean ascending) {
		// Only stores the flag; the viewer is not refreshed here, so the new direction shows on
		// the next getElements call.
		this.ascending = ascending;		
	}
}
