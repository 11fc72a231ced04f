/*
 * Table view of scale goods groups, loaded lazily and sorted by group code. It offers the export
 * action group in place of the plain edit group. Like the kit table, it tracks the last selected
 * group, and selecting the same group again clears the table selection. Groups are matched by
 * tmcscalegroupcode.
 */
package ru.selnedor.artixadmin.view.directory.goods;

import org.apache.commons.lang.StringUtils;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IWorkbenchPart;

import ru.selnedor.cashadmin.domain.TmcScaleGroup;

import su.obvaza.cashserver.security.SecurityKey;
import su.obvaza.yuki.action.DirectoryEditActionGroup;
import su.obvaza.yuki.action.DirectoryExportActionGroup;
import su.obvaza.yuki.provider.LazyContentProvider;
import su.obvaza.yuki.provider.PojoTableLabelProvider;
import su.obvaza.yuki.view.DirectoryTableView;

@SecurityKey(title = "Справочники. Товары. Группы весовых товаров")
public class TmcScaleGroupTableView extends DirectoryTableView<TmcScaleGroup> {

	public static final String ID = "ru.selnedor.artixadmin.view.directory.TmcScaleGroupTableView"; //$NON-NLS-1$

	// Данные выбраны
	private TmcScaleGroup currentSelected;

	/**
	 * the constructor
	 */
	public TmcScaleGroupTableView() {
	}

	/**
	 * This is a callback that will allow us to create the viewer and initialize
	 * it.
	 */
	@Override
	public void createPartControl(Composite parent) {
		setPojoClass(TmcScaleGroup.class);
		setViewPanel(new TmcScaleGroupViewPanel(parent, SWT.NONE, false));

		// make our viewer an extension location so that menu extensions can be
		// attached to us
		getSite().setSelectionProvider(getViewer());

		// setting content provider
		LazyContentProvider<TmcScaleGroup> lazyContentProvider = new LazyContentProvider<TmcScaleGroup>(
				TmcScaleGroup.class, (TableViewer) getViewer());
		// Rows are sorted by the group code, the same property used to detect a repeat selection.
		lazyContentProvider.setSortProperty("tmcscalegroupcode");
		((TableViewer) getViewer()).setContentProvider(lazyContentProvider);
		((TableViewer) getViewer()).setLabelProvider(new PojoTableLabelProvider(
				getColumns()));

		// The panel starts with no input.
		getViewPanel().setInput(null);

		// The export group is stored through a cast because the field is typed as
		// DirectoryEditActionGroup; no action is removed here.
		commonActionGroup = (DirectoryEditActionGroup) new DirectoryExportActionGroup(
				TmcScaleGroup.class);
		commonActionGroup.fillActionBars(getViewSite().getActionBars());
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
		IStructuredSelection selection = (IStructuredSelection) selectionIn;
		// Selections from other parts, and empty or multi-item selections, leave currentSelected
		// unchanged.
		if (part instanceof TmcScaleGroupTableView
				&& selection.size() == 1
				&& (selection.getFirstElement() instanceof TmcScaleGroup)) {

			TmcScaleGroup selected = (TmcScaleGroup) selection
					.getFirstElement();
			// Example: selecting group code "10" stores it; selecting "10" again resets the field
			// and empties the selection. StringUtils.equals also treats two null codes as equal.
			if (currentSelected != null
					&& StringUtils.equals(currentSelected.getTmcscalegroupcode(),
							selected.getTmcscalegroupcode())) {
				currentSelected = null;
				((TableViewer) ((TmcScaleGroupTableView) part).getViewer())
						.setSelection(StructuredSelection.EMPTY);

			}else {
				currentSelected = selected;
			}
		}
	}

}
