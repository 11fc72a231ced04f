/*
 * Selection dialog listing aspect schemes in a table, loaded through a lazy content provider.
 * createDialogArea puts a toolbar above the view panel, wires content and label providers to the
 * viewer, and treats a double-click on a row the same as OK with that selection. The base dialog
 * area is built only after this wiring.
 */
package ru.selnedor.artixadmin.editors.directory.aspect;

import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

import ru.selnedor.artixadmin.view.directory.aspect.AspectschemeViewPanel;
import ru.selnedor.cashadmin.domain.Aspectscheme;

import su.obvaza.cashserver.security.SecurityKey;
import su.obvaza.yuki.editors.DirectorySelectDialog;
import su.obvaza.yuki.editors.DirectorySelectDialogState;
import su.obvaza.yuki.provider.LazyContentProvider;
import su.obvaza.yuki.provider.PojoTableLabelProvider;
import su.obvaza.yuki.view.DirectoryTableViewPanel;

@SecurityKey(title = "Выбор схемы разрезов")
public class AspectschemeSelectDialog
    extends DirectorySelectDialog<Aspectscheme> {

    public AspectschemeSelectDialog(Shell parentShell, Aspectscheme model,
                                    DirectorySelectDialogState selectDialogState) {
        super(parentShell, model, Aspectscheme.class, selectDialogState);
    }

    /** {@inheritDoc} */
    @Override
    protected Control createContents(Composite parent) {
        Control returnedControl = super.createContents(parent);
        super.setTitle("Выбор схемы разрезов");
        super.setMessage("Выбор схемы разрезов", IMessageProvider.INFORMATION);
        // Sets a taller window than the edit dialogs so that more rows of the table are visible.
        parent.setSize(400, 500);
        return returnedControl;
    }

    @Override
    protected Control createDialogArea(Composite parent) {

        // The toolbar is made first so it sits above the table.
        super.makeToolBar(parent);
        setViewPanel(
            new AspectschemeViewPanel(parent, SWT.NONE, true));
        getViewer().setContentProvider(
            new LazyContentProvider(Aspectscheme.class,
                                    getViewer()));
        // Columns come from the base dialog and feed the label provider.
        getViewer().setLabelProvider(new PojoTableLabelProvider(getColumns()));
        ((DirectoryTableViewPanel) getViewPanel()).setInput(null);
        getViewer().addDoubleClickListener(new IDoubleClickListener() {
            public void doubleClick(DoubleClickEvent event) {
                doOk(event.getSelection());
            }
        });
        // Called after the viewer and its providers are set up.
        makeListener();
        return super.createDialogArea(parent);
    }

}
