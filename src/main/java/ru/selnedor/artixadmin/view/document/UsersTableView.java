/*
 * Shows the users that belong to one workshift, driven by what is selected in the workshift table
 * view. The view builds a Users table with the add, edit and copy actions removed. On each
 * workbench selection event, it turns a single selected Workshift into a Users object carrying
 * that shift's id and hands it to its panel as input. The firstInitial flag lets the very first
 * event, which may arrive empty, fall back to whatever the workshift view already has selected.
 */
package ru.selnedor.artixadmin.view.document;

import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IWorkbenchPart;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import ru.selnedor.cashadmin.LibActivator;
import ru.selnedor.cashadmin.domain.docs.Users;
import ru.selnedor.cashadmin.domain.docs.Workshift;

import su.obvaza.cashserver.security.SecurityKey;
import su.obvaza.yuki.action.DirectoryEditActionGroup;
import su.obvaza.yuki.provider.LazyContentProvider;
import su.obvaza.yuki.provider.PojoTableLabelProvider;
import su.obvaza.yuki.view.DirectoryTableView;

@SecurityKey(title = "Документы. Документы. Пользователи")
public class UsersTableView extends DirectoryTableView<Users> {

    public static final String ID = "ru.selnedor.artixadmin.view.document.UsersTableView";
    private final static Logger log = LoggerFactory.getLogger(UsersTableView.class);
    /**
     * Cleared at the end of the first selectionChanged call whatever its outcome; while true it
     * enables both the fallback lookup and acceptance of a selection coming from a part other than
     * the workshift view.
     */
    private boolean firstInitial = true;

    public UsersTableView() {
    }

    @Override
    public void createPartControl(Composite parent) {
        super.setPojoClass(Users.class);
        // The third argument true is the panel's selectMode; the workshift view passes false to
        // its own panel.
        super.setViewPanel(new UsersViewPanel(parent, SWT.NONE, true));
        getSite().setSelectionProvider(super.getViewer());
        ((TableViewer) super.getViewer()).setContentProvider(new LazyContentProvider(Users.class, (TableViewer) this.getViewer()));
        ((TableViewer) super.getViewer()).setLabelProvider(new PojoTableLabelProvider(super.getColumns(), false));
        commonActionGroup = new DirectoryEditActionGroup(Users.class).removeAction(
                "ru.selnedor.artixadmin.action.DirectoryAddAction",
                "ru.selnedor.artixadmin.action.DirectoryEditAction",
                "ru.selnedor.artixadmin.action.DirectoryCopyAction");
        commonActionGroup.fillActionBars(getViewSite().getActionBars());
        // Edit-group actions start disabled here, the opposite of the workshift view.
        commonActionGroup.setEnabledEditGroupActions(false);
        super.createPartControl(parent);
        super.restoreState();
    }

    @Override
    public void selectionChanged(IWorkbenchPart part, ISelection selectionIn) {
        // Example: the view opens after a shift was already picked and the first event is empty,
        // so the page's current selection in the workshift view is used instead; if that lookup
        // returns null the empty selection is kept.
        if (selectionIn.isEmpty() && firstInitial) {
            ISelection selectionTemp = part.getSite().getPage().getSelection(WorkshiftTableView.ID);
            selectionIn = selectionTemp == null ? selectionIn : selectionTemp;
        }
        log.trace("selectionChanged part {} selection {}", part, selectionIn);
        IStructuredSelection selection = (IStructuredSelection) selectionIn;
        // After the first call only events from the workshift view itself pass, and in every case
        // exactly one Workshift element is required, so a multi-selection or another element type
        // leaves the current input unchanged.
        if ((part instanceof WorkshiftTableView || (selectionIn != null && !selectionIn.isEmpty() && firstInitial)) && selection.size() == 1 && selection.getFirstElement() instanceof Workshift) {
            Workshift workshift = (Workshift) selection.getFirstElement();
            Users user = (Users) LibActivator.getDefault().getActualClassResolver().getInstance(Users.class);
            user.setWorkshiftid((workshift == null) ? -1 : workshift.getWorkshiftid());
            // The input is a fresh Users instance from the class resolver whose only value set
            // here is the shift id.
            super.getViewPanel().setInput(user);
        }
        firstInitial = false;
    }

    @Override
    protected String getID() {
        return ID;
    }
}
