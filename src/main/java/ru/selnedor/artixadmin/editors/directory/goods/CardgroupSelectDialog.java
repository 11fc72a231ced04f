/*
 * Shows card groups in a table inside a selection dialog that opens at 400 by 500 pixels.
 * createDialogArea builds the toolbar and installs a CardgroupViewPanel whose multi-selection flag
 * comes from the dialog state. It then gives the panel's viewer a lazy Cardgroup content provider
 * and a label provider over the dialog's columns, and wires double-click to doOk before the base
 * dialog area is built. createContents adds the title and an information message.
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

import ru.selnedor.artixadmin.view.directory.discount.CardgroupViewPanel;
import ru.selnedor.cashadmin.domain.Cardgroup;

import su.obvaza.cashserver.security.SecurityKey;
import su.obvaza.yuki.editors.DirectorySelectDialog;
import su.obvaza.yuki.editors.DirectorySelectDialogState;
import su.obvaza.yuki.provider.LazyContentProvider;
import su.obvaza.yuki.provider.PojoTableLabelProvider;
import su.obvaza.yuki.view.DirectoryTableViewPanel;

/**
 * Диалог выбора групп карт
 */
@SecurityKey(title="Выбор группы карт")
public class CardgroupSelectDialog extends DirectorySelectDialog<Cardgroup> {

    public CardgroupSelectDialog(Shell parentShell, Cardgroup model, DirectorySelectDialogState selectDialogState) {
        super(parentShell, model, Cardgroup.class, selectDialogState);
    }

    @Override
    protected Control createContents(Composite parent) {
        Control contents = super.createContents(parent);
        setTitle("Группы карт");
        setMessage("Выберите группу карт", IMessageProvider.INFORMATION);
        return contents;
    }

    @Override
    protected Point getInitialSize() {
        return new Point(400, 500);
    }

    @Override
    protected Control createDialogArea(Composite parent) {
        super.makeToolBar(parent);
        setViewPanel(new CardgroupViewPanel(parent, SWT.NONE, true, getSelectDialogState().isMulti()));
        getViewer().setContentProvider(new LazyContentProvider(Cardgroup.class, getViewer()));
        getViewer().setLabelProvider(new PojoTableLabelProvider(getColumns()));
        ((DirectoryTableViewPanel) getViewPanel()).setInput(null);
        getViewer().addDoubleClickListener(new IDoubleClickListener() {
            @Override
            public void doubleClick(DoubleClickEvent event) {
               // Hands the double-clicked selection straight to doOk, without a separate confirm
               // step.
               doOk(event.getSelection());
            }
        });
        // makeListener and the base createDialogArea run only after the viewer has its providers,
        // input and double-click listener.
        makeListener();
        return super.createDialogArea(parent);
    }
}
