/*
 * Shared setup for the terminal directory views, in the same steps as the region views. It
 * installs the terminal panel, a lazy content provider and a label provider built from the panel's
 * columns. It then adds an edit action group without the copy action, which starts fully disabled.
 */
package ru.selnedor.artixadmin.view.directory.payment;

import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;

import ru.selnedor.cashadmin.domain.payment.Terminal;

import su.obvaza.cashserver.security.SecurityKey;
import su.obvaza.yuki.action.DirectoryEditActionGroup;
import su.obvaza.yuki.provider.LazyContentProvider;
import su.obvaza.yuki.provider.PojoTableLabelProvider;
import su.obvaza.yuki.view.DirectoryTableView;

@SecurityKey(title = "Терминалы")
public abstract class TerminalTableViewBase extends DirectoryTableView<Terminal> {
    @Override
    public void createPartControl(Composite parent) {
        setPojoClass(Terminal.class);
        setViewPanel(new TerminalViewPanel(parent,SWT.NONE,false));

        // The viewer becomes this part's selection provider, which lets other parts hear about
        // terminal selections.
        getSite().setSelectionProvider(getViewer());
        ((TableViewer) getViewer()).setContentProvider(new LazyContentProvider<Terminal>(Terminal.class,(TableViewer) getViewer()));
        ((TableViewer) getViewer()).setLabelProvider(new PojoTableLabelProvider(getColumns()));

        commonActionGroup = new DirectoryEditActionGroup(Terminal.class)
                .removeAction(new String[]{"ru.selnedor.artixadmin.action.DirectoryCopyAction"});
        commonActionGroup.fillActionBars(this.getViewSite().getActionBars());
        // Subclasses turn refresh, add and edit on; nothing is enabled at this point.
        commonActionGroup.setEnabledAllGroupActions(false);

        super.createPartControl(parent);
        restoreState();
    }

    /**
     * Null in the base; each concrete view returns its own ID.
     */
    protected String getID() {
        return null;
    }
}
