/*
 * Shows a lookup dialog for picking one Terminal from a table. The dialog area is built in a fixed
 * order: toolbar, terminal view panel, then the viewer's lazy content provider and column label
 * provider, then the double-click handler and the base listeners. The header title and prompt are
 * added after the base contents exist. The given selection and state reach the base dialog along
 * with Terminal.class.
 */
package ru.selnedor.artixadmin.editors.directory.payment;

import org.eclipse.jface.dialogs.DialogPage;
import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

import ru.selnedor.artixadmin.view.directory.payment.TerminalViewPanel;
import ru.selnedor.cashadmin.domain.payment.Terminal;

import su.obvaza.cashserver.security.SecurityKey;
import su.obvaza.yuki.editors.DirectorySelectDialog;
import su.obvaza.yuki.editors.DirectorySelectDialogState;
import su.obvaza.yuki.provider.LazyContentProvider;
import su.obvaza.yuki.provider.PojoTableLabelProvider;
import su.obvaza.yuki.view.DirectoryTableViewPanel;

@SecurityKey(title = "Выбор терминала")
public class TerminalSelectDialog extends DirectorySelectDialog<Terminal>
{

    public TerminalSelectDialog(final Shell parentShell,
            Terminal selectedDomain, DirectorySelectDialogState selectDialogState)
    {
        super(parentShell, selectedDomain, Terminal.class, selectDialogState);
    }

    @Override
    protected Control createContents(Composite parent)
    {
        // The base contents are built first, and the header text is applied on top of them.
        Control control = super.createContents(parent);
        setTitle("Список терминалов");
        setMessage("Выберите терминал", DialogPage.INFORMATION);

        return control;
    }

    @Override
    protected Point getInitialSize()
    {
        // Opens at 600 by 400 pixels regardless of how many terminals are listed.
        return new Point(600, 400);
    }

    @Override
    protected Control createDialogArea(Composite parent)
    {
        // The toolbar goes onto the parent ahead of the view panel.
        super.makeToolBar(parent);

        setViewPanel(new TerminalViewPanel(parent, 0, true));
        // The content provider fetches Terminal rows lazily through the viewer, and the label
        // provider draws the cells from getColumns().
        getViewer().setContentProvider(
                new LazyContentProvider(Terminal.class, getViewer()));
        getViewer().setLabelProvider(
                new PojoTableLabelProvider(getColumns()));

        ((DirectoryTableViewPanel) getViewPanel()).setInput(null);
        getViewer().addDoubleClickListener(new IDoubleClickListener()   {
            @Override
            public void doubleClick(DoubleClickEvent event)
            {
                // A double-click on a row confirms with that row's selection through doOk.
                doOk(event.getSelection());
            }
        });
        // makeListener runs only after the viewer is fully configured.
        makeListener();

        return super.createDialogArea(parent);
    }

}
