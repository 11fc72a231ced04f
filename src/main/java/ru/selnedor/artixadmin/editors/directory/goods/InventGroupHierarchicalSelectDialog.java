/*
 * Offers a tree-shaped picker for goods groups, built on the generic directory tree select dialog.
 * createDialogArea installs a group view panel, then a lazy tree content provider and a label
 * provider on its viewer. It then sets as input an InventGroup instance obtained from the class
 * resolver, and wires double-click to confirm the selection. The selection state passed to the
 * constructor decides whether several groups may be chosen.
 */
package ru.selnedor.artixadmin.editors.directory.goods;

import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

import ru.selnedor.artixadmin.provider.goods.GroupLabelProvider;
import ru.selnedor.artixadmin.provider.goods.GroupTreeLazyContentProvider;
import ru.selnedor.artixadmin.view.directory.goods.GroupHierarchicalViewPanel;
import ru.selnedor.cashadmin.LibActivator;
import ru.selnedor.cashadmin.domain.InventGroup;

import su.obvaza.cashserver.security.SecurityKey;
import su.obvaza.yuki.editors.DirectorySelectDialogState;
import su.obvaza.yuki.editors.DirectoryTreeSelectDialog;
import su.obvaza.yuki.view.DirectoryTreeViewPanel;

@SecurityKey(title = "Выбор группы товаров (дерево)")
public class InventGroupHierarchicalSelectDialog extends DirectoryTreeSelectDialog<InventGroup> {
    
    public InventGroupHierarchicalSelectDialog(Shell parentShell, InventGroup model,
                    DirectorySelectDialogState selectDialogState) {
            // InventGroup.class is passed on so the base dialog knows which directory type it
            // serves.
            super(parentShell, model, InventGroup.class, selectDialogState);
    }

    @Override
    protected Control createContents(Composite parent) {
            // Title and message are set only after the base contents exist.
            Control contents = super.createContents(parent);
            this.setTitle("Список групп");
            this.setMessage("Выберите группу", IMessageProvider.INFORMATION);
            return contents;
    }

    @Override
    protected Control createDialogArea(Composite parent) {
            // The view panel has to be set first, because every getViewer() call below works on
            // the viewer tied to the dialog. The multi flag from the selection state is handed to
            // the panel to allow single or multiple selection.
            setViewPanel(new GroupHierarchicalViewPanel(parent, SWT.NONE, true, this.getSelectDialogState().isMulti()));
            // The lazy provider gets both the group class and the viewer, so it can load child
            // groups when tree nodes are opened instead of all at once.
            getViewer().setContentProvider(new GroupTreeLazyContentProvider<InventGroup>(InventGroup.class, getViewer()));
            getViewer().setLabelProvider(new GroupLabelProvider());            
            ((DirectoryTreeViewPanel<InventGroup>) getViewPanel())
                            .setInput(LibActivator.getDefault().getActualClassResolver().getInstance(InventGroup.class));
            getViewer().addDoubleClickListener(new IDoubleClickListener() {
                    @Override
                    public void doubleClick(DoubleClickEvent event) {
                        // A double-click confirms the current selection at once through doOk, the
                        // same result as selecting an item and pressing OK.
                        doOk(event.getSelection());
                    }
            });
            // The base dialog area is created only after the viewer is fully configured.
            return super.createDialogArea(parent);
    }

}
