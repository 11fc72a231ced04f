/*
 * A workbench view that lists catalog attribute records in a lazily loaded table sorted by catalog
 * code. createPartControl wires the parts in a set order: pojo class and view panel first, then
 * the viewer's providers and input, then the export action group, then the superclass setup and
 * restoreState. The class carries a SecurityKey annotation with a title for this directory.
 */
package ru.selnedor.artixadmin.view.directory.discount;

import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;

import ru.selnedor.cashadmin.domain.Catalogattribute;

import su.obvaza.cashserver.security.SecurityKey;
import su.obvaza.yuki.action.DirectoryEditActionGroup;
import su.obvaza.yuki.action.DirectoryExportActionGroup;
import su.obvaza.yuki.provider.LazyContentProvider;
import su.obvaza.yuki.provider.PojoTableLabelProvider;
import su.obvaza.yuki.view.DirectoryTableView;

@SecurityKey(title = "Справочники. Параметры каталог. Параметры каталога")
public class CatalogAttributeTableView extends DirectoryTableView<Catalogattribute> {

	public static final String ID = "ru.selnedor.artixadmin.view.directory.discount.CatalogAttributeTableView"; //$NON-NLS-1$

	/**
	 * The constructor.
	 */
	public CatalogAttributeTableView() {
		
	}

	/**
	 * This is a callback that will allow us to create the viewer and initialize
	 * it.
	 */
	public void createPartControl(Composite parent) {
		setPojoClass(Catalogattribute.class);
		// The false argument opens the panel outside select mode. getViewer() is only called after
		// this line, and the casts below need it to be a TableViewer.
		setViewPanel(new CatalogattributeViewPanel(parent, SWT.NONE, false));
		getSite().setSelectionProvider(getViewer());

		LazyContentProvider<Catalogattribute> lazyContentProvider = new LazyContentProvider<Catalogattribute>(
				Catalogattribute.class, (TableViewer) getViewer());
		// Rows are requested sorted by the catalogid property.
		lazyContentProvider.setSortProperty("catalogid");
		((TableViewer) getViewer()).setContentProvider(lazyContentProvider);
		((TableViewer) getViewer()).setLabelProvider(new PojoTableLabelProvider(
				getColumns()));
		
		// The input is set only after the content and label providers are attached to the viewer.
		getViewPanel().setInput(null);
		
		// The export group is stored in the inherited commonActionGroup field through a cast to
		// DirectoryEditActionGroup.
		commonActionGroup = (DirectoryEditActionGroup) new DirectoryExportActionGroup(Catalogattribute.class);
		commonActionGroup.fillActionBars(getViewSite().getActionBars());
		// The superclass runs its setup only once the panel, providers and action bars are all in
		// place.
		super.createPartControl(parent);

		// Restoring saved state is the last step, after the viewer and actions exist.
		restoreState();
	}

	/**
	 * Returns the constant, which matches this class's fully qualified name.
	 */
	protected String getID() {
		return ID;
	}
}
