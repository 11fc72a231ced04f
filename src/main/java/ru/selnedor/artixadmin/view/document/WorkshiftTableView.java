/*
 * Shows the workshift table that the users view listens to. Its site selection provider is the
 * table viewer, so a selected Workshift reaches UsersTableView.selectionChanged. Setup follows the
 * users view but keeps the edit action, removes only add and copy, and enables the edit-group
 * actions.
 */
package ru.selnedor.artixadmin.view.document;

import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;

import ru.selnedor.cashadmin.domain.docs.Workshift;

import su.obvaza.cashserver.security.SecurityKey;
import su.obvaza.yuki.action.DirectoryEditActionGroup;
import su.obvaza.yuki.provider.LazyContentProvider;
import su.obvaza.yuki.provider.PojoTableLabelProvider;
import su.obvaza.yuki.view.DirectoryTableView;

@SecurityKey(title = "Документы. Документы. Смены")
public class WorkshiftTableView extends DirectoryTableView<Workshift> {

	public static final String ID = "ru.selnedor.artixadmin.view.document.WorkshiftTableView";

	public WorkshiftTableView() {
		
	}

	@Override
	public void createPartControl(Composite parent) {
		super.setPojoClass(Workshift.class);
        super.setViewPanel(new WorkshiftViewPanel(parent, SWT.NONE, false));
		getSite().setSelectionProvider(super.getViewer());
		((TableViewer) super.getViewer()).setContentProvider(new LazyContentProvider(Workshift.class, (TableViewer) this.getViewer()));
		((TableViewer) super.getViewer()).setLabelProvider(new PojoTableLabelProvider(super.getColumns(), false));
		commonActionGroup = new DirectoryEditActionGroup(Workshift.class).removeAction(
						"ru.selnedor.artixadmin.action.DirectoryAddAction",
						"ru.selnedor.artixadmin.action.DirectoryCopyAction");
        commonActionGroup.fillActionBars(getViewSite().getActionBars());
        // Input is set to null after the action bars are filled and before the base
        // createPartControl and restoreState run.
        getViewPanel().setInput(null);
        commonActionGroup.setEnabledEditGroupActions(true);
		super.createPartControl(parent);
		super.restoreState();
	}

	 @Override
	protected String getID() {
		return ID;
	}
}
