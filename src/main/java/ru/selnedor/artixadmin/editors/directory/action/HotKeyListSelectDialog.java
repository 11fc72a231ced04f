/*
 * Lets the user pick one HotKeyInvent record from a table. createDialogArea builds the base
 * toolbar without its edit action and installs a HotKeyInventViewPanel with a lazy content
 * provider and a column-based label provider. It then copies any additional filter criteria from
 * the dialog state into the panel's filter and sets the panel's input. A double-click on a row
 * goes to doOk, which confirms the dialog through okPressed.
 */
package ru.selnedor.artixadmin.editors.directory.action;

import org.eclipse.jface.action.ToolBarManager;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

import ru.selnedor.artixadmin.view.directory.action.HotKeyInventViewPanel;
import ru.selnedor.cashadmin.domain.HotKeyInvent;

import su.obvaza.cashserver.security.SecurityKey;
import su.obvaza.yuki.editors.DirectorySelectDialog;
import su.obvaza.yuki.editors.DirectorySelectDialogState;
import su.obvaza.yuki.provider.LazyContentProvider;
import su.obvaza.yuki.provider.PojoTableLabelProvider;
import su.obvaza.yuki.view.DirectoryTableViewPanel;

@SecurityKey(title = "Выбор позиции горячих клавиш")
public class HotKeyListSelectDialog extends DirectorySelectDialog<HotKeyInvent> {

    public HotKeyListSelectDialog(Shell parentShell, HotKeyInvent model, DirectorySelectDialogState selectDialogState) {
        super(parentShell, model, HotKeyInvent.class, selectDialogState);
    }

    @Override
    protected Control createContents(Composite parent) {
        Control contents = super.createContents(parent);
        setTitle("Список позиции горячих клавиш");
        setMessage("Выберите позицию горячих клавиш",
                IMessageProvider.INFORMATION);
        return contents;
    }

    protected Point getInitialSize() {
        return new Point(600, 400);
    }

    /**
     * Order matters here: the filter criteria are applied before setInput, so they are already in
     * place when the panel receives its input.
     */
    protected Control createDialogArea( Composite parent ) {

        ToolBarManager mgr = super.makeToolBar(parent);
        // Removing by contribution id leaves every other base toolbar item in place, and
        // update(false) refreshes the toolbar so the removal shows.
        mgr.remove("ru.selnedor.artixadmin.action.DirectorySelectEditAction");
        mgr.update(false);

        setViewPanel(new HotKeyInventViewPanel(parent, SWT.NONE, true));
        getViewer().setContentProvider(new LazyContentProvider(HotKeyInvent.class, getViewer()));
        getViewer().setLabelProvider(new PojoTableLabelProvider(getColumns()));

        // Either the state or its additional filter may be null, and then the panel's filter is
        // left with its own criteria.
        if (getSelectDialogState() != null && getSelectDialogState().getAdditionalFilter() != null) {
            ((DirectoryTableViewPanel) getViewPanel()).getFilter().setAdditionalCriteria(getSelectDialogState().getAdditionalFilter().getAdditionalCriteria());
        }
        ((DirectoryTableViewPanel) getViewPanel()).setInput(null);

        getViewer().addDoubleClickListener(new IDoubleClickListener() {
            public void doubleClick(DoubleClickEvent event) {
                doOk(event.getSelection());
            }
        });
        makeListener();

        return super.createDialogArea(parent);
    }

    protected Object getAddModel() {
        return getModel();
    }

    @Override
    protected void doOk(ISelection selection) {
        okPressed();
    }
}
