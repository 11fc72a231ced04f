/*
 * Shows the operations journal as a table of Crights rows. createPartControl builds the panel and
 * providers, then an action group with add, edit, remove and copy all removed, so that group
 * offers no editing. No selection handling is defined in this class.
 */
package ru.selnedor.artixadmin.view.document;

import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.widgets.Composite;

import ru.selnedor.cashadmin.domain.docs.Crights;

import su.obvaza.cashserver.security.SecurityKey;
import su.obvaza.yuki.action.DirectoryEditActionGroup;
import su.obvaza.yuki.provider.LazyContentProvider;
import su.obvaza.yuki.provider.PojoTableLabelProvider;
import su.obvaza.yuki.view.DirectoryTableView;

@SuppressWarnings("serial")
@SecurityKey(title="Документы. Журнал операций. Журнал операций")
public class CrightsTableView extends DirectoryTableView<Crights> {
	public static final String ID="ru.selnedor.artixadmin.view.document.CrightsTableView"; //$NON-NLS-1$
	
	@Override
	public void createPartControl(Composite parent) {
		setPojoClass(Crights.class);
		setViewPanel(new CrightsViewPanel(parent, 0, true));
		getSite().setSelectionProvider(getViewer());
    	((TableViewer)getViewer()).setContentProvider(new LazyContentProvider(Crights.class, (TableViewer)getViewer()));
		((TableViewer)getViewer()).setLabelProvider(new PojoTableLabelProvider(getColumns(), false));
		commonActionGroup=new DirectoryEditActionGroup(Crights.class).removeAction(new String[]{
					"ru.selnedor.artixadmin.action.DirectoryAddAction", //$NON-NLS-1$
					"ru.selnedor.artixadmin.action.DirectoryEditAction",	//$NON-NLS-1$
					"ru.selnedor.artixadmin.action.DirectoryRemoveAction","ru.selnedor.artixadmin.action.DirectoryCopyAction"}); //$NON-NLS-1$ //$NON-NLS-2$
		commonActionGroup.fillActionBars(getViewSite().getActionBars());
		// The input is reset to null before the base createPartControl and restoreState run.
		getViewPanel().setInput(null);
		super.createPartControl(parent);
		restoreState();
	}
	
	protected String getID() {
		return ID;
	}
}
