/*
 * Shows the Command records in a selectable table inside the shared directory select dialog.
 * createDialogArea builds the toolbar and a CommandViewPanel, then gives the viewer a lazy content
 * provider and a column-driven label provider. It also makes a double-click confirm the clicked
 * row. createContents sets the banner title and message once the base class has built the dialog,
 * and getInitialSize fixes the starting size.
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

import ru.selnedor.artixadmin.view.directory.action.CommandViewPanel;
import ru.selnedor.cashadmin.domain.Command;

import su.obvaza.cashserver.security.SecurityKey;
import su.obvaza.yuki.editors.DirectorySelectDialog;
import su.obvaza.yuki.editors.DirectorySelectDialogState;
import su.obvaza.yuki.provider.LazyContentProvider;
import su.obvaza.yuki.provider.PojoTableLabelProvider;
import su.obvaza.yuki.view.DirectoryTableViewPanel;

/**
 * Описание класса диалогового окна выбора команды.
 */
@SecurityKey(title = "Выбор команды")
public class CommandSelectDialog extends DirectorySelectDialog<Command> {

    /**
     * Конструктор окна.
     * 
     * @param parentShell
     *            Оболочка родительского окна.
     * @param model
     *            Объект описания команды.
     * @param selectDialogState
     *            Состояние окна (только выбор или множественный выбор).
     */
    public CommandSelectDialog(Shell parentShell, Command model, DirectorySelectDialogState selectDialogState) {
        super(parentShell, model, Command.class, selectDialogState);
    }

    @Override
    protected Control createContents(Composite parent) {
        // The title area exists only after the base contents are created, so the title and message
        // are set after this call and not before it.
        Control contents = super.createContents(parent);

        setTitle("Список команд");
        setMessage("Выберите команду", IMessageProvider.INFORMATION);

        return contents;
    }

    /**
     * Начальный размер окна.
     * 
     * @return Начальный размер окна.
     */
    protected Point getInitialSize() {
        // Always returns 600 by 400 pixels, whatever size the contents would prefer.
        return new Point(600, 400);
    }

    @Override
    protected Control createDialogArea(Composite parent) {
        // The toolbar is made first and the view panel is set next; the viewer calls below come
        // after both.
        super.makeToolBar(parent);

        setViewPanel(new CommandViewPanel(parent, SWT.NONE, true));

        // Rows for the Command class are loaded by a lazy provider bound to this viewer, and the
        // label provider takes its columns from the dialog's column definitions.
        getViewer().setContentProvider(new LazyContentProvider(Command.class, getViewer()));
        getViewer().setLabelProvider(new PojoTableLabelProvider(getColumns()));
        ((DirectoryTableViewPanel) getViewPanel()).setInput(null);

        // A double-click passes the clicked selection straight to doOk, so a row can be confirmed
        // without the OK button.
        getViewer().addDoubleClickListener(new IDoubleClickListener() {

            public void doubleClick(DoubleClickEvent event) {
                doOk(event.getSelection());
            }
        });

        makeListener();

        // The base class builds its part of the area last, and its control is what this method
        // returns.
        return super.createDialogArea(parent);
    }

}
