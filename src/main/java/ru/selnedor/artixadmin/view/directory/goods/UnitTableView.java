/*
 * Builds the workbench view that lists Units records. createPartControl attaches a UnitViewPanel,
 * a lazily loading content provider sorted by code, a label provider built from the panel's
 * columns, and an export action group. It then runs the base setup and restores saved state.
 */
package ru.selnedor.artixadmin.view.directory.goods;

import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;

import ru.selnedor.cashadmin.domain.Units;

import su.obvaza.cashserver.security.SecurityKey;
import su.obvaza.yuki.action.DirectoryEditActionGroup;
import su.obvaza.yuki.action.DirectoryExportActionGroup;
import su.obvaza.yuki.provider.LazyContentProvider;
import su.obvaza.yuki.provider.PojoTableLabelProvider;
import su.obvaza.yuki.view.DirectoryTableView;

@SecurityKey(title="Справочники. Единицы. Единицы измерения")
public class UnitTableView extends DirectoryTableView<Units> {

	public static final String ID = "ru.selnedor.artixadmin.view.directory.UnitTableView";

	public void createPartControl(Composite parent) {

		setPojoClass(Units.class);
		setViewPanel(new UnitViewPanel(parent, SWT.NONE, false));

		// The viewer becomes this part's selection provider, so the workbench selection service
		// can report which unit is selected.
		getSite().setSelectionProvider(getViewer());
		LazyContentProvider<Units> lazyContentProvider = new LazyContentProvider<Units>(
				Units.class, (TableViewer) getViewer());
		// Rows are fetched lazily and ordered by the code property.
		lazyContentProvider.setSortProperty("code");
		((TableViewer) getViewer()).setContentProvider(lazyContentProvider);
		((TableViewer) getViewer())
				.setLabelProvider(new PojoTableLabelProvider(getColumns()));
		getViewPanel().setInput(null);
		// The export group is kept in the inherited commonActionGroup field, and its actions go
		// into this view's action bars before the base createPartControl runs.
		commonActionGroup = (DirectoryEditActionGroup) new DirectoryExportActionGroup(Units.class);
		commonActionGroup.fillActionBars(getViewSite().getActionBars());
		super.createPartControl(parent);

		// State is restored only after every setup step above has run.
		restoreState();
	}

	protected String getID() {
		return UnitTableView.ID;
	}
}
