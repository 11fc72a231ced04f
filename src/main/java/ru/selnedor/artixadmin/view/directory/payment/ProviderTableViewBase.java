/*
 * Sets up the shared table view for Providers. It registers the pojo class, builds a
 * ProviderViewPanel, makes the viewer the site's selection provider, and wires lazy content and
 * column-based labels. It then creates an edit action group without the copy action, with every
 * action turned off. Subclasses enable actions either at once or from another view's selection.
 */
package ru.selnedor.artixadmin.view.directory.payment;

import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;

import ru.selnedor.cashadmin.domain.payment.Provider;

import su.obvaza.cashserver.security.SecurityKey;
import su.obvaza.yuki.action.DirectoryEditActionGroup;
import su.obvaza.yuki.provider.LazyContentProvider;
import su.obvaza.yuki.provider.PojoTableLabelProvider;
import su.obvaza.yuki.view.DirectoryTableView;

/**
 * Поставщики
 */
@SecurityKey(title="Поставщики")
public abstract class ProviderTableViewBase extends DirectoryTableView<Provider>
{
	@Override
	public void createPartControl(final Composite parent)
	{
		setPojoClass(Provider.class);

		setViewPanel(new ProviderViewPanel(parent, SWT.NONE, false));

		// getViewer is read after setViewPanel, once the panel has been set.
		getSite().setSelectionProvider(getViewer());
		((TableViewer)getViewer()).setContentProvider(new LazyContentProvider(Provider.class, (TableViewer)getViewer()));
		((TableViewer)getViewer()).setLabelProvider(new PojoTableLabelProvider(getColumns()));
		// панель действий
		commonActionGroup = new DirectoryEditActionGroup(Provider.class)
								.removeAction(new String[]{"ru.selnedor.artixadmin.action.DirectoryCopyAction"});
		commonActionGroup.fillActionBars(getViewSite().getActionBars());
		// All actions start disabled; the Main subclass re-enables refresh and add right after
		// this method returns.
		commonActionGroup.setEnabledAllGroupActions(false);

		super.createPartControl(parent);

		restoreState();

	}
	
	/**
	 * Returns null here; the Category, Main and Terminal subclasses each return their own ID.
	 */
	protected String getID()
	{
		return null;
	}

}
