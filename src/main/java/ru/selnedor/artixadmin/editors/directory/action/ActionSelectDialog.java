/*
 * Dialog for picking one Cmaction from a table. createDialogArea builds the toolbar, an
 * ActionViewPanel with a lazy content provider and a label provider built from getColumns, feeds
 * it the saved DirectorySelectDialogState or null as input, and lets a double click act on the
 * selected row through doOk. The second constructor also passes a Cmaction query object to the
 * base class.
 */
package ru.selnedor.artixadmin.editors.directory.action;

import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

import ru.selnedor.artixadmin.view.directory.action.ActionViewPanel;
import ru.selnedor.cashadmin.domain.Cmaction;

import su.obvaza.cashserver.security.SecurityKey;
import su.obvaza.yuki.editors.DirectorySelectDialog;
import su.obvaza.yuki.editors.DirectorySelectDialogState;
import su.obvaza.yuki.provider.LazyContentProvider;
import su.obvaza.yuki.provider.PojoTableLabelProvider;
import su.obvaza.yuki.view.DirectoryTableViewPanel;

/**
 * Диалоговое окно выбора действия
 *
 * @see Cmaction
 */
@SecurityKey(title = "Выбор действия")
public class ActionSelectDialog extends DirectorySelectDialog<Cmaction> {

    public ActionSelectDialog(Shell parentShell, Cmaction model, DirectorySelectDialogState selectDialogState) {
        super(parentShell, model, Cmaction.class, selectDialogState);
    }

    public ActionSelectDialog(Shell parentShell, Cmaction model, Cmaction query, DirectorySelectDialogState selectDialogState) {
        super(parentShell, model, query, Cmaction.class, selectDialogState);
    }

    @Override
    protected Control createContents(Composite parent) {
        Control control = super.createContents(parent);
        setTitle("Выбор действия");
        setMessage("Выбор действия", 1);
        return control;
    }

    @Override
    protected Point getInitialSize() {
        // Fixed initial size of 700 pixels wide by 800 high.
        return new Point(700, 800);
    }

    @Override
    protected Control createDialogArea(Composite parent) {
        super.makeToolBar(parent);
        // Order matters here: toolbar, then view panel, then providers, then input, since a JFace
        // viewer needs its content provider set before it accepts input.
        setViewPanel(new ActionViewPanel(parent, SWT.NONE, true));
        getViewer().setContentProvider(new LazyContentProvider<Cmaction>(Cmaction.class, getViewer()));
        getViewer().setLabelProvider(new PojoTableLabelProvider(getColumns()));
        if (this.getState() != null) {
            ((DirectoryTableViewPanel<Cmaction>)getViewPanel()).setInput(this.getState());
        } else {
            ((DirectoryTableViewPanel<Cmaction>)getViewPanel()).setInput(null);
        }
        // Двойной клик
        getViewer().addDoubleClickListener(new IDoubleClickListener() {
            @Override
            public void doubleClick(DoubleClickEvent event) {
                // A double click passes the viewer selection to doOk, so a row can be chosen
                // without pressing the OK button.
                doOk(event.getSelection());
            }
        });
        // Listeners from makeListener are added before the base dialog area is built and returned.
        makeListener();
        return super.createDialogArea(parent);
    }
}
