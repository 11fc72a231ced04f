/*
 * Builds the workbench view that lists aspect schemes. It wires an AspectschemeViewPanel, a lazily
 * loading content provider and a column-based label provider onto the viewer. It then adds the
 * standard directory edit actions and restores saved state.
 */
package ru.selnedor.artixadmin.view.directory.aspect;

import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;

import ru.selnedor.cashadmin.domain.Aspectscheme;

import su.obvaza.cashserver.security.SecurityKey;
import su.obvaza.yuki.action.DirectoryEditActionGroup;
import su.obvaza.yuki.provider.LazyContentProvider;
import su.obvaza.yuki.provider.PojoTableLabelProvider;
import su.obvaza.yuki.view.DirectoryTableView;

@SecurityKey(title = "Справочники. Разрезы. Схемы разрезов")
public class AspectschemeTableView extends DirectoryTableView<Aspectscheme> {
	public final static String ID = "ru.selnedor.artixadmin.view.directory.AspectschemeTableView";

	@Override
	public void createPartControl(Composite parent) {
		setPojoClass(Aspectscheme.class);
		setViewPanel(new AspectschemeViewPanel(parent, SWT.NONE, false));
		// Publishing the viewer as the site's selection provider lets AspectvaluesetTableView see
		// the schemes picked here, since it checks for this part type.
		getSite().setSelectionProvider(getViewer());
		((TableViewer)getViewer()).setContentProvider(new LazyContentProvider(Aspectscheme.class, (TableViewer)getViewer()));
		((TableViewer)getViewer()).setLabelProvider(new PojoTableLabelProvider(getColumns()));
		getViewPanel().setInput(null);

		commonActionGroup = new DirectoryEditActionGroup(Aspectscheme.class);
		commonActionGroup.fillActionBars(getViewSite().getActionBars());

		super.createPartControl(parent);

		// Saved view state is restored last, after the parent class has built its part of the
		// control.
		restoreState();
	}

	protected String getID() {
		return AspectschemeTableView.ID;
	}
}
