/*
 * A workbench view listing card groups, sorted by group id and loaded lazily. It publishes its
 * selection, and CardgroupverificationTableView listens for it to pick the group whose
 * verification methods it shows. Setup order matches the other directory views: providers, null
 * input, the export action group, inherited setup and then restored state.
 */
package ru.selnedor.artixadmin.view.directory.discount;

import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;

import ru.selnedor.cashadmin.domain.Cardgroup;

import su.obvaza.cashserver.security.SecurityKey;
import su.obvaza.yuki.action.DirectoryExportActionGroup;
import su.obvaza.yuki.provider.LazyContentProvider;
import su.obvaza.yuki.provider.PojoTableLabelProvider;
import su.obvaza.yuki.view.DirectoryTableView;

@SecurityKey(title = "Карты и группы. Группы карт. Группы карт")
public class CardgroupTableView extends DirectoryTableView<Cardgroup> {

	public static final String ID = "ru.selnedor.artixadmin.view.directory.discount.CardgroupTableView";

	@Override
	public void createPartControl(Composite parent) {
		setPojoClass(Cardgroup.class);
		setViewPanel(new CardgroupViewPanel(parent, SWT.NONE, false));
		getSite().setSelectionProvider(getViewer());

		LazyContentProvider<Cardgroup> lazyContentProvider = new LazyContentProvider<Cardgroup>(
				Cardgroup.class, (TableViewer) getViewer());
		lazyContentProvider.setSortProperty("idcardgroup");

		((TableViewer) getViewer()).setContentProvider(lazyContentProvider);
		((TableViewer) getViewer())
				.setLabelProvider(new PojoTableLabelProvider(getColumns()));

		getViewPanel().setInput(null);
		// Uses the export action group with its default actions; nothing is added or removed here.
		commonActionGroup = new DirectoryExportActionGroup(Cardgroup.class);
		commonActionGroup.fillActionBars(getViewSite().getActionBars());
		// Runs after the providers and actions are configured, and restoreState follows it.
		super.createPartControl(parent);
		restoreState();
	}

	

	protected String getID() {
		return CardgroupTableView.ID;
	}

}
