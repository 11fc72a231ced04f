/*
 * A dependent view that lists the verification methods of the card group selected in
 * CardgroupTableView. Edit and copy are removed, and Add stays disabled until exactly one card
 * group is selected. On such a selection, selectionChanged builds a new verification linked to
 * that group. That object becomes both the Add action's template and the panel's input, so new
 * rows and the listing follow the chosen group.
 */
package ru.selnedor.artixadmin.view.directory.discount;

import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IWorkbenchPart;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import ru.selnedor.cashadmin.LibActivator;
import ru.selnedor.cashadmin.domain.Cardgroup;
import ru.selnedor.cashadmin.domain.Cardgroupverification;

import su.obvaza.cashserver.security.SecurityKey;
import su.obvaza.yuki.action.DirectoryEditActionGroup;
import su.obvaza.yuki.provider.LazyContentProvider;
import su.obvaza.yuki.provider.PojoTableLabelProvider;
import su.obvaza.yuki.view.DirectoryTableView;

@SecurityKey(title = "Карты и группы. Группы карт. Способы верификации группы карт")
public class CardgroupverificationTableView extends DirectoryTableView<Cardgroupverification> {

	private static final Logger log = LoggerFactory
			.getLogger(CardgroupverificationTableView.class);	
	
	public static final String ID = "ru.selnedor.artixadmin.view.directory.discount.CardgroupverificationTableView";

	@Override
	public void createPartControl(Composite parent) {
		setPojoClass(Cardgroupverification.class);
		setViewPanel(new CardgroupverificationViewPanel(parent, SWT.NONE, false));
		getSite().setSelectionProvider(getViewer());

		LazyContentProvider<Cardgroupverification> lazyContentProvider = new LazyContentProvider<Cardgroupverification>(
				Cardgroupverification.class, (TableViewer) getViewer());
		lazyContentProvider.setSortProperty("idverification");

		((TableViewer) getViewer()).setContentProvider(lazyContentProvider);
		((TableViewer) getViewer()).setLabelProvider(new PojoTableLabelProvider(getColumns()));

		getViewPanel().setInput(null);
		// Only add and delete-type actions remain after edit and copy are removed; Add is switched
		// off because no parent group is known yet.
		commonActionGroup = new DirectoryEditActionGroup(Cardgroupverification.class);
		commonActionGroup.removeAction(new String[] { "ru.selnedor.artixadmin.action.DirectoryEditAction",
				"ru.selnedor.artixadmin.action.DirectoryCopyAction"});
		commonActionGroup.fillActionBars(getViewSite().getActionBars());
		commonActionGroup.getAddAction().setEnabled(false);
	
		super.createPartControl(parent);
		restoreState();
	}
	

	  @Override
	    public void selectionChanged(IWorkbenchPart part, ISelection selectionIn) {
		    log.trace("selectionChanged part {} selection {}", part, selectionIn);
	    	IStructuredSelection selection = (IStructuredSelection) selectionIn;
		    if (part instanceof CardgroupTableView) {
				// Two or more selected groups, or an empty selection, disable Add but keep the
				// previous input.
				if (selection.size() == 1 && selection.getFirstElement() instanceof Cardgroup) {
		        	Cardgroup parent = (Cardgroup) selection.getFirstElement();	        		        	
		        	// The resolver supplies the instance rather than a direct constructor call, so
		        	// the concrete verification class is chosen outside this view.
		        	Cardgroupverification obj = LibActivator.getDefault().getActualClassResolver().getInstance(Cardgroupverification.class);
		        	// Linking the parent group to the template is what lets Add create a row under
		        	// the chosen group and lets the panel list that group's rows.
		        	obj.setCardgroup(parent);
		        	commonActionGroup.getAddAction().setModel(obj);
		        	commonActionGroup.getAddAction().setEnabled(true);		        			        	
		        	getViewPanel().setInput(obj);
				}else{
		        	commonActionGroup.getAddAction().setEnabled(false);					
				}
			}
	    }

	protected String getID() {
		return CardgroupverificationTableView.ID;
	}

}
