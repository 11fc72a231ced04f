/*
 * Master list of kits, loaded lazily and sorted by barcode. Selecting the kit that is already
 * selected a second time clears the selection, so a repeat click acts as a toggle. After a kit is
 * removed, the view passes its current selection to the kit items view, if that view is open, so
 * the item list follows the change.
 */
package ru.selnedor.artixadmin.view.directory.goods;

import java.beans.PropertyChangeEvent;

import org.apache.commons.lang.StringUtils;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.ISelectionListener;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.PlatformUI;

import ru.selnedor.cashadmin.domain.TmcKit;

import su.obvaza.cashserver.security.SecurityKey;
import su.obvaza.yuki.action.DirectoryEditActionGroup;
import su.obvaza.yuki.provider.LazyContentProvider;
import su.obvaza.yuki.provider.PojoTableLabelProvider;
import su.obvaza.yuki.view.DirectoryTableView;

@SecurityKey(title = "Справочники. Комплекты")
public class TmcKitTableView extends DirectoryTableView<TmcKit> {

	public static final String ID = "ru.selnedor.artixadmin.view.directory.TmcKitTableView";

	// Данные выбраны
	private TmcKit currentSelected;

	@Override
	public void createPartControl(Composite parent) {
		setPojoClass(TmcKit.class);
		setViewPanel(new TmcKitViewPanel(parent, SWT.NONE, false));

		// make our viewer an extension location so that menu extensions can be
		// attached to us
		getSite().setSelectionProvider(getViewer());

		// setting content provider
		LazyContentProvider<TmcKit> lazyContentProvider = new LazyContentProvider<TmcKit>(
				TmcKit.class, (TableViewer) getViewer());
		lazyContentProvider.setSortProperty("barcode");
		((TableViewer) getViewer()).setContentProvider(lazyContentProvider);
		((TableViewer) getViewer()).setLabelProvider(new PojoTableLabelProvider(
				getColumns()));

		// The panel starts with no input.
		getViewPanel().setInput(null);

		// The copy action is removed from the standard edit actions, as in the kit items view.
		commonActionGroup = new DirectoryEditActionGroup(
				TmcKit.class).removeAction("ru.selnedor.artixadmin.action.DirectoryCopyAction")
				;
		commonActionGroup.fillActionBars(getViewSite().getActionBars());
		super.createPartControl(parent);
		restoreState();
	}

	@Override
	protected String getID() {
		return ID;
	}

	@Override
	public void selectionChanged(IWorkbenchPart part, ISelection selectionIn) {
		IStructuredSelection selection = (IStructuredSelection) selectionIn;
		// Only this view's own single-kit selections drive the toggle.
		if (part instanceof TmcKitTableView
				&& selection.size() == 1
				&& (selection.getFirstElement() instanceof TmcKit)) {

			TmcKit selected = (TmcKit) selection.getFirstElement();
			// Example: selecting kit "A" stores it; selecting "A" again resets the field and
			// empties the table selection; selecting "B" next stores "B". Two null barcodes count
			// as equal here.
			if (currentSelected != null
					&& StringUtils.equals(currentSelected.getBarcode(), selected.getBarcode())) {
				// After the field is reset, the next selection of the same kit is stored again
				// instead of being cleared.
				currentSelected = null;
				((TableViewer) ((TmcKitTableView) part).getViewer())
						.setSelection(StructuredSelection.EMPTY);

			}else {
				currentSelected = selected;
			}
		}
	}

	@Override
	protected void doRemove(PropertyChangeEvent evt) {
		super.doRemove(evt);
		// findView returns null when the kit items view is not open in the active page.
		ISelectionListener viewpart = (ISelectionListener) PlatformUI
				.getWorkbench().getActiveWorkbenchWindow().getActivePage()
				.findView(TmcKitItemTableView.ID);
		// the kit items view may be closed
		if (viewpart != null) {
			// The view passes itself as the part so that the kit items view's check for
			// TmcKitTableView succeeds.
			viewpart.selectionChanged(this, ((TableViewer) getViewer()).getSelection());
		}
		
	}
}
