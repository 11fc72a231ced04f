/*
 * Shows scale items as a detail table driven by the selection in the scale group view.
 * createPartControl wires a lazily loading, PLU-sorted table with no input and a disabled add
 * action. selectionChanged then uses the currentSelected field to toggle between no filter and a
 * filter on the chosen group. A template TmcScale carrying the group code is shared as both the
 * panel input and the add action's model, so new items are pre-filled with that group.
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
import ru.selnedor.cashadmin.domain.TmcScale;
import ru.selnedor.cashadmin.domain.TmcScaleGroup;

import su.obvaza.cashserver.security.SecurityKey;
import su.obvaza.yuki.action.DirectoryEditActionGroup;
import su.obvaza.yuki.action.DirectoryExportActionGroup;
import su.obvaza.yuki.provider.LazyContentProvider;
import su.obvaza.yuki.provider.PojoTableLabelProvider;
import su.obvaza.yuki.view.DirectoryTableView;

@SecurityKey(title = "Справочники. Товары. Товары на весы")
public class TmcScaleTableView extends DirectoryTableView<TmcScale> {

	public final static String ID = "ru.selnedor.artixadmin.view.directory.TmcScaleTableView";
	private static final Logger log = LoggerFactory.getLogger(TmcScaleTableView.class);
	/**
	 * Holds the group whose filter is applied; null while no group filter is active. It is
	 * compared by group code, not by identity.
	 */
	private TmcScaleGroup currentSelected;

	@Override
	public void createPartControl(Composite parent) {
		setPojoClass(TmcScale.class);
		setViewPanel(new TmcScaleViewPanel(parent, SWT.NONE, false));
		getSite().setSelectionProvider(getViewer());
		// Rows are fetched lazily from the viewer and ordered by PLU.
		LazyContentProvider<TmcScale> lazyContentProvider = new LazyContentProvider<>(TmcScale.class, (TableViewer) getViewer());
		lazyContentProvider.setSortProperty("plu");
		((TableViewer) getViewer()).setContentProvider(lazyContentProvider);
		((TableViewer) getViewer()).setLabelProvider(new PojoTableLabelProvider(getColumns()));
		getViewPanel().setInput(null);
		// The export group is cast so it can be stored in the field typed as the edit group.
		commonActionGroup = (DirectoryEditActionGroup) new DirectoryExportActionGroup(TmcScale.class);
		commonActionGroup.fillActionBars(getViewSite().getActionBars());
		// Adding stays off until a single group is picked, because a new item needs a group code
		// to pre-fill.
		commonActionGroup.getAddAction().setEnabled(false);
		super.createPartControl(parent);
		restoreState();
	}

	protected String getID() {
		return ID;
	}
	
	@Override
	public void selectionChanged(IWorkbenchPart part, ISelection selectionIn) {
		log.trace("selectionChanged part {} selection {}", part, selectionIn);
		IStructuredSelection selection = (IStructuredSelection) selectionIn;
		// Selections from any other part are ignored. The cast to IStructuredSelection happens
		// before this check, for every part.
		if(part instanceof TmcScaleGroupTableView){
			if(selection.size() == 1 && selection.getFirstElement() instanceof TmcScaleGroup){
				TmcScaleGroup selected = (TmcScaleGroup) selection.getFirstElement();
				// selecting the same group again clears the filter
				if(currentSelected != null && StringUtils.equals(currentSelected.getTmcscalegroupcode(), selected.getTmcscalegroupcode())){
					getViewPanel().setInput(null);
					commonActionGroup.getAddAction().setEnabled(false);
					currentSelected = null;
				} else {
					currentSelected = selected;
					// The template is created through the class resolver rather than with new. Its
					// only set field is the group code, so as panel input it narrows rows to that
					// group.
					TmcScale addmodel = LibActivator.getDefault().getActualClassResolver().getInstance(TmcScale.class);
					addmodel.setTmcscalegroupcode(selected.getTmcscalegroupcode());
					commonActionGroup.getAddAction().setModel(addmodel);
					commonActionGroup.getAddAction().setEnabled(true);
					getViewPanel().setInput(addmodel);
				}
			} else {
				// An empty or multiple selection, or a non-group element, only disables adding.
				// The current filter and currentSelected are left as they were.
				commonActionGroup.getAddAction().setEnabled(false);
			}
		}
	}
        
	/**
	 * Returns false; this view follows the group view's selection instead of driving it.
	 */
	protected boolean isMaster() {
		return false;
	}        
}
