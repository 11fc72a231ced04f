/*
 * An editable table of WebUser records, set up like the role table but with rows sorted by name.
 * Edit-group actions start disabled. selectionChanged enables the add action when the event comes
 * from a WebUserTableView, and enables the edit-group actions only when exactly one WebUser is
 * selected.
 */
package ru.selnedor.artixadmin.view.webuser;

import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IWorkbenchPart;

import ru.selnedor.cashadmin.utils.ObvazaFilter;

import su.obvaza.cashserver.core.cashregistry.domain.WebUser;
import su.obvaza.cashserver.security.SecurityKey;
import su.obvaza.yuki.action.DirectoryEditActionGroup;
import su.obvaza.yuki.provider.LazyContentProvider;
import su.obvaza.yuki.provider.PojoTableLabelProvider;
import su.obvaza.yuki.view.DirectoryTableView;

@SecurityKey(title = "Администрирование. Пользователи. Пользователи")
public class WebUserTableView extends DirectoryTableView<WebUser> {
	
	protected String getID() {
		return ID;
	}
	
	public static final String ID = "ru.selnedor.artixadmin.view.webuser.WebUserTableView";

	public void createPartControl(Composite parent) {
		setPojoClass(WebUser.class);
		setViewPanel(new WebUserViewPanel(parent, SWT.NONE,false, true, false));				
		getSite().setSelectionProvider(getViewer());
	
		LazyContentProvider<WebUser> lazyContentProvider = new LazyContentProvider<WebUser>(WebUser.class, (TableViewer) getViewer());
		((TableViewer) getViewer()).setContentProvider(lazyContentProvider);
		// Sorts on the same name property that the panel shows as its login column.
		lazyContentProvider.setSortProperty("name");
		((TableViewer) getViewer()).setLabelProvider(new PojoTableLabelProvider(getColumns(), false));
		
		commonActionGroup = new DirectoryEditActionGroup(WebUser.class).removeAction("ru.selnedor.artixadmin.action.DirectoryCopyAction");
		commonActionGroup.fillActionBars(getViewSite().getActionBars());
				
		getViewPanel().setInput(new ObvazaFilter(WebUser.class));
		// Disabled here, after the input is set, so editing waits until selectionChanged sees a
		// single user.
		commonActionGroup.setEnabledEditGroupActions(false);
		
		super.createPartControl(parent);
		restoreState();
	}

	public void selectionChanged(IWorkbenchPart part, ISelection selectionIn) {
		// The cast runs before the part check, so every selection delivered here must be an
		// IStructuredSelection.
		IStructuredSelection selection = (IStructuredSelection) selectionIn;
		if (part instanceof WebUserTableView) {
			commonActionGroup.getAddAction().setEnabled(true);
		
			// For example, two selected users give size 2, so the edit actions keep their current
			// state.
			if (selection.size() == 1 && selection.getFirstElement() instanceof WebUser)
				commonActionGroup.setEnabledEditGroupActions(true);
		}
	}

}
