/*
 * Shows the translations directory as a standalone table sorted by id, with export actions.
 * createPartControl creates the panel, attaches a lazy content provider and a label provider built
 * from the panel's columns, then runs the base setup and restores the saved state.
 */
package ru.selnedor.artixadmin.view.directory.goods;

import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;

import ru.selnedor.cashadmin.domain.Tr;

import su.obvaza.cashserver.security.SecurityKey;
import su.obvaza.yuki.action.DirectoryEditActionGroup;
import su.obvaza.yuki.action.DirectoryExportActionGroup;
import su.obvaza.yuki.provider.LazyContentProvider;
import su.obvaza.yuki.provider.PojoTableLabelProvider;
import su.obvaza.yuki.view.DirectoryTableView;

@SecurityKey(title = "Справочники. Переводы. Переводы")
public class TrTableView extends DirectoryTableView<Tr> {

	public final static String ID = "ru.selnedor.artixadmin.view.directory.TrTableView";

 	@Override
	public void createPartControl(Composite parent) {
		setPojoClass(Tr.class);
		setViewPanel(new TrViewPanel(parent, SWT.NONE, false));
		getSite().setSelectionProvider(getViewer());
		LazyContentProvider<Tr> lazyContentProvider = new LazyContentProvider<>(Tr.class, (TableViewer) getViewer());
		// Rows are loaded lazily and ordered by id.
		lazyContentProvider.setSortProperty("id");
		((TableViewer) getViewer()).setContentProvider(lazyContentProvider);
		((TableViewer) getViewer()).setLabelProvider(new PojoTableLabelProvider(getColumns()));
		getViewPanel().setInput(null);
		// The export group is cast so it fits the field typed as the edit group. Unlike the scale
		// view, adding is not disabled here.
		commonActionGroup = (DirectoryEditActionGroup) new DirectoryExportActionGroup(Tr.class);
		commonActionGroup.fillActionBars(getViewSite().getActionBars());
		// Base setup follows the panel, providers and actions; restoreState runs last.
		super.createPartControl(parent);
		restoreState();
	}

	protected String getID() {
		return ID;
	}
}
