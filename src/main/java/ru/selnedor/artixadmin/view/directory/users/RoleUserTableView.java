/*
 * Builds the detail view that lists Roleuser rows for one Mol at a time. The view is driven by the
 * selection in MolTableView. A single selected Mol becomes the user of a fresh Roleuser, which is
 * set both as the panel input and as the model of the add action. Until that happens, and whenever
 * the selection is not exactly one Mol, the add action stays disabled. Rows load lazily, sorted by
 * id, with edit actions instead of export actions.
 */
package ru.selnedor.artixadmin.view.directory.users;

import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IWorkbenchPart;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import ru.selnedor.cashadmin.LibActivator;
import ru.selnedor.cashadmin.domain.Mol;
import ru.selnedor.cashadmin.domain.Roleuser;

import su.obvaza.cashserver.security.SecurityKey;
import su.obvaza.yuki.action.DirectoryEditActionGroup;
import su.obvaza.yuki.provider.LazyContentProvider;
import su.obvaza.yuki.provider.PojoTableLabelProvider;
import su.obvaza.yuki.view.DirectoryTableView;

@SecurityKey(title = "Сервис. Пользователи. Роли пользователя")
public class RoleUserTableView extends DirectoryTableView<Roleuser> {

    public static final String ID = "ru.selnedor.artixadmin.view.directory.RoleUserTableView";

    private static final Logger log = LoggerFactory.getLogger(RoleUserTableView.class);

    @Override
    public void createPartControl(final Composite parent) {
        setPojoClass(Roleuser.class);
        setViewPanel(new RoleUserViewPanel(parent, SWT.NONE, false));
        getSite().setSelectionProvider(getViewer());
        LazyContentProvider<Roleuser> lcp = new LazyContentProvider<Roleuser>(Roleuser.class,
                (TableViewer) getViewer());
        // Sorted by id, unlike the code-sorted Mol and Consultant views.
        lcp.setSortProperty("id");
        ((TableViewer) getViewer()).setContentProvider(lcp);
        ((TableViewer) getViewer()).setLabelProvider(new PojoTableLabelProvider(getColumns()));
        commonActionGroup = new DirectoryEditActionGroup(Roleuser.class);
        commonActionGroup.fillActionBars(getViewSite().getActionBars());
        // enabled once a single user is selected in the users view
        commonActionGroup.getAddAction().setEnabled(false);
        super.createPartControl(parent);
        restoreState();
    }

    @Override
    protected String getID() {
        return ID;
    }

    @Override
    protected boolean isMaster() {
        return false;
    }

    /**
     * Shows the roles of the user selected in the users view.
     */
    @Override
    public void selectionChanged(final IWorkbenchPart part, final ISelection selectionIn) {
        log.trace("selectionChanged part {} selection {}", part, selectionIn);
        IStructuredSelection selection = (IStructuredSelection) selectionIn;
        // Selections from any other part are ignored entirely, so the input and the add action
        // stay as they were.
        if (part instanceof MolTableView) {
            if (selection.size() == 1 && selection.getFirstElement() instanceof Mol) {
                Mol m = (Mol) selection.getFirstElement();
                // The instance comes from LibActivator's class resolver rather than a constructor.
                // With its user set, the same object serves as the panel input and as the add
                // action's model.
                Roleuser r = (Roleuser) LibActivator.getDefault().getActualClassResolver()
                    .getInstance(Roleuser.class);
                r.setUser(m);
                getViewPanel().setInput(r);
                commonActionGroup.getAddAction().setModel(r);
                commonActionGroup.getAddAction().setEnabled(true);
            } else {
                // For example, selecting two users, or none, lands here: the add action is
                // disabled, but the panel keeps its previous input.
                commonActionGroup.getAddAction().setEnabled(false);
            }
        }
    }
}
