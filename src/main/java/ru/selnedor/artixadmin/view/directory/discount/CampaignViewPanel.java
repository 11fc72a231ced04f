/*
 * Defines the campaign table: code, name and last-change time columns, plus a text filter on the
 * name field alone. CampaignTableView uses it in browse mode (selectMode false).
 */
package ru.selnedor.artixadmin.view.directory.discount;

import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.widgets.Composite;

import ru.selnedor.cashadmin.domain.Campaign;

import su.obvaza.widgets.FilterElement;
import su.obvaza.widgets.SimpleFilterElement;
import su.obvaza.yuki.view.DirectoryTableViewPanel;

public class CampaignViewPanel extends DirectoryTableViewPanel<Campaign> {

	public CampaignViewPanel(Composite parent, int style,
			boolean selectMode) {
		super(parent, style, Campaign.class, selectMode);
	}

	@Override
	protected void createColumns(Composite parent, TableViewer viewer) {
		addColumn("Код", "campaignid", 50);
		addColumn("Название", "name", 255);
		addColumn("Время последнего изменения","updateTime",0);
		// Own columns are registered before the inherited createColumns runs, so they come first.
		super.createColumns(parent, viewer);
	}

	@Override
	protected FilterElement getFilterElement() {
		return new SimpleFilterElement(new String[] {
			"name"});
	}

}
