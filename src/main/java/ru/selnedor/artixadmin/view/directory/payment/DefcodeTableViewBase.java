/*
 * Sets up the shared table view for Defcode number ranges. It registers the pojo class, builds a
 * DefcodeViewPanel, makes the viewer the site's selection provider, and wires a lazy content
 * provider and a column-based label provider. It then creates an edit action group without the
 * copy action. Every action in that group starts disabled until a subclass reacts to a selection
 * in another view.
 */
package ru.selnedor.artixadmin.view.directory.payment;

import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;

import ru.selnedor.cashadmin.domain.payment.Defcode;

import su.obvaza.cashserver.security.SecurityKey;
import su.obvaza.yuki.action.DirectoryEditActionGroup;
import su.obvaza.yuki.provider.LazyContentProvider;
import su.obvaza.yuki.provider.PojoTableLabelProvider;
import su.obvaza.yuki.view.DirectoryTableView;

/**
 * Диапазоны номеров
 */
@SecurityKey(title="Диапазоны номеров")
public abstract class DefcodeTableViewBase extends DirectoryTableView<Defcode>
{
	@Override
	public void createPartControl(final Composite parent)
	{
		setPojoClass(Defcode.class);

		setViewPanel(new DefcodeViewPanel(parent, SWT.NONE, false));

		// This runs after setViewPanel, so getViewer is only read once the panel exists. The label
		// provider takes its columns from getColumns at this point.
		getSite().setSelectionProvider(getViewer());
		((TableViewer)getViewer()).setContentProvider(new LazyContentProvider(Defcode.class, (TableViewer)getViewer()));
		((TableViewer)getViewer()).setLabelProvider(new PojoTableLabelProvider(getColumns()));
		// панель действий
		commonActionGroup = new DirectoryEditActionGroup(Defcode.class)
								.removeAction(new String[]{"ru.selnedor.artixadmin.action.DirectoryCopyAction"});
		commonActionGroup.fillActionBars(getViewSite().getActionBars());
		// Refresh and add stay off until a subclass's selectionChanged sees a usable parent
		// record.
		commonActionGroup.setEnabledAllGroupActions(false);

		super.createPartControl(parent);

		// State is restored last, after the panel, providers and actions are all in place.
		restoreState();

	}
	
	/**
	 * Returns null here; the Provider and Region subclasses return their own ID constants.
	 */
	protected String getID()
	{
		return null;
	}

}
