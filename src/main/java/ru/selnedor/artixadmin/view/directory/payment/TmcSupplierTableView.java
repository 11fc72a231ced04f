/*
 * Detail view that lists the goods (TmcSupplier rows) of the supplier picked in SupplierTableView.
 * createPartControl wires a lazily loading, tmccode-sorted table and an edit action group whose
 * add action starts disabled. selectionChanged then reacts to selections in the supplier view: it
 * builds a template TmcSupplier holding the chosen supplier and uses it both as the panel input
 * and as the add action's model. The currentSelected field carries state between calls so that
 * picking the same supplier again clears the list.
 */
package ru.selnedor.artixadmin.view.directory.payment;

import org.apache.commons.lang.StringUtils;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IWorkbenchPart;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import ru.selnedor.cashadmin.LibActivator;
import ru.selnedor.cashadmin.domain.payment.Supplier;
import ru.selnedor.cashadmin.domain.payment.TmcSupplier;

import su.obvaza.cashserver.security.SecurityKey;
import su.obvaza.yuki.action.DirectoryEditActionGroup;
import su.obvaza.yuki.provider.LazyContentProvider;
import su.obvaza.yuki.provider.PojoTableLabelProvider;
import su.obvaza.yuki.view.DirectoryTableView;

@SecurityKey(title = "Справочники. Поставщики. Товары поставщика")
public class TmcSupplierTableView extends DirectoryTableView<TmcSupplier> {
	public static final String ID = "ru.selnedor.artixadmin.view.directory.TmcSupplierTableView";

	private static final Logger log = LoggerFactory
			.getLogger(TmcSupplierTableView.class);

	/**
	 * Supplier whose goods are currently shown, or null when the list is cleared; compared by code
	 * in selectionChanged to detect a repeated pick.
	 */
	private Supplier currentSelected;

	@Override
	public void createPartControl(Composite parent) {
		setPojoClass(TmcSupplier.class);
		setViewPanel(new TmcSupplierViewPanel(parent, SWT.NONE, false));
		getSite().setSelectionProvider(getViewer());
		LazyContentProvider<TmcSupplier> lazyContentProvider = new LazyContentProvider<TmcSupplier>(
				TmcSupplier.class, (TableViewer) getViewer());
		lazyContentProvider.setSortProperty("tmccode");

		((TableViewer) getViewer()).setContentProvider(lazyContentProvider);
		((TableViewer) getViewer())
				.setLabelProvider(new PojoTableLabelProvider(getColumns()));
		// The copy action is removed from the standard edit group, leaving add and the other edit
		// actions.
		commonActionGroup = new DirectoryEditActionGroup<TmcSupplier>(
				TmcSupplier.class).removeAction(new String[] { "ru.selnedor.artixadmin.action.DirectoryCopyAction" });
		commonActionGroup.fillActionBars(getViewSite().getActionBars());
		// Add stays off until a single supplier is selected, because a new row needs a supplier to
		// attach to.
		commonActionGroup.getAddAction().setEnabled(false);
		super.createPartControl(parent);
		restoreState();
	}

	@Override
	protected String getID() {
		return ID;
	}

	@Override
	public void selectionChanged(IWorkbenchPart part, ISelection selectionIn) {
		log.trace("selectionChanged part {} selection {}", part, selectionIn);
		IStructuredSelection selection = (IStructuredSelection) selectionIn;
		// Selections from any other part are ignored, so only the supplier view drives this list.
		if (part instanceof SupplierTableView) {
			if (selection.size() == 1
					&& selection.getFirstElement() instanceof Supplier) {
				Supplier selected = (Supplier) selection.getFirstElement();

				// Selecting the same supplier again works as a toggle, matched by code rather than
				// object identity. Example: pick supplier with code "S1", the list fills; pick
				// "S1" again, the input is set to null, add is disabled and currentSelected
				// becomes null; a third pick of "S1" fills it again.
				if (currentSelected != null
						&& StringUtils.equals(currentSelected.getCode(),
								selected.getCode())) {
					getViewPanel().setInput(null);
					commonActionGroup.getAddAction().setEnabled(false);
					currentSelected = null;
				} else {
					currentSelected = selected;
					// One freshly resolved TmcSupplier carrying the supplier serves as both the
					// add action's prefilled model and the panel input, so new rows and the listed
					// rows refer to the same supplier.
					TmcSupplier addmodel = LibActivator.getDefault()
							.getActualClassResolver()
							.getInstance(TmcSupplier.class);
					addmodel.setSupplier(selected);
					commonActionGroup.getAddAction().setModel(addmodel);
					commonActionGroup.getAddAction().setEnabled(true);
					getViewPanel().setInput(addmodel);
				}

			} else {
				// With zero, several or non-supplier elements selected, only add is disabled; the
				// shown list and currentSelected stay as they were.
				commonActionGroup.getAddAction().setEnabled(false);
			}
		}
	}

	@Override
	protected boolean isMaster() {
		return false;
	}
}
