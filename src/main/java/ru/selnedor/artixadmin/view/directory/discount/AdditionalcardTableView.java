/*
 * Shows the additional-card directory as a table backed by a lazy content provider sorted on the
 * additional number, with a detail panel and the standard directory edit actions.
 * createPartControl wires the panel, the viewer's providers and the actions, then hands over to
 * the inherited setup and restores saved state.
 */
package ru.selnedor.artixadmin.view.directory.discount;

import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;

import ru.selnedor.cashadmin.domain.Additionalcard;

import su.obvaza.cashserver.security.SecurityKey;
import su.obvaza.discountmanager.views.AdditionalcardViewPanel;
import su.obvaza.yuki.action.DirectoryEditActionGroup;
import su.obvaza.yuki.provider.LazyContentProvider;
import su.obvaza.yuki.provider.PojoTableLabelProvider;
import su.obvaza.yuki.view.DirectoryTableView;

@SecurityKey(title = "Карты и группы. Дополнительные карты. Дополнительные карты")
public class AdditionalcardTableView extends DirectoryTableView<Additionalcard> {

	public static final String ID = "ru.selnedor.artixadmin.view.directory.discount.AdditionalcardTableView";

	public void createPartControl(Composite parent) {
		// The pojo class and the view panel are set first, before the viewer is used.
		setPojoClass(Additionalcard.class);
		setViewPanel(new AdditionalcardViewPanel(parent, SWT.NONE, false));
		// Publishes the viewer's selection to the workbench site.
		getSite().setSelectionProvider(getViewer());

		// Rows are loaded through LazyContentProvider for Additionalcard and sorted on the
		// "additionalnumber" property.
		LazyContentProvider<Additionalcard> lazyContentProvider = new LazyContentProvider<Additionalcard>(Additionalcard.class, (TableViewer) getViewer());
		lazyContentProvider.setSortProperty("additionalnumber");
		((TableViewer) getViewer()).setContentProvider(lazyContentProvider);
		((TableViewer) getViewer()).setLabelProvider(new PojoTableLabelProvider(getColumns()));

		// The detail panel starts with no record.
		getViewPanel().setInput(null);
		commonActionGroup = new DirectoryEditActionGroup<Additionalcard>(Additionalcard.class);
		// Adds the directory edit actions to this view's action bars.
		commonActionGroup.fillActionBars(getViewSite().getActionBars());

		super.createPartControl(parent);
		// Runs after the inherited part setup.
		restoreState();
	}

	/**
	 * Returns the same string as ID, which equals this class's fully qualified name.
	 */
	protected String getID() {
		return ID;
	}
}
