/*
 * Shows a dialog for picking an Aspectvalueset from a table. createDialogArea installs an
 * AspectvaluesetViewPanel and wires its viewer to a lazy content provider and a column-based label
 * provider. It then applies an optional extra filter from the dialog state, loads the input, and
 * makes a double-click act like OK. createContents adds the title and an information message once
 * the base contents exist.
 */
package ru.selnedor.artixadmin.editors.directory.aspect;

import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

import ru.selnedor.artixadmin.view.directory.aspect.AspectvaluesetViewPanel;
import ru.selnedor.cashadmin.domain.Aspectvalueset;

import su.obvaza.cashserver.security.SecurityKey;
import su.obvaza.yuki.editors.DirectorySelectDialog;
import su.obvaza.yuki.editors.DirectorySelectDialogState;
import su.obvaza.yuki.provider.LazyContentProvider;
import su.obvaza.yuki.provider.PojoTableLabelProvider;
import su.obvaza.yuki.view.DirectoryTableViewPanel;

@SecurityKey(title="Выбор значений разрезов")
public class AspectvaluesetSelectDialog extends DirectorySelectDialog<Aspectvalueset>
{
    public AspectvaluesetSelectDialog(Shell parentShell,Aspectvalueset model,DirectorySelectDialogState selectDialogState)
    {
        super(parentShell,model,Aspectvalueset.class,selectDialogState);
    }

    protected Control createContents(Composite parent)
    {
        Control contents = super.createContents(parent);
        setTitle("Список значений разрезов");
        setMessage("Выберите значение разрезов",IMessageProvider.INFORMATION);
        return contents;
    }

    /**
     * The dialog opens at a fixed 600 by 400 pixels, whatever its content.
     */
    protected Point getInitialSize()
    {
        return new Point(600, 400);
    }

    @Override
    protected Control createDialogArea(Composite parent)
    {        
        // The view panel is set first, and the later getViewer() calls configure the viewer
        // reached through it.
        setViewPanel(new AspectvaluesetViewPanel(parent, SWT.NONE, true));       
        getViewer().setContentProvider(new LazyContentProvider(Aspectvalueset.class,getViewer()));
        getViewer().setLabelProvider(new PojoTableLabelProvider(getColumns()));  
        // Extra criteria are copied only when both the dialog state and its additional filter are
        // non-null. Otherwise the table shows the unfiltered list.
        if(getSelectDialogState() != null && getSelectDialogState().getAdditionalFilter() != null)
        	((DirectoryTableViewPanel)getViewPanel()).getFilter().setAdditionalCriteria(getSelectDialogState().getAdditionalFilter().getAdditionalCriteria());
        ((DirectoryTableViewPanel)getViewPanel()).setInput(null);
        getViewer().addDoubleClickListener(new IDoubleClickListener()
        {
            @Override
            public void doubleClick(DoubleClickEvent event)
            {
                // A double-click passes the current selection straight to doOk, the same as
                // confirming with the selected row.
                doOk(event.getSelection());
            }
        });
        makeListener();
        return super.createDialogArea(parent);
    }
}
