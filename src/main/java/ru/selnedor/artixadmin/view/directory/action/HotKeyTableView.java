/*
 * Master view listing HotKey records. Its selection drives HotKeyInventTableView.
 * createPartControl installs the panel, selection provider, lazy content provider, label provider
 * and export actions, then runs base setup and restores saved state. doRemove additionally
 * re-sends the current selection to the positions view after a removal.
 */
package ru.selnedor.artixadmin.view.directory.action;

import java.beans.PropertyChangeEvent;

import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.ISelectionListener;
import org.eclipse.ui.PlatformUI;

import ru.selnedor.cashadmin.domain.HotKey;

import su.obvaza.cashserver.security.SecurityKey;
import su.obvaza.yuki.action.DirectoryExportActionGroup;
import su.obvaza.yuki.provider.LazyContentProvider;
import su.obvaza.yuki.provider.PojoTableLabelProvider;
import su.obvaza.yuki.view.DirectoryTableView;

@SecurityKey(title="Сервис. Горячие клавиши. Горячие клавиши")
public class HotKeyTableView extends DirectoryTableView<HotKey> {
	public static final String ID = "ru.selnedor.artixadmin.view.directory.HotKeyTableView";

	public void createPartControl(Composite parent) {

        setPojoClass(HotKey.class);
        setViewPanel(new HotKeyViewPanel(parent, 0, false));
        getSite().setSelectionProvider(getViewer());

        // No sort property is set, unlike the event and position views.
        LazyContentProvider<HotKey> lazyContentProvider = new LazyContentProvider<HotKey>( HotKey.class, (TableViewer)getViewer() );
        ( (TableViewer)getViewer() ).setContentProvider(lazyContentProvider);
        ((TableViewer)getViewer()).setLabelProvider(new PojoTableLabelProvider(getColumns()));

        getViewPanel().setInput( null );

        commonActionGroup = new DirectoryExportActionGroup( HotKey.class );
        commonActionGroup.fillActionBars(getViewSite().getActionBars());

        super.createPartControl(parent);
        restoreState();
	}

	protected String getID() {
		return ID;
	}

    /**
     * After the base removal, the positions view is handed the current selection again so its
     * input and add state match what is still selected.
     */
    protected void doRemove(PropertyChangeEvent evt) {
        super.doRemove(evt);
        // findView returns null when the positions view is not open in the active page, and the
        // call is skipped then.
        ISelectionListener har=  (ISelectionListener) PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().findView(HotKeyInventTableView.ID);
        if (har != null)
            har.selectionChanged(this,((TableViewer)getViewer()).getSelection());
    }

}
