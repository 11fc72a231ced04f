/*
 * Detail view of the relations of the role picked in RoleTableView, that is, the secondary roles
 * linked to it. It builds a lazy table sorted by secondary role name with a select action group
 * instead of an edit group, and turns off double-click editing in its panel. When one Role is
 * selected, a template Rolerelation with that role as primary becomes both the panel input and the
 * select action's model, and the select action is enabled.
 */
package ru.selnedor.artixadmin.view.directory.role;

import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IWorkbenchPart;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import ru.selnedor.cashadmin.LibActivator;
import ru.selnedor.cashadmin.domain.Role;
import ru.selnedor.cashadmin.domain.Rolerelation;

import su.obvaza.cashserver.security.SecurityKey;
import su.obvaza.yuki.action.DirectorySelectActionGroup;
import su.obvaza.yuki.action.IModel;
import su.obvaza.yuki.provider.LazyContentProvider;
import su.obvaza.yuki.provider.PojoTableLabelProvider;
import su.obvaza.yuki.view.DirectoryTableView;

@SecurityKey(title = "Сервис. Роли. Связи роли")
public class RoleRelationTableView extends DirectoryTableView<Rolerelation> {
	public static final String ID = "ru.selnedor.artixadmin.view.directory.RoleRelationTableView";

	private static final Logger log = LoggerFactory
			.getLogger(RoleRelationTableView.class);

	/**
	 * This private field hides the inherited commonActionGroup, so the code in this class works
	 * with a select group rather than an edit group.
	 */
	private DirectorySelectActionGroup<Rolerelation> commonActionGroup;

	@Override
	protected String getID() {
		return ID;
	}

	@Override
	public void createPartControl(Composite parent) {
		setPojoClass(Rolerelation.class);
		// The anonymous subclass overrides addEditByDoubleClick with an empty body, so
		// double-clicking a row does nothing.
		setViewPanel(new RoleRelationViewPanel(parent, SWT.NONE, false) {
			@Override
			public void addEditByDoubleClick() {
			}
		});
		getSite().setSelectionProvider(getViewer());
		LazyContentProvider<Rolerelation> lazyContentProvider = new LazyContentProvider<Rolerelation>(
				Rolerelation.class, (TableViewer) getViewer());
		lazyContentProvider.setSortProperty("secondaryrole.rolename");

		((TableViewer) getViewer()).setContentProvider(lazyContentProvider);
		((TableViewer) getViewer())
				.setLabelProvider(new PojoTableLabelProvider(getColumns()));
		commonActionGroup = new DirectorySelectActionGroup<Rolerelation>(
				Rolerelation.class);
		commonActionGroup.fillActionBars(getViewSite().getActionBars());
		// Select stays off until a single role is selected in the role view.
		commonActionGroup.getSelectAction().setEnabled(false);
		super.createPartControl(parent);
		restoreState();
	}

	/**
	 * Empty override: this view takes no focus action.
	 */
	@Override
	public void setFocus() {
	}

	@Override
	public void selectionChanged(IWorkbenchPart part, ISelection selectionIn) {
		log.trace("selectionChanged part {} selection {}", part, selectionIn);
		IStructuredSelection selection = (IStructuredSelection) selectionIn;
		if (part instanceof RoleTableView) {
			if (selection.size() == 1
					&& selection.getFirstElement() instanceof Role) {
				Role role = (Role) selection.getFirstElement();
				// Only the primary role is set; the template filters the list and is passed to the
				// select action, which is cast to IModel to accept it.
				Rolerelation rolerelation = LibActivator.getDefault()
						.getActualClassResolver()
						.getInstance(Rolerelation.class);
				rolerelation.setPrimaryrole(role);
				getViewPanel().setInput(rolerelation);
				((IModel<Rolerelation>) commonActionGroup.getSelectAction())
						.setModel(rolerelation);
				commonActionGroup.getSelectAction().setEnabled(true);
			} else {
				commonActionGroup.getSelectAction().setEnabled(false);
			}
		}

	}

	@Override
	protected boolean isMaster() {
		return false;
	}
}
