/*
 * Shows a 600 by 400 dialog that lists Category records in a table for the user to pick one.
 * createContents sets the title and an information message after the base contents exist.
 * createDialogArea adds the base toolbar, installs a CategoryViewPanel, gives its viewer a lazy
 * content provider and a column-based label provider, and clears the input. A double click sends
 * the selection to doOk, which confirms the dialog with that row.
 */
package ru.selnedor.artixadmin.editors.directory.payment;

import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

import ru.selnedor.artixadmin.view.directory.payment.CategoryViewPanel;
import ru.selnedor.cashadmin.domain.payment.Category;

import su.obvaza.cashserver.security.SecurityKey;
import su.obvaza.yuki.editors.DirectorySelectDialog;
import su.obvaza.yuki.editors.DirectorySelectDialogState;
import su.obvaza.yuki.provider.LazyContentProvider;
import su.obvaza.yuki.provider.PojoTableLabelProvider;
import su.obvaza.yuki.view.DirectoryTableViewPanel;

/**
 * Диалоговое окно выбора категории
 * 
 */
@SecurityKey(title = "Выбор категории")
public class CategorySelectDialog extends DirectorySelectDialog<Category>{
	
	/**
	 * @param parentShell
	 * @param model
	 * @param selectDialogState
	 */
	public CategorySelectDialog(Shell parentShell, Category model, DirectorySelectDialogState selectDialogState) {
		super(parentShell, model, Category.class, selectDialogState);
	}

    @Override
	protected Control createContents(Composite parent) {
		Control c = super.createContents(parent);
	    // Title and message are set only after super.createContents, once the base contents they
	    // belong to are built.
	    setTitle("Список категорий");
	    setMessage("Выберите категорию", IMessageProvider.INFORMATION);
	    return c;
	}

    protected Point getInitialSize() {
		return new Point(600, 400);
	}
	
	/**
	 * Строит диалог
	 */
	@Override
	protected Control createDialogArea(Composite parent) {
		
		super.makeToolBar(parent);
    	// The view panel must be set first, because every getViewer call below works on the viewer
    	// it supplies.
    	setViewPanel(new CategoryViewPanel(parent, SWT.NONE,true));
		
		getViewer().setContentProvider(new LazyContentProvider(Category.class,getViewer()));
		getViewer().setLabelProvider(new PojoTableLabelProvider(getColumns()));
        
        ((DirectoryTableViewPanel)getViewPanel()).setInput(null);
        
        // A double click acts as choosing the row and confirming in one step.
        getViewer().addDoubleClickListener(new IDoubleClickListener() {
			public void doubleClick(DoubleClickEvent event) {
				// Апрувим диалог
					doOk(event.getSelection());
			}
		});

        // makeListener runs only after the providers and the double-click listener are in place.
        makeListener();
		
	    // The base dialog area is created last, after the toolbar and view panel have been added
	    // to parent.
	    return super.createDialogArea(parent);
	}	        
    
}
