/*
 * Dialog for picking one inventory group, or several when the dialog state allows it, from a tree.
 * createDialogArea builds a toolbar and a GroupViewPanel. The panel's viewer gets a tree content
 * provider and a column-driven label provider, and takes its input from the add action's model.
 * createContents then labels the window. Double-clicking a node confirms the dialog with that
 * selection, just as OK does.
 */
package ru.selnedor.artixadmin.editors.directory.goods;

import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

import ru.selnedor.artixadmin.provider.goods.GroupTreeContentProvider;
import ru.selnedor.artixadmin.view.directory.goods.GroupViewPanel;
import ru.selnedor.cashadmin.domain.InventGroup;

import su.obvaza.cashserver.security.SecurityKey;
import su.obvaza.yuki.editors.DirectorySelectDialog;
import su.obvaza.yuki.editors.DirectorySelectDialogState;
import su.obvaza.yuki.provider.PojoTableLabelProvider;
import su.obvaza.yuki.view.DirectoryTableViewPanel;

@SecurityKey(title = "Выбор группы товаров")
public class InventGroupSelectDialog extends DirectorySelectDialog<InventGroup>
{
    public InventGroupSelectDialog(Shell parentShell, InventGroup model, DirectorySelectDialogState selectDialogState)
    {
        super(parentShell, model, InventGroup.class, selectDialogState);
    }

    @Override
    protected Control createContents(Composite parent)
    {
        // Title and message are set only after the base class has built the dialog's controls.
        Control contents = super.createContents(parent);
        setTitle("Список групп");
        setMessage("Выберите группу", IMessageProvider.INFORMATION);
        return contents;
    }

    @Override
    protected Point getInitialSize()
    {
        // Fixed initial size of 300 by 400 pixels, used in place of a size computed from the
        // contents.
        return new Point(300, 400);
    }

    @Override
    protected Control createDialogArea(final Composite parent)
    {
        // The toolbar is created first, so it comes before the view panel among the parent's
        // children.
        super.makeToolBar(parent);
        setViewPanel(new GroupViewPanel(parent, SWT.NONE, true, getSelectDialogState().isMulti()));
        // Content and label providers are set before setInput, because a JFace viewer rejects
        // input when it has no content provider.
        getViewer().setContentProvider(new GroupTreeContentProvider(InventGroup.class));
        getViewer().setLabelProvider(new PojoTableLabelProvider(getColumns()));
        ((DirectoryTableViewPanel) getViewPanel()).setInput(addAction.getModel());
        getViewer().addDoubleClickListener(new IDoubleClickListener()
        {
            public void doubleClick(DoubleClickEvent e)
            {
                doOk(e.getSelection());
            }
        });
        makeListener();
        return super.createDialogArea(parent);
    }
}
