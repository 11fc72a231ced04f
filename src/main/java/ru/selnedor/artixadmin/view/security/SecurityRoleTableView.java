/*
 * Builds an editable table of SecurityRole records. It creates a panel with a name column, then a
 * lazy content provider, a label provider over the panel's columns, and edit actions without the
 * copy action. An ObvazaFilter over SecurityRole becomes the panel's input. Only then does the
 * superclass finish the part, and saved state is restored last.
 */
package ru.selnedor.artixadmin.view.security;

import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;

import ru.selnedor.cashadmin.utils.ObvazaFilter;

import su.obvaza.cashserver.core.cashregistry.domain.SecurityRole;
import su.obvaza.cashserver.security.SecurityKey;
import su.obvaza.yuki.action.DirectoryEditActionGroup;
import su.obvaza.yuki.provider.LazyContentProvider;
import su.obvaza.yuki.provider.PojoTableLabelProvider;
import su.obvaza.yuki.view.DirectoryTableView;

@SecurityKey(title = "Администрирование. Роли. Роли")
public class SecurityRoleTableView extends DirectoryTableView<SecurityRole> {
	
	protected String getID() {
		return ID;
	}
	
	public static final String ID = "ru.selnedor.artixadmin.view.security.SecurityRoleTableView";

	public void createPartControl(Composite parent) {
		setPojoClass(SecurityRole.class);
		// By the panel constructor's parameter order, this means not select mode, multi-select on,
		// and no filter element.
		setViewPanel(new SecurityRoleViewPanel(parent, SWT.NONE,false, true, false));				
		// Publishes the table's selection to the workbench site so that selection listeners
		// receive it.
		getSite().setSelectionProvider(getViewer());
	
		((TableViewer) getViewer()).setContentProvider(new LazyContentProvider(SecurityRole.class, (TableViewer) getViewer()));
		((TableViewer) getViewer()).setLabelProvider(new PojoTableLabelProvider(getColumns(), false));
		
		// removeAction returns the group, so the group is stored without the copy action.
		commonActionGroup = new DirectoryEditActionGroup(SecurityRole.class).removeAction("ru.selnedor.artixadmin.action.DirectoryCopyAction");
		commonActionGroup.fillActionBars(getViewSite().getActionBars());
				
		// The panel gets its input only after the content and label providers are attached, so the
		// first load goes through them.
		getViewPanel().setInput(new ObvazaFilter(SecurityRole.class));
		
		super.createPartControl(parent);
		restoreState();
	}

}
