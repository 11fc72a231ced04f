/*
 * Shows product groups as a tree and keeps the add action's model in step with the tree selection.
 * On each selection change in this view, a new InventGroup is taken from the class resolver. When
 * one group is selected, that group's code is set as the new group's parent code. The parentGroup
 * field remembers the last chosen group. Choosing that group again clears the tree selection and
 * turns off the edit actions, while the add action stays on.
 */
package ru.selnedor.artixadmin.view.directory.goods;

import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IWorkbenchPart;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import ru.selnedor.artixadmin.provider.goods.GroupLabelProvider;
import ru.selnedor.artixadmin.provider.goods.GroupTreeLazyContentProvider;
import ru.selnedor.cashadmin.LibActivator;
import ru.selnedor.cashadmin.dao.SessionManager;
import ru.selnedor.cashadmin.domain.InventGroup;

import su.obvaza.cashserver.security.SecurityKey;
import su.obvaza.yuki.action.DirectoryEditActionGroup;
import su.obvaza.yuki.view.DirectoryTreeView;

@SecurityKey(title="Группы товаров (дерево)")
public class GroupHierarchicalView extends DirectoryTreeView<InventGroup>{

    public static final String ID = "ru.selnedor.artixadmin.view.directory.goods.GroupHierarchicalView";
    private static final Logger log = LoggerFactory.getLogger(GroupHierarchicalView.class);

    /**
     * Last group taken as parent for new groups; null when none is chosen. Only selectionChanged
     * reads or sets it.
     */
    private InventGroup parentGroup;

    @Override
    public void createPartControl(Composite parent) {
        setPojoClass(InventGroup.class);
        setViewPanel(new GroupHierarchicalViewPanel(parent, SWT.NONE, false));
        getSite().setSelectionProvider(getViewer());

        ((TreeViewer)getViewer()).setContentProvider(new GroupTreeLazyContentProvider<>(InventGroup.class, (TreeViewer) getViewer()));
        ((TreeViewer)getViewer()).setLabelProvider(new GroupLabelProvider());

        TreeViewer viewer = (TreeViewer) getViewer();
        // Level 2 expands the top-level groups but not their children; JFace applies this when the
        // viewer's input is set, so it comes before the input below.
        viewer.setAutoExpandLevel(2);
        viewer.refresh();

        // The InventGroup session is opened just before the input is set and closed right after
        // it.
        SessionManager.openSession(InventGroup.class);
        // The input is a new InventGroup instance from the class resolver.
        getViewPanel().setInput(LibActivator.getDefault().getActualClassResolver().getInstance(InventGroup.class));
        SessionManager.closeSession(InventGroup.class);

        commonActionGroup = new DirectoryEditActionGroup(InventGroup.class);
        commonActionGroup.fillActionBars(getViewSite().getActionBars());

        super.createPartControl(parent);
        restoreState();
    }

    @Override
    public void selectionChanged(IWorkbenchPart part, ISelection selectionIn) {
        log.trace("selectionChanged part {} selection {}", part, selectionIn);
        IStructuredSelection selection = (IStructuredSelection) selectionIn;
        // Ignores selections from other parts, so only this tree drives the add action.
        if (part instanceof GroupHierarchicalView) {
            // A new instance on every event means a parent code set on an earlier event never
            // carries over to the next model.
            InventGroup groups = (InventGroup) LibActivator.getDefault().getActualClassResolver().getInstance(InventGroup.class);
            if(selection.size()==1 && selection.getFirstElement() instanceof InventGroup){
                InventGroup currentGroup = (InventGroup) selection.getFirstElement();
                // selecting the current parent group again clears the selection
                if(parentGroup!=null && parentGroup.getGroupcode().equals(currentGroup.getGroupcode())){
                    parentGroup = null;
                    ((TreeViewer)getViewer()).getTree().deselectAll();
                    // Edit actions go off because nothing is selected after deselectAll, but add
                    // stays on with a model whose parent code this code leaves unset.
                    commonActionGroup.setEnabledEditGroupActions(false);

                    commonActionGroup.getAddAction().setEnabled(true);
                    commonActionGroup.getAddAction().setModel(groups);

                } else {
                    parentGroup = currentGroup;
                    // A group added next gets the selected group's code as its parent code.
                    groups.setParentgroupcode(currentGroup.getGroupcode());
                    commonActionGroup.getAddAction().setModel(groups);

                }
            } else {
                // An empty or multiple selection drops the remembered parent, and the add model
                // gets no parent code.
                parentGroup = null;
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

}
