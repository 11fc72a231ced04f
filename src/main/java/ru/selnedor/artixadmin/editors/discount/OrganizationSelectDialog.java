/*
 * Selection dialog that lists Organization records in an OrganizationViewPanel table, fed by a
 * LazyContentProvider and labelled from the panel's columns. createDialogArea builds the toolbar,
 * the panel and the providers before delegating to the superclass, and a double-click on a row
 * confirms the choice through doOk.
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

import ru.selnedor.artixadmin.view.directory.discount.OrganizationViewPanel;
import ru.selnedor.cashadmin.domain.Organization;

import su.obvaza.cashserver.security.SecurityKey;
import su.obvaza.yuki.editors.DirectorySelectDialog;
import su.obvaza.yuki.editors.DirectorySelectDialogState;
import su.obvaza.yuki.provider.LazyContentProvider;
import su.obvaza.yuki.provider.PojoTableLabelProvider;
import su.obvaza.yuki.view.DirectoryTableViewPanel;

@SecurityKey(title = "Выбор организации")
public class OrganizationSelectDialog extends DirectorySelectDialog<Organization> {

    public OrganizationSelectDialog(final Shell parentShell,
            final Organization model, final DirectorySelectDialogState selectDialogState) {
        super(parentShell, model, Organization.class, selectDialogState);
    }

    @Override
    protected Control createContents(final Composite parent) {
        final Control contents = super.createContents(parent);
        setTitle("Список");
        setMessage("Выберите организацию", IMessageProvider.INFORMATION);
        return contents;
    }

    /**
     * Fixed starting size in pixels, 610 wide by 600 high, whatever the table holds.
     */
    protected Point getInitialSize() {
        return new Point(610, 600);
    }
    
    @Override
    protected Control createDialogArea(final Composite parent) {
    	super.makeToolBar(parent);
        setViewPanel(new OrganizationViewPanel(parent, SWT.NONE, true));
        getViewer().setContentProvider(new LazyContentProvider(Organization.class, getViewer()));
        getViewer().setLabelProvider(new PojoTableLabelProvider(getColumns()));
        // The cast requires the panel set above to be a DirectoryTableViewPanel; any other panel
        // type would throw ClassCastException here.
        final DirectoryTableViewPanel viewPanel = (DirectoryTableViewPanel) getViewPanel();
        viewPanel.setInput(null);
        
        getViewer().addDoubleClickListener(new IDoubleClickListener() {
            public void doubleClick(final DoubleClickEvent event) {
                // A double-click passes the event's selection straight to doOk, so a single
                // double-click both picks and confirms a row.
                doOk(event.getSelection());
            }
        });
        
        makeListener();
        
        // The superclass call comes last, after the toolbar, panel, providers and listeners are in
        // place.
        return super.createDialogArea(parent);
    }
}
