/*
 * Checks that KitTableView, when it is itself the active part, takes the campaign selected in a
 * CampaignTableView and lists only that campaign's kits. The CampaignTableView is found among the
 * page's view references. The page, site and campaign view are Mockito mocks: getActivePart
 * returns the view under test, and the single view reference yields the campaign view, whose
 * selection holds campaign 1. After createPartControl the test pumps events until two rows appear
 * or ten seconds pass.
 */
package ru.selnedor.artixadmin.view.directory.discount;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.mockito.Mockito.RETURNS_DEEP_STUBS;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.ui.IViewReference;
import org.eclipse.ui.IViewSite;
import org.junit.jupiter.api.Test;
import org.springframework.jdbc.core.JdbcTemplate;

import ru.selnedor.cashadmin.TestDatabases;
import ru.selnedor.cashadmin.domain.Campaign;

/** MariaDB on 127.0.0.1, SWT under DISPLAY=:99; the view's site and page are mocked. */
class KitTableViewTest {

	/** "Показать наборы": the Наборы view, made by showView and so the active part, lists the chosen акция's наборы. */
	@Test
	void shownViewListsKitsOfChosenCampaign() throws Exception {
		JdbcTemplate jdbc = TestDatabases.dictionaries("testdict_kitview");
		jdbc.update("insert into campaign (campaignid, name) values (1, 'Akciya 1'), (2, 'Akciya 2')");
		// Kits 1 and 3 belong to campaign 1 and kit 2 belongs to campaign 2, so exactly two rows
		// are expected whatever their kittype.
		jdbc.update("insert into kit (kitid, campaignid, name, kittype) values (1, 1, 'Nabor 1', 0), (2, 2, 'Nabor 2', 0), (3, 1, 'Nabor 3', 1)");
		Campaign campaign = new Campaign();
		campaign.setCampaignid(1);
		// Deep stubs let the chained getSite().getSelectionProvider().getSelection() call be
		// stubbed in one statement.
		CampaignTableView campaigns = mock(CampaignTableView.class, RETURNS_DEEP_STUBS);
		when(campaigns.getSite().getSelectionProvider().getSelection()).thenReturn(new StructuredSelection(campaign));
		IViewReference reference = mock(IViewReference.class);
		// Only getPart(false) is stubbed; any other argument gets null from this mock.
		when(reference.getPart(false)).thenReturn(campaigns);

		Shell shell = new Shell(Display.getDefault());
		KitTableView view = new KitTableView();
		IViewSite site = mock(IViewSite.class, RETURNS_DEEP_STUBS);
		// Stubbed before init and createPartControl, so the view already counts as the active part
		// when it first asks the page.
		when(site.getPage().getActivePart()).thenReturn(view);
		when(site.getPage().getViewReferences()).thenReturn(new IViewReference[] { reference });
		view.init(site);
		view.createPartControl(shell);
		long end = System.currentTimeMillis() + 10000;
		Table table = (Table) view.getViewer().getControl();
		// Waits for at least two rows rather than doing one drain, since the rows may arrive only
		// after several dispatches.
		while (table.getItemCount() < 2 && System.currentTimeMillis() < end) {
			if (!shell.getDisplay().readAndDispatch()) {
				Thread.sleep(20);
			}
		}
		assertEquals(2, table.getItemCount());
		// Column 1 holds the kit name.
		assertEquals("Nabor 1, Nabor 3", table.getItem(0).getText(1) + ", " + table.getItem(1).getText(1));
		shell.dispose();
	}
}
