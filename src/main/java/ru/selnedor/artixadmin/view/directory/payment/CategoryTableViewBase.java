/*
 * Shared setup for the two category views. createPartControl builds the category panel, the lazy
 * content and label providers, and an edit action group without the copy action. It disables every
 * action, then calls the superclass and restores state. Subclasses add their own selection
 * handling and turn on the actions they need.
 */
package ru.selnedor.artixadmin.view.directory.payment;

import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;

import ru.selnedor.cashadmin.domain.payment.Category;

import su.obvaza.cashserver.security.SecurityKey;
import su.obvaza.yuki.action.DirectoryEditActionGroup;
import su.obvaza.yuki.provider.LazyContentProvider;
import su.obvaza.yuki.provider.PojoTableLabelProvider;
import su.obvaza.yuki.view.DirectoryTableView;

@SecurityKey(title = "Категории платежей")
public abstract class CategoryTableViewBase extends DirectoryTableView<Category> {

	@Override
	public void createPartControl(Composite parent) {
		setPojoClass(Category.class);
		
		setViewPanel(new CategoryViewPanel(parent, SWT.NONE, false));
		getSite().setSelectionProvider(getViewer());
		
		((TableViewer)getViewer()).setContentProvider(new LazyContentProvider(Category.class, (TableViewer)getViewer()));
		((TableViewer)getViewer()).setLabelProvider(new PojoTableLabelProvider(getColumns()));
		
		commonActionGroup = new DirectoryEditActionGroup(Category.class).removeAction(new String[]{"ru.selnedor.artixadmin.action.DirectoryCopyAction"});
		commonActionGroup.fillActionBars(getViewSite().getActionBars());
		commonActionGroup.setEnabledAllGroupActions(false);
		
		super.createPartControl(parent);
	    
	    restoreState();
	}
	
	protected String getID() {
		// Returns null; both category subclasses override it to return their own ID.
		return null;
	}
}
