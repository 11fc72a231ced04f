/*
 * Lists Actionpanel records in a lazily loaded table sorted by actionpanelcode, and its selection
 * drives ActionpanelGuiTableView. The order of steps in createPartControl matters: the pojo class
 * and view panel come first because getViewer reads the viewer from that panel. Then come the
 * selection provider, the content and label providers, the input and the action bars. Last,
 * super.createPartControl and restoreState run.
 */
package ru.selnedor.artixadmin.view.directory.action;

import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;

import ru.selnedor.cashadmin.domain.Actionpanel;

import su.obvaza.cashserver.security.SecurityKey;
import su.obvaza.yuki.action.DirectoryEditActionGroup;
import su.obvaza.yuki.action.DirectoryExportActionGroup;
import su.obvaza.yuki.provider.LazyContentProvider;
import su.obvaza.yuki.provider.PojoTableLabelProvider;
import su.obvaza.yuki.view.DirectoryTableView;

@SecurityKey(title="Сервис. Touch-меню. Панели")
public class ActionpanelTableView extends DirectoryTableView<Actionpanel> {

    public static final String ID = "ru.selnedor.artixadmin.view.directory.ActionpanelTableView";

    @Override
    public void createPartControl(Composite parent) {
		setPojoClass(Actionpanel.class);
		setViewPanel(new ActionpanelViewPanel(parent, SWT.NONE, false));
        // Publishing the viewer as the site selection provider is how the GUI editor view receives
        // table selections.
        getSite().setSelectionProvider(getViewer());
		LazyContentProvider<Actionpanel> lazyContentProvider = new LazyContentProvider<>(Actionpanel.class, (TableViewer) getViewer());
		// The lazy provider orders rows by the actionpanelcode property.
		lazyContentProvider.setSortProperty("actionpanelcode");
		((TableViewer)getViewer()).setContentProvider(lazyContentProvider);
        ((TableViewer)getViewer()).setLabelProvider(new PojoTableLabelProvider<Actionpanel>(getColumns()));
		getViewPanel().setInput(null);

		// The export action group is stored in the inherited edit-group field through a cast, and
		// it fills the view's action bars.
		commonActionGroup = (DirectoryEditActionGroup) new DirectoryExportActionGroup<Actionpanel>(Actionpanel.class);
		commonActionGroup.fillActionBars(getViewSite().getActionBars());

		super.createPartControl(parent);
		// Saved view state is restored only after the parent has built its part.
		restoreState();
    }
	
	@Override
	protected String getID() {
		return ID;
	}

}
