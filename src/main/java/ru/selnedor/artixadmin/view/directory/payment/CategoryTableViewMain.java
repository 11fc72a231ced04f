/*
 * Top-level category list: it reuses the base setup, then sets a null panel input and enables
 * refresh and add at once, since no agent has to be chosen first.
 */
package ru.selnedor.artixadmin.view.directory.payment;

import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IWorkbenchPart;

import ru.selnedor.cashadmin.domain.payment.Category;

import su.obvaza.cashserver.security.SecurityKey;

@SecurityKey(title = "Платежи. Категории. Категории")
public class CategoryTableViewMain extends CategoryTableViewBase {
	public static final String ID = "ru.selnedor.artixadmin.view.directory.payment.CategoryTableViewMain";
	
	@Override
	public void createPartControl(Composite parent) {
		super.createPartControl(parent);
		// The base setup disabled all actions, so refresh and add are turned back on here after it
		// returns.
		getViewPanel().setInput(null);
		
		commonActionGroup.setEnabledRefreshAction(true);
		commonActionGroup.setEnabledAddAction(true);
	}

	@Override
	public void selectionChanged(IWorkbenchPart part, ISelection selectionIn) {
		// The superclass handler runs first. After it, a single Category selected in this view
		// enables the edit actions, and events from other parts change nothing here.
		super.selectionChanged(part, selectionIn);
		
		IStructuredSelection selection = (IStructuredSelection)selectionIn;
		if (part instanceof CategoryTableViewMain) {
			if (selection.size() == 1 && selection.getFirstElement() instanceof Category) {
				commonActionGroup.setEnabledEditGroupActions(true);
			}
		}
	}
	
	@Override
	protected String getID() {
		return ID;
	}
}
