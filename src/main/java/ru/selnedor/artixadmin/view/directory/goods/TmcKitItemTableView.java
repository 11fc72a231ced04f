/*
 * Lists the items of the kit chosen in TmcKitTableView. When a single kit is selected there, the
 * view builds a new, empty TmcKitItem tied to that kit. That object becomes both the model for the
 * add action and the input of the view panel. The add action stays disabled until a single kit is
 * selected. A repeated selection of the same kit, matched by barcode, only re-enables the add
 * action.
 */
package ru.selnedor.artixadmin.view.directory.goods;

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
import ru.selnedor.cashadmin.domain.TmcKit;
import ru.selnedor.cashadmin.domain.TmcKitItem;

import su.obvaza.cashserver.security.SecurityKey;
import su.obvaza.yuki.action.DirectoryEditActionGroup;
import su.obvaza.yuki.provider.LazyContentProvider;
import su.obvaza.yuki.provider.PojoTableLabelProvider;
import su.obvaza.yuki.view.DirectoryTableView;

@SecurityKey(title = "Справочники. Комплекты. Товары комплекта")
public class TmcKitItemTableView extends DirectoryTableView<TmcKitItem> {

	public final static String ID = "ru.selnedor.artixadmin.view.directory.TmcKitItemTableView";


	private static final Logger log = LoggerFactory.getLogger(TmcKitItemTableView.class);
	
	/**
	 * The kit whose items are shown now; it is null until the first single-kit selection, and kits
	 * are compared by barcode.
	 */
	private TmcKit currentSelected;
	
	/**
	 * the constructor
	 */
	public TmcKitItemTableView() {

	}

	/**
	 * This is a callback that will allow us to create the viewer and initialize
	 * it.
	 */
	@Override
	public void createPartControl(Composite parent) {

		setPojoClass(TmcKitItem.class);
		setViewPanel(new TmcKitItemViewPanel(parent, SWT.NONE, false));

		// make our viewer an extension location so that menu extensions can be
		// attached to us
		getSite().setSelectionProvider(getViewer());

		// setting content provider
		LazyContentProvider<TmcKitItem> lazyContentProvider = new LazyContentProvider<TmcKitItem>(
				TmcKitItem.class, (TableViewer) getViewer());

		// Items are loaded lazily and sorted by tmccode.
		lazyContentProvider.setSortProperty("tmccode");

		((TableViewer) getViewer()).setContentProvider(lazyContentProvider);
		((TableViewer) getViewer()).setLabelProvider(new PojoTableLabelProvider(
				getColumns()));

		// The copy action is removed from the standard edit actions for kit items.
		commonActionGroup = new DirectoryEditActionGroup(
				TmcKitItem.class)
				.removeAction("ru.selnedor.artixadmin.action.DirectoryCopyAction")
				;
		commonActionGroup.fillActionBars(getViewSite().getActionBars());
		// Adding is disabled at start because no kit is chosen yet; only selectionChanged turns it
		// on.
		commonActionGroup.getAddAction().setEnabled(false);
		super.createPartControl(parent);
		// Saved view state is restored only after the base class has built the part.
		restoreState();
	}

	@Override
	protected String getID() {
		return ID;
	}

	@Override
	public void selectionChanged(IWorkbenchPart part, ISelection selectionIn) {
		log.trace("selectionChanged part {} selection {}", part, //$NON-NLS-1$
				selectionIn);
		IStructuredSelection selection = (IStructuredSelection) selectionIn;
		// Only selections coming from the kit table are handled; all other parts are ignored.
		if (part instanceof TmcKitTableView) {

			if (selection.size() == 1
					&& (selection.getFirstElement() instanceof TmcKit)) {
				TmcKit selected = (TmcKit) selection.getFirstElement();
				// StringUtils.equals treats two null barcodes as equal, so two kits without
				// barcodes count as the same kit and the panel input is not rebuilt.
				if (currentSelected != null
					&& StringUtils.equals(currentSelected.getBarcode(), selected.getBarcode())) {
					// the same kit is already shown, keep its items
					commonActionGroup.getAddAction().setEnabled(true);
				}else {
					currentSelected = selected;
					// The template item is created through the class resolver and not with new, so
					// the resolver decides the concrete class.
					TmcKitItem addmodel = LibActivator.getDefault()
							.getActualClassResolver()
							.getInstance(TmcKitItem.class);
					addmodel.setTmcKit(selected);
					commonActionGroup.getAddAction().setModel(addmodel);
		
					commonActionGroup.getAddAction().setEnabled(true);
					// The same template object feeds the add action and the panel input, so new
					// items are created for the kit the panel shows.
					getViewPanel().setInput(addmodel);
				}
		
			}else {
				// For an empty or multi-item selection, adding is disabled, but currentSelected
				// and the panel input keep the previous kit.
				commonActionGroup.getAddAction().setEnabled(false);
			}

		}
	}
	
	@Override
	protected boolean isMaster() {
		// Reports to the base class that this view is not a master view.
		return false;
	}
}
