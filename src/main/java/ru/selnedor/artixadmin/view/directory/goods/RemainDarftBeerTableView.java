/*
 * Opens a security-keyed workbench view listing draft beer remains. It wires a
 * RemainDarftBeerViewPanel to a lazily loading content provider sorted by barcode, a label
 * provider over the panel's columns and an export action group. All of this setup happens in
 * createPartControl before the superclass version runs and saved state is applied.
 */
package ru.selnedor.artixadmin.view.directory.goods;

import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;

import ru.selnedor.cashadmin.domain.RemainDarftBeer;

import su.obvaza.cashserver.security.SecurityKey;
import su.obvaza.yuki.action.DirectoryExportActionGroup;
import su.obvaza.yuki.provider.LazyContentProvider;
import su.obvaza.yuki.provider.PojoTableLabelProvider;
import su.obvaza.yuki.view.DirectoryTableView;

@SecurityKey(title="Справочники. Остатки разливного пива. Остатки разливного пива")
public class RemainDarftBeerTableView extends DirectoryTableView<RemainDarftBeer> {
	
	public static final String ID = "ru.selnedor.artixadmin.view.directory.RemainDarftBeerTableView";

	public RemainDarftBeerTableView() {
		super();
	}
	
	public void createPartControl(Composite parent) {
		setPojoClass(RemainDarftBeer.class);
		setViewPanel(new RemainDarftBeerViewPanel(parent, SWT.NULL, false));
		// The viewer becomes the site's selection provider so other workbench parts can observe
		// what is selected in the table.
		getSite().setSelectionProvider(getViewer());
		LazyContentProvider<RemainDarftBeer> lazyContentProvider = new LazyContentProvider<RemainDarftBeer>(RemainDarftBeer.class, (TableViewer) getViewer());
		lazyContentProvider.setSortProperty("barcode");
		((TableViewer)getViewer()).setContentProvider(lazyContentProvider);
		((TableViewer)getViewer()).setLabelProvider(new PojoTableLabelProvider(getColumns()));
		getViewPanel().setInput(null);
		commonActionGroup = new DirectoryExportActionGroup(RemainDarftBeer.class);
		commonActionGroup.fillActionBars(getViewSite().getActionBars());
		
		super.createPartControl(parent);
		
		// Saved view state is restored last, once the viewer, providers, actions and superclass
		// controls all exist.
		restoreState();
	}

	@Override
	protected String getID() {
		return ID;
	};
	
}
