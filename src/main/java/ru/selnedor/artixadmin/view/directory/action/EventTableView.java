/*
 * Workbench view listing Cmevent records. createPartControl installs an EventViewPanel, publishes
 * the viewer as the site's selection provider and attaches a lazy content provider sorted by event
 * name. It also adds a label provider built from the panel's columns and fills the action bars
 * from an export action group. Base setup and saved state come last, once the panel, providers and
 * actions exist.
 */
package ru.selnedor.artixadmin.view.directory.action;

import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.widgets.Composite;

import ru.selnedor.cashadmin.domain.Cmevent;

import su.obvaza.cashserver.security.SecurityKey;
import su.obvaza.yuki.action.DirectoryExportActionGroup;
import su.obvaza.yuki.provider.LazyContentProvider;
import su.obvaza.yuki.provider.PojoTableLabelProvider;
import su.obvaza.yuki.view.DirectoryTableView;

@SecurityKey(title="Сервис. События. События")
public class EventTableView extends DirectoryTableView<Cmevent> {
	public static final String ID = "ru.selnedor.artixadmin.view.directory.EventTableView";

	public void createPartControl(Composite parent) {

		setPojoClass( Cmevent.class );
		setViewPanel( new EventViewPanel(parent, 0, false) );
		getSite().setSelectionProvider(getViewer());

        LazyContentProvider<Cmevent> lazyContentProvider = new LazyContentProvider<Cmevent>( Cmevent.class, (TableViewer)getViewer() );
        // Rows are ordered by the eventname property.
        lazyContentProvider.setSortProperty("eventname");
        ( (TableViewer)getViewer() ).setContentProvider(lazyContentProvider);

        ((TableViewer)getViewer()).setLabelProvider(new PojoTableLabelProvider(getColumns()));

		getViewPanel().setInput( null );

		// The action group is filled into the view's action bars before super.createPartControl
		// runs.
		commonActionGroup = new DirectoryExportActionGroup( Cmevent.class );
		commonActionGroup.fillActionBars(getViewSite().getActionBars());

        super.createPartControl(parent);
        restoreState();
	}

	protected String getID() {
		return ID;
	}

}
