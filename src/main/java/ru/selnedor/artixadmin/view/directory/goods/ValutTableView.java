/*
 * Builds the workbench view over Valut records in the same order as the other directory views. It
 * sets the pojo class and a ValutViewPanel, then adds a lazy content provider sorted by code, a
 * label provider from the panel's columns and export actions. Last, it runs the base
 * createPartControl and restores saved state.
 */
package ru.selnedor.artixadmin.view.directory.goods;

import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;

import ru.selnedor.cashadmin.domain.Valut;

import su.obvaza.cashserver.security.SecurityKey;
import su.obvaza.yuki.action.DirectoryEditActionGroup;
import su.obvaza.yuki.action.DirectoryExportActionGroup;
import su.obvaza.yuki.provider.LazyContentProvider;
import su.obvaza.yuki.provider.PojoTableLabelProvider;
import su.obvaza.yuki.view.DirectoryTableView;

@SecurityKey(title="Справочники. Валюты. Валюты")
public class ValutTableView extends DirectoryTableView<Valut> {

	public static final String ID = "ru.selnedor.artixadmin.view.directory.ValutTableView";

	public void createPartControl(Composite parent) {

		setPojoClass(Valut.class);
		setViewPanel(new ValutViewPanel(parent, SWT.NONE, false));

		// Publishing the viewer's selection lets other workbench parts follow the chosen record.
		getSite().setSelectionProvider(getViewer());
		LazyContentProvider<Valut> lazyContentProvider = new LazyContentProvider<Valut>(
				Valut.class, (TableViewer) getViewer());
		lazyContentProvider.setSortProperty("code");
		((TableViewer) getViewer()).setContentProvider(lazyContentProvider);
		((TableViewer) getViewer())
				.setLabelProvider(new PojoTableLabelProvider(getColumns()));
		// The panel gets a null input, and the rows come from the lazy content provider set just
		// above.
		getViewPanel().setInput(null);
		commonActionGroup = (DirectoryEditActionGroup) new DirectoryExportActionGroup(Valut.class);
		commonActionGroup.fillActionBars(getViewSite().getActionBars());
		super.createPartControl(parent);

		// restoreState is called last, once the panel, providers and actions all exist.
		restoreState();
	}

	protected String getID() {
		return ValutTableView.ID;
	}
}
