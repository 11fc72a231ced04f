/*
 * Shows the client organizations of a document as a lazily loaded table without add, edit or copy
 * actions, filtered by selections in other workbench views. selectionChanged turns one selected
 * Client into an organizationId restriction and reloads the viewer. The firstInitial flag is
 * shared across calls, so only the first event can use a goods item view's selection in place of
 * an empty one.
 */
package ru.selnedor.artixadmin.view.document;

import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IWorkbenchPart;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import ru.selnedor.artixadmin.ObvazaAdminActivator;
import ru.selnedor.cashadmin.domain.docs.Client;
import ru.selnedor.cashadmin.domain.docs.ClientServerV195;
import ru.selnedor.cashadmin.domain.docs.ClientV172;
import ru.selnedor.cashadmin.domain.docs.Organization;
import ru.selnedor.cashadmin.utils.FilterRestriction;

import su.obvaza.cashserver.security.SecurityKey;
import su.obvaza.yuki.action.DirectoryEditActionGroup;
import su.obvaza.yuki.provider.LazyContentProvider;
import su.obvaza.yuki.provider.PojoTableLabelProvider;
import su.obvaza.yuki.view.DirectoryTableView;

@SecurityKey(title = "Документы. Документы. Организации клиентов")

public class OrganizationTableView extends DirectoryTableView<Organization> {

	public static final String ID = "ru.selnedor.artixadmin.view.document.OrganizationTableView";

	private static final Logger log = LoggerFactory.getLogger(OrganizationTableView.class);

	private boolean firstInitial = true;

	@Override
	public void createPartControl(Composite parent) {

		this.setPojoClass(Organization.class);
		this.setViewPanel(new OrganizationViewPanel(parent, SWT.NULL, true));
		this.getSite().setSelectionProvider(this.getViewer());

		((TableViewer) this.getViewer()).setContentProvider(new LazyContentProvider(Organization.class, (TableViewer) this.getViewer()));
		((TableViewer) this.getViewer()).setLabelProvider(new PojoTableLabelProvider(getColumns(), false));

		// Add, edit and copy actions are removed and the remaining edit-group actions are
		// disabled, so the list offers no editing commands.
		commonActionGroup = new DirectoryEditActionGroup(Organization.class)
			.removeAction("ru.selnedor.artixadmin.action.DirectoryAddAction", "ru.selnedor.artixadmin.action.DirectoryEditAction", "ru.selnedor.artixadmin.action.DirectoryCopyAction");

		commonActionGroup.fillActionBars(this.getViewSite().getActionBars());
		commonActionGroup.setEnabledEditGroupActions(false);
		super.createPartControl(parent);
		restoreState();
	}

	@Override
	public void selectionChanged(IWorkbenchPart part, ISelection selectionIn) {

		// On the first event only, an empty selection is replaced by the GoodsItemTableView
		// selection. If the page returns null for that view, the StornoGoodsItemTableView
		// selection is used instead, and if both are null the empty selection is kept.
		if(selectionIn.isEmpty() && firstInitial) {
			ISelection selectionTemp;
			selectionTemp = part.getSite().getPage().getSelection("ru.selnedor.artixadmin.view.document.GoodsItemTableView");
			if(selectionTemp==null) {
				selectionTemp = part.getSite().getPage().getSelection("ru.selnedor.artixadmin.view.document.StornoGoodsItemTableView");
			}
			selectionIn = selectionTemp==null?selectionIn:selectionTemp;
		}

		log.trace("selectionChanged part {} selection {}", part, selectionIn);

		IStructuredSelection selection = (IStructuredSelection) selectionIn;

		// Entered for any event from ClientTableView, and on the first event for any non-empty
		// selection. Only a single selected Client then changes the filter.
		if (part instanceof ClientTableView || ((selectionIn != null && !selectionIn.isEmpty()) && firstInitial)) {

			if (selection.size() == 1 && selection.getFirstElement() instanceof Client) {

				Integer organizationId = null;

				// The concrete client class depends on whether the activator reports cash-server
				// mode: ClientServerV195 in that mode, ClientV172 otherwise.
				if (ObvazaAdminActivator.getDefault().isCashServer()) {
					ClientServerV195 client = (ClientServerV195) selection.getFirstElement();
					organizationId = client.getOrganizationId();
				} else {
					ClientV172 client = (ClientV172) selection.getFirstElement();
					organizationId = client.getOrganizationId();
				}
				
				// A client without an organization filters by -1. For example, organizationId 7
				// yields the restriction organizationId eq 7, and null yields organizationId eq
				// -1.
				organizationId = organizationId==null?-1:organizationId;

				getViewPanel().getFilter().clearAll();
				getViewPanel().getFilter().add(new FilterRestriction("organizationId", organizationId, FilterRestriction.LinkCondition.unique, FilterRestriction.Condition.eq, true));
				((TableViewer) getViewPanel().getViewer()).setInput(getViewPanel().getFilter());

			}

		} else {
			// A DocumentTableView or WorkshiftTableView event resets the filter to organizationId
			// -1, the same value used for a client with no organization.
			if (part instanceof DocumentTableView || part instanceof WorkshiftTableView) {

				getViewPanel().getFilter().clearAll();
				getViewPanel().getFilter().add(new FilterRestriction("organizationId", -1, FilterRestriction.LinkCondition.unique, FilterRestriction.Condition.eq, true));
				((TableViewer) getViewPanel().getViewer()).setInput(getViewPanel().getFilter());

			}

		}

		// Cleared after every call, whichever branch ran, so the substitution above and the
		// first-event shortcut happen at most once.
		firstInitial = false;

	}

	protected String getID() {
		return ID;
	}

}
