/*
 * Dialog for picking barcode records. It builds an InventInfoViewPanel in select mode, with
 * multi-selection taken from the dialog state, and gives the viewer a lazy content provider and a
 * column-driven label provider. It labels the window once the base contents exist, and a
 * double-click confirms the dialog with the clicked selection.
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

import ru.selnedor.cashadmin.domain.InventInfo;

import su.obvaza.cashserver.security.SecurityKey;
import su.obvaza.yuki.editors.DirectorySelectDialog;
import su.obvaza.yuki.editors.DirectorySelectDialogState;
import su.obvaza.yuki.provider.LazyContentProvider;
import su.obvaza.yuki.provider.PojoTableLabelProvider;
import su.obvaza.yuki.view.DirectoryTableViewPanel;

@SecurityKey(title = "Выбор штрих-кода")
public class InventInfoSelectDialog extends DirectorySelectDialog<InventInfo>
{
    public InventInfoSelectDialog(Shell parentShell, InventInfo model, DirectorySelectDialogState selectDialogState)
    {
        super(parentShell, model, InventInfo.class, selectDialogState);
    }

    @Override
    protected Control createContents(Composite parent)
    {
        Control contents = super.createContents(parent);
        setTitle("Список штрих-кодов");
        setMessage("Выберите штрих-код", IMessageProvider.INFORMATION);
        return contents;
    }

    @Override
    protected Point getInitialSize()
    {
        // The 910-pixel initial width leaves room for the panel's four columns, whose widths add
        // up to 150+150+350+150 = 800.
        return new Point(910, 900);
    }

    @Override
    protected Control createDialogArea(final Composite parent)
    {
        // Unlike the group dialog, this one builds no toolbar; true is the panel's selectMode
        // flag.
        setViewPanel(new InventInfoViewPanel(parent, SWT.NONE, true, getSelectDialogState().isMulti()));
        // The input set below is null, so no row data is handed in here; this provider, built with
        // the entity class and the viewer itself, is left to supply it.
        getViewer().setContentProvider(new LazyContentProvider(InventInfo.class, getViewer()));
        getViewer().setLabelProvider(new PojoTableLabelProvider(getColumns()));
        ((DirectoryTableViewPanel) getViewPanel()).setInput(null);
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
