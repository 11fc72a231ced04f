/*
 * Shows the hierarchical picklist as a tree that is filled lazily by GroupTreeLazyContentProvider
 * and expanded two levels on open, and drives the add, remove and edit actions from the view's own
 * selection. Selecting one node makes it the parent for new items. Selecting the same node again
 * clears the selection, so items are then added with no parent set. After an add or update, the
 * affected item is selected again. parentGroup carries the last chosen node between selection
 * events, and the node's code is used to compare nodes.
 */
package ru.selnedor.artixadmin.view.directory.discount;

import java.beans.PropertyChangeEvent;

import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IWorkbenchPart;

import ru.selnedor.artixadmin.provider.goods.GroupTreeLazyContentProvider;
import ru.selnedor.artixadmin.provider.goods.HierarchicalPicklistLabelProvider;
import ru.selnedor.cashadmin.LibActivator;
import ru.selnedor.cashadmin.domain.HierarchicalPicklist;

import su.obvaza.cashserver.security.SecurityKey;
import su.obvaza.yuki.action.DirectoryEditActionGroup;
import su.obvaza.yuki.view.DirectoryTreeView;

@SecurityKey(title = "Просмотр.Визуальный подбор")
public class HierarchicalPicklistTreeView extends DirectoryTreeView<HierarchicalPicklist> {
    public static final String ID = "ru.selnedor.artixadmin.view.directory.discount.HierarchicalPicklistTableView";
    /**
     * The node chosen by the last selection event, or null after a deselect or after an event with
     * zero or several nodes; it is compared by getCode, not by identity.
     */
    private HierarchicalPicklist parentGroup;

    @SuppressWarnings({ "unchecked", "rawtypes" })
    @Override
    public void createPartControl(Composite parent) {
        setPojoClass(HierarchicalPicklist.class);
        setViewPanel(new HierarchicalPicklistViewPanel(parent, SWT.NONE, false));
        getSite().setSelectionProvider(getViewer());
        ((TreeViewer)getViewer()).setContentProvider(new GroupTreeLazyContentProvider(HierarchicalPicklist.class, (TreeViewer)getViewer()));
        ((TreeViewer)getViewer()).setLabelProvider(new HierarchicalPicklistLabelProvider());       
        ((TreeViewer)getViewer()).setAutoExpandLevel(2);   
        ((TreeViewer)getViewer()).refresh();

        // The panel receives a blank HierarchicalPicklist from the class resolver as its input.
        getViewPanel().setInput(LibActivator.getDefault().getActualClassResolver().getInstance(HierarchicalPicklist.class));
        // The copy action is removed by its id, so this tree offers add, edit and remove but not
        // copy.
        commonActionGroup = new DirectoryEditActionGroup(HierarchicalPicklist.class).removeAction(new String[] {"ru.selnedor.artixadmin.action.DirectoryCopyAction"});

        commonActionGroup.fillActionBars(getViewSite().getActionBars());
        super.createPartControl(parent);
        restoreState();
    }

    @Override
    public void selectionChanged(IWorkbenchPart part, ISelection selectionIn) {
        IStructuredSelection selection = (IStructuredSelection) selectionIn;
        // Only selections made in a HierarchicalPicklistTreeView are handled; events from other
        // parts change nothing.
        if (part instanceof HierarchicalPicklistTreeView) {        
            // A template is fetched on every event; only the branch that keeps a new parent sets
            // its parent code.
            HierarchicalPicklist groups = (HierarchicalPicklist)(LibActivator.getDefault().getActualClassResolver().getInstance(HierarchicalPicklist.class));
            if ((selection.size() == 1) && (selection.getFirstElement() instanceof HierarchicalPicklist)) { 
                final HierarchicalPicklist currentGroup = (HierarchicalPicklist)selection.getFirstElement();
                // Adding under a node is allowed only when its getTmc is null.
                commonActionGroup.setEnabledAddAction(currentGroup.getTmc() == null);
                // The hasChildren flag is copied from the tree, so it reflects whether the viewer
                // can expand the node at that moment.
                currentGroup.setHasChildren(((TreeViewer)getViewer()).isExpandable(currentGroup));
                // Only nodes the tree cannot expand can be removed.
                commonActionGroup.setEnabledRemoveAction(!((TreeViewer)getViewer()).isExpandable(currentGroup));
                // Повторный выбор той же группы снимает выделение.
                if ((parentGroup != null) && (parentGroup.getCode().equals(currentGroup.getCode()))) {
                    // Resetting to null means a third click on the same node selects it again,
                    // with the parent assigned.
                    parentGroup = null;
                    ((TreeViewer)getViewer()).getTree().deselectAll();
                    commonActionGroup.setEnabledEditGroupActions(false);
                    commonActionGroup.getAddAction().setEnabled(true);
                    commonActionGroup.getAddAction().setModel(groups);
                }
                else {
                    parentGroup = currentGroup;
                    // For example, selecting a node whose code is "10" makes the next added item a
                    // child of "10".
                    groups.setParent(currentGroup.getCode());

                    commonActionGroup.getAddAction().setModel(groups);
                }
            }
            else {
                // No selection or several selected elements: edit actions are disabled and adding
                // is done with a template whose parent is not set here.
                parentGroup = null;
                commonActionGroup.setEnabledEditGroupActions(false);
                commonActionGroup.getAddAction().setEnabled(true);
                commonActionGroup.getAddAction().setModel(groups);
            }
        }
    }

    @Override
    protected String getID() {        
        return ID;
    }
    
    @Override
    public void setFocus() {
        ((TreeViewer)getViewer()).getControl().setFocus();
    }

    /**
     * При добавлении элемента становимся на текущей записи.
     * 
     * @param evt - событие с добавленным элементом.
     */
    @Override
    protected void doAdd(final PropertyChangeEvent evt) {
        // The base class handles the added element first; only then is it selected in the tree.
        super.doAdd(evt);
        // A null new value leaves the current selection unchanged.
        if (evt.getNewValue() != null) {
            ((TreeViewer)getViewer()).setSelection(new StructuredSelection(evt.getNewValue()));
        }
    }
    
    /**
     * При обновлении элемента становимся на текущей записи.
     * 
     * @param evt - событие с обновлённым элементом.
     */
    @Override
    protected void doUpdate(final PropertyChangeEvent evt) {
        // As in doAdd, the base update runs before the updated element is selected, and null is
        // skipped.
        super.doUpdate(evt);
        if (evt.getNewValue() != null) {
            ((TreeViewer)getViewer()).setSelection(new StructuredSelection(evt.getNewValue()));
        }
    }

}
