/*
 * Presents a selection dialog for HierarchicalPicklist records as a tree. createDialogArea builds
 * the view panel and wires the viewer's lazy content provider, label provider and input before
 * handing over to the superclass, and createContents adds the header text afterwards. A
 * double-click on a tree node confirms the selection through doOk, the same method the confirm
 * path uses.
 */
package ru.selnedor.artixadmin.editors.discount;

import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

import ru.selnedor.artixadmin.provider.goods.GroupTreeLazyContentProvider;
import ru.selnedor.artixadmin.provider.goods.HierarchicalPicklistLabelProvider;
import ru.selnedor.artixadmin.view.directory.discount.HierarchicalPicklistViewPanel;
import ru.selnedor.cashadmin.LibActivator;
import ru.selnedor.cashadmin.domain.HierarchicalPicklist;

import su.obvaza.cashserver.security.SecurityKey;
import su.obvaza.yuki.editors.DirectorySelectDialogState;
import su.obvaza.yuki.editors.DirectoryTreeSelectDialog;
import su.obvaza.yuki.view.DirectoryTreeViewPanel;

@SecurityKey(title = "Выбор многоуровневого каталога")
public class HierarchicalPicklistSelectDialog extends DirectoryTreeSelectDialog<HierarchicalPicklist> {

	public HierarchicalPicklistSelectDialog(Shell parentShell, HierarchicalPicklist model, DirectorySelectDialogState selectDialogState) {
		super(parentShell, model, HierarchicalPicklist.class,  selectDialogState);
	}
    @Override
    protected Control createContents(Composite parent) {
    	// Title and message are set only after the base contents are built, once the dialog's
    	// controls exist.
    	Control contents = super.createContents(parent);
    	setTitle("Список многоуровневых каталогов");
    	setMessage("Выберите многоуровневый каталог", IMessageProvider.INFORMATION);
        return contents;
    }

    @Override
    protected Control createDialogArea(Composite parent) {
    	// The panel receives the dialog state's multi flag along with the parent and style.
    	setViewPanel(new HierarchicalPicklistViewPanel(parent, SWT.NONE, true, getSelectDialogState().isMulti()));
    	// Content and label providers go on before the input below, since the viewer fetches its
    	// elements through the content provider.
    	getViewer().setContentProvider(new GroupTreeLazyContentProvider<HierarchicalPicklist>(HierarchicalPicklist.class, getViewer()));
    	getViewer().setLabelProvider(new HierarchicalPicklistLabelProvider());
    	((DirectoryTreeViewPanel<HierarchicalPicklist>) getViewPanel()).setInput(LibActivator.getDefault().getActualClassResolver().getInstance(HierarchicalPicklist.class));
    	getViewer().addDoubleClickListener(new IDoubleClickListener() {
			@Override
			public void doubleClick(DoubleClickEvent event) {
				// The event's selection goes straight to doOk, so a double-click confirms without
				// pressing the button.
				doOk(event.getSelection());
			}
		});
        // The superclass runs last, after the view panel and viewer above are fully configured.
        return super.createDialogArea(parent);
    }
}
