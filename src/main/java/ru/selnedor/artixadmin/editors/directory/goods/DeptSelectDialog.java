/*
 * Pick-list dialog for Dept records. createDialogArea builds a toolbar and a DeptViewPanel table,
 * attaches a lazy content provider and a label provider driven by the panel's columns, and makes a
 * double-click confirm with that row. createContents then sets the title and prompt, and the
 * window opens at a fixed size. The DirectorySelectDialogState passed to the constructor goes on
 * to the base class with Dept.class.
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

import ru.selnedor.artixadmin.view.directory.goods.DeptViewPanel;
import ru.selnedor.cashadmin.domain.Dept;

import su.obvaza.cashserver.security.SecurityKey;
import su.obvaza.yuki.editors.DirectorySelectDialog;
import su.obvaza.yuki.editors.DirectorySelectDialogState;
import su.obvaza.yuki.provider.LazyContentProvider;
import su.obvaza.yuki.provider.PojoTableLabelProvider;
import su.obvaza.yuki.view.DirectoryTableViewPanel;

@SecurityKey(title="Выбор отдела")
public class DeptSelectDialog extends DirectorySelectDialog<Dept>
{

    /**
     * <p>Constructor for DeptSelectDialog.</p>
     *
     * @param parentShell          a {@link org.eclipse.swt.widgets.Shell} object.
     * @param model                a {@link ru.selnedor.cashadmin.domain.Dept} object.
     * @param selectDialogState
     */
    public DeptSelectDialog(Shell parentShell, Dept model, DirectorySelectDialogState selectDialogState)
    {
        super(parentShell, model, Dept.class, selectDialogState);
    }

    /**
     * @see org.eclipse.jface.dialogs.Dialog#createContents(org.eclipse.swt.widgets.Composite)
     */
    @Override
    protected Control createContents(Composite parent)
    {
        Control contents = super.createContents(parent);
        setTitle("Список отделов");
        setMessage("Выберите отдел из списка", IMessageProvider.INFORMATION);
        return contents;
    }

    /**
     * @see org.eclipse.jface.window.Window#getInitialSize()
     */
    @Override
    protected Point getInitialSize()
    {
        // Fixed starting size in pixels, 520 wide and 400 high, instead of one computed from the
        // contents.
        return new Point(520, 400);
    }

    /**
     * Определение зависящего от класса поведения
     *
     * @param parent a {@link org.eclipse.swt.widgets.Composite} object.
     * @return a {@link org.eclipse.swt.widgets.Control} object.
     */
    @Override
    protected Control createDialogArea(Composite parent)
    {
        // The toolbar is created before the view panel, so it is the earlier child of the parent
        // and sits ahead of the table.
        super.makeToolBar(parent);
        setViewPanel(new DeptViewPanel(parent, SWT.NONE, true));

        // The content provider loads Dept rows for this viewer, and the label provider fills the
        // cells from the panel's columns.
        getViewer().setContentProvider(new LazyContentProvider(Dept.class, getViewer()));
        getViewer().setLabelProvider(new PojoTableLabelProvider(getColumns()));
        ((DirectoryTableViewPanel) getViewPanel()).setInput(null);

        getViewer().addDoubleClickListener(new IDoubleClickListener()
        {
            public void doubleClick(DoubleClickEvent event)
            {
                // A double-click ends the dialog through doOk with the clicked selection, the same
                // path as confirming a choice.
                doOk(event.getSelection());
            }
        });

        // makeListener and the base createDialogArea run only after the viewer has its providers,
        // input and double-click handler.
        makeListener();
        return super.createDialogArea(parent);
    }

}
