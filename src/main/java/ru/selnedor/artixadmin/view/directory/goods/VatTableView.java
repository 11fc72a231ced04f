/*
 * Builds the workbench view for Vat records. It sets the pojo class and a VatViewPanel, exposes
 * the viewer's selection, attaches a lazy content provider sorted by code and a label provider
 * from the panel's columns, and adds export actions. It then hands over to the base
 * createPartControl and restores state.
 */
package ru.selnedor.artixadmin.view.directory.goods;

import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;

import ru.selnedor.cashadmin.domain.Vat;

import su.obvaza.cashserver.security.SecurityKey;
import su.obvaza.yuki.action.DirectoryEditActionGroup;
import su.obvaza.yuki.action.DirectoryExportActionGroup;
import su.obvaza.yuki.provider.LazyContentProvider;
import su.obvaza.yuki.provider.PojoTableLabelProvider;
import su.obvaza.yuki.view.DirectoryTableView;

@SecurityKey(title="Справочники. Налоги. Налоги")
public class VatTableView extends DirectoryTableView<Vat> {

	public static final String ID = "ru.selnedor.artixadmin.view.directory.VatTableView";

	public void createPartControl(Composite parent) {

		setPojoClass(Vat.class);
		// The viewer is read through getViewer only after the panel is set here, and the providers
		// are then attached to it.
		setViewPanel(new VatViewPanel(parent, SWT.NONE, false));

		getSite().setSelectionProvider(getViewer());
		LazyContentProvider<Vat> lazyContentProvider = new LazyContentProvider<Vat>(
				Vat.class, (TableViewer) getViewer());
		lazyContentProvider.setSortProperty("code");
		((TableViewer) getViewer()).setContentProvider(lazyContentProvider);
		((TableViewer) getViewer())
				.setLabelProvider(new PojoTableLabelProvider(getColumns()));
		getViewPanel().setInput(null);
		// Only an export action group is created, and its actions are filled into the view's
		// action bars.
		commonActionGroup = (DirectoryEditActionGroup) new DirectoryExportActionGroup(Vat.class);
		commonActionGroup.fillActionBars(getViewSite().getActionBars());
		super.createPartControl(parent);

		// restoreState runs after the base setup has completed.
		restoreState();
	}

	protected String getID() {
		return VatTableView.ID;
	}
}
