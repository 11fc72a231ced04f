/*
 * Lets the user pick one Macro record from a table, built the same way as the hot key picker: the
 * base toolbar, then a MacroViewPanel with a lazy content provider and a column-based label
 * provider, then setInput. Here the toolbar is kept whole, and no additional filter from the
 * dialog state is applied. A double-click is handled by the inherited doOk.
 */
package ru.selnedor.artixadmin.editors.directory.action;

import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

import ru.selnedor.artixadmin.view.directory.action.MacroViewPanel;
import ru.selnedor.cashadmin.domain.Macro;

import su.obvaza.cashserver.security.SecurityKey;
import su.obvaza.yuki.editors.DirectorySelectDialog;
import su.obvaza.yuki.editors.DirectorySelectDialogState;
import su.obvaza.yuki.provider.LazyContentProvider;
import su.obvaza.yuki.provider.PojoTableLabelProvider;
import su.obvaza.yuki.view.DirectoryTableViewPanel;

@SecurityKey(title = "Выбор макроса")
public class MacroSelectDialog extends DirectorySelectDialog<Macro> {

    public MacroSelectDialog(Shell parentShell, Macro model, DirectorySelectDialogState selectDialogState) {
        super(parentShell, model, Macro.class, selectDialogState);
    }

    @Override
    protected Control createContents(Composite parent) {
        Control contents = super.createContents(parent);
        setTitle("Список макросов");
        setMessage("Выберите макрос",
                IMessageProvider.INFORMATION);
        return contents;
    }

    protected Point getInitialSize() {
        return new Point(610, 600);
    }

    protected Control createDialogArea( Composite parent ) {

        // The returned toolbar manager is not used, so every base toolbar action stays available.
        super.makeToolBar(parent);

        setViewPanel(new MacroViewPanel(parent, SWT.NONE, true));
        getViewer().setContentProvider(new LazyContentProvider(Macro.class,getViewer()));
        getViewer().setLabelProvider(new PojoTableLabelProvider(getColumns()));
        ((DirectoryTableViewPanel)getViewPanel()).setInput(null);

        // The current selection from the double-click is passed to doOk as the base class
        // implements it.
        getViewer().addDoubleClickListener(new IDoubleClickListener() {
            public void doubleClick(DoubleClickEvent event) {
                doOk(event.getSelection());
            }
        });
        makeListener();

        return super.createDialogArea(parent);
    }
}
