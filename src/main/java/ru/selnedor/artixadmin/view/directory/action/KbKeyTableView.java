/*
 * Sets up the keyboard key directory view. It installs a KbKeyViewPanel, puts a lazy content
 * provider sorted by keycode and a column-based label provider on the panel's table viewer, and
 * adds an export action group. It then hands off to the base class and restores the saved view
 * state.
 */
package ru.selnedor.artixadmin.view.directory.action;

import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;

import ru.selnedor.cashadmin.domain.Kbkey;

import su.obvaza.cashserver.security.SecurityKey;
import su.obvaza.yuki.action.DirectoryExportActionGroup;
import su.obvaza.yuki.provider.LazyContentProvider;
import su.obvaza.yuki.provider.PojoTableLabelProvider;
import su.obvaza.yuki.view.DirectoryTableView;

@SecurityKey(title = "Сервис. Клавиши. Клавиши")
public class KbKeyTableView extends DirectoryTableView<Kbkey> {
    public final static String ID = "ru.selnedor.artixadmin.view.directory.KbKeyTableView";

    @Override
    public void createPartControl(Composite parent) {
        setPojoClass(Kbkey.class);
        setViewPanel(new KbKeyViewPanel(parent, SWT.NONE, false));
        // The viewer becomes the site's selection provider, so other workbench parts that listen
        // for selections receive the rows picked in this table.
        getSite().setSelectionProvider(getViewer());

        // The TableViewer casts assume the panel's viewer is a table viewer; any other viewer type
        // would fail here with ClassCastException.
        final LazyContentProvider lazyContentProvider = new LazyContentProvider(Kbkey.class, (TableViewer) getViewer());
        lazyContentProvider.setSortProperty("keycode");
        ((TableViewer) getViewer()).setContentProvider(lazyContentProvider);
        ((TableViewer) getViewer()).setLabelProvider(new PojoTableLabelProvider(getColumns()));
        getViewPanel().setInput(null);

        commonActionGroup = new DirectoryExportActionGroup(Kbkey.class);
        commonActionGroup.fillActionBars(getViewSite().getActionBars());
        super.createPartControl(parent);


        restoreState();


    }

    protected String getID(){
        return KbKeyTableView.ID;
    }

}
