/*
 * Lets the user pick one automatic discount scheme (Sprices) from a table and returns that choice
 * through the DirectorySelectDialog base. createContents first builds the dialog through the base
 * class, then sets its title and message. createDialogArea builds the toolbar and the Sprices view
 * panel, attaches a lazy content provider and a column-based label provider, and wires
 * double-click to doOk. Only after that does it hand over to the base createDialogArea.
 */
package ru.selnedor.artixadmin.editors.discount;

import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

import ru.selnedor.artixadmin.view.directory.goods.SpricesViewPanel;
import ru.selnedor.cashadmin.domain.Sprices;

import su.obvaza.cashserver.security.SecurityKey;
import su.obvaza.yuki.editors.DirectorySelectDialog;
import su.obvaza.yuki.editors.DirectorySelectDialogState;
import su.obvaza.yuki.provider.LazyContentProvider;
import su.obvaza.yuki.provider.PojoTableLabelProvider;
import su.obvaza.yuki.view.DirectoryTableViewPanel;

/**
 * Marks the dialog with a security key titled "selection of automatic discount scheme".
 */
@SecurityKey(title = "Выбор схемы автоматических скидок")
public class SpricesSelectDialog extends DirectorySelectDialog<Sprices> {
    public SpricesSelectDialog(Shell parentShell, Sprices model, DirectorySelectDialogState selectDialogState) {
        super(parentShell, model, Sprices.class, selectDialogState);
    }

    @Override
    protected Control createContents(Composite parent) {
        // The base contents are created first, so the dialog's controls exist before the title and
        // message are set on them.
        Control contents = super.createContents(parent);
        setTitle("Список схем автоматических скидок");
        setMessage("Выберите автоматической схему", IMessageProvider.INFORMATION);
        return contents;
    }

    @Override
    protected Point getInitialSize() {
        // A fixed 400 by 600 size, taller than wide, to suit a single-column list.
        return new Point(400, 600);
    }

    @Override
    protected Control createDialogArea(Composite parent) {
        super.makeToolBar(parent);
        // The panel is installed first; the following lines configure the viewer reached through
        // getViewer.
        this.setViewPanel(new SpricesViewPanel(parent, SWT.NULL, true));
        this.getViewer().setContentProvider(new LazyContentProvider<Sprices>(Sprices.class, this
                .getViewer()));
        this.getViewer().setLabelProvider(new PojoTableLabelProvider(this.getColumns()));
        ((DirectoryTableViewPanel<Sprices>) this.getViewPanel()).setInput(null);
        // Double-clicking a row confirms at once by passing the current selection to doOk, without
        // the OK button.
        this.getViewer().addDoubleClickListener(new IDoubleClickListener() {
            @Override
            public void doubleClick(DoubleClickEvent event) {
                doOk(event.getSelection());
            }
        });
        makeListener();
        // The base dialog area is built last, after the panel and its listeners are in place.
        return super.createDialogArea(parent);
    }
}
