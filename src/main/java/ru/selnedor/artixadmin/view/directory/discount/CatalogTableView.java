/*
 * A workbench view that lists catalogs in a lazily loaded table sorted by catalog code.
 * createPartControl builds a CatalogViewPanel, points the site's selection provider at its viewer,
 * attaches a LazyContentProvider and a label provider built from the panel's columns, sets the
 * input, then fills the action bars with an export group. After that it calls the superclass and
 * restores state.
 */
package ru.selnedor.artixadmin.view.directory.discount;

import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;

import ru.selnedor.cashadmin.domain.Catalog;

import su.obvaza.cashserver.security.SecurityKey;
import su.obvaza.yuki.action.DirectoryEditActionGroup;
import su.obvaza.yuki.action.DirectoryExportActionGroup;
import su.obvaza.yuki.provider.LazyContentProvider;
import su.obvaza.yuki.provider.PojoTableLabelProvider;
import su.obvaza.yuki.view.DirectoryTableView;

@SecurityKey(title = "Справочники. Каталоги. Каталоги")
public class CatalogTableView extends DirectoryTableView<Catalog> {

	public static final String ID = "ru.selnedor.artixadmin.view.directory.discount.CatalogTableView"; //$NON-NLS-1$

	/**
	 * The constructor.
	 */
	public CatalogTableView() {
		
	}

	/**
	 * This is a callback that will allow us to create the viewer and initialize
	 * it.
	 */
	public void createPartControl(Composite parent) {
		setPojoClass(Catalog.class);
		// Not in select mode. getViewer() below depends on this panel having been set.
		setViewPanel(new CatalogViewPanel(parent, SWT.NONE, false));
		getSite().setSelectionProvider(getViewer());

		LazyContentProvider<Catalog> lazyContentProvider = new LazyContentProvider<Catalog>(
				Catalog.class, (TableViewer) getViewer());
		// Catalogs are loaded ordered by the catalogid property.
		lazyContentProvider.setSortProperty("catalogid");
		((TableViewer) getViewer()).setContentProvider(lazyContentProvider);
		((TableViewer) getViewer()).setLabelProvider(new PojoTableLabelProvider(
				getColumns()));
		
		// The input is only set after both providers are attached.
		getViewPanel().setInput(null);
		
		// The export group goes into the inherited commonActionGroup field through a cast, with no
		// custom actions.
		commonActionGroup = (DirectoryEditActionGroup) new DirectoryExportActionGroup(Catalog.class);
		commonActionGroup.fillActionBars(getViewSite().getActionBars());
		super.createPartControl(parent);

		// Runs last so that the saved state is applied to a fully built viewer.
		restoreState();
	}

	/**
	 * Gives the superclass this view's ID constant.
	 */
	protected String getID() {
		return ID;
	}
}
