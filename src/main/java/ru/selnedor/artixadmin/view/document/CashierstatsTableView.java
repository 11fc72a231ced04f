/*
 * Shows cashier statistics for the workshift selected in the workshift table view.
 * createPartControl builds a CashierstatsViewPanel and makes its viewer the site's selection
 * provider. It gives the viewer a lazy content provider and a label provider over the panel's
 * columns, and installs the directory action group with its add, edit and copy actions removed.
 * selectionChanged then turns a single selected Workshift into a Cashierstats filter object
 * carrying that shift's id and sets it as the panel input.
 */
package ru.selnedor.artixadmin.view.document;

import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IWorkbenchPart;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import ru.selnedor.cashadmin.LibActivator;
import ru.selnedor.cashadmin.domain.docs.Cashierstats;
import ru.selnedor.cashadmin.domain.docs.Workshift;

import su.obvaza.cashserver.security.SecurityKey;
import su.obvaza.yuki.action.DirectoryEditActionGroup;
import su.obvaza.yuki.provider.LazyContentProvider;
import su.obvaza.yuki.provider.PojoTableLabelProvider;
import su.obvaza.yuki.view.DirectoryTableView;

@SecurityKey(title = "Документы. Документы. Статистика работы кассы")
public class CashierstatsTableView extends DirectoryTableView<Cashierstats> {
    public static final String ID = "ru.selnedor.artixadmin.view.document.CashierstatsTableView";

	private static final Logger log = LoggerFactory.getLogger(CashierstatsTableView.class);

	@Override
	public void createPartControl(Composite parent) {
		// The panel is created before getViewer is first called, and the viewer gets its content
		// and label providers right after.
		setPojoClass(Cashierstats.class);
		setViewPanel(new CashierstatsViewPanel(parent, SWT.NONE, true));
        getSite().setSelectionProvider(getViewer());
		((TableViewer) getViewer()).setContentProvider(new LazyContentProvider(Cashierstats.class, (TableViewer) getViewer()));
		((TableViewer) getViewer()).setLabelProvider(new PojoTableLabelProvider(getColumns(), false));
		
		//стандартные действия просмотра - удаление из справочника
		commonActionGroup = new DirectoryEditActionGroup(Cashierstats.class).removeAction(new String[] {
				"ru.selnedor.artixadmin.action.DirectoryAddAction",
				"ru.selnedor.artixadmin.action.DirectoryEditAction",
				"ru.selnedor.artixadmin.action.DirectoryCopyAction"
				});
        // The action bars are filled from the trimmed group, and its edit-group actions then start
        // out disabled.
        commonActionGroup.fillActionBars(getViewSite().getActionBars());
        commonActionGroup.setEnabledEditGroupActions(false);
        
        // The base createPartControl runs only after the panel, providers and actions are in
        // place, and restoreState runs last.
        super.createPartControl(parent);
        
        restoreState();
	}

	/**
	 * This flag stays true until the first selectionChanged call finishes. It lets that one call
	 * fall back to the workshift view's selection and accept a non-empty selection from any part.
	 */
	private boolean firstInitial = true;
	
    @Override
    public void selectionChanged(IWorkbenchPart part, ISelection selectionIn) {
    	// On the first notification an empty selection is replaced by the page's selection for the
    	// workshift view, and a null answer keeps the original.
    	if(selectionIn.isEmpty() && firstInitial){
    		ISelection selectionTemp = part.getSite().getPage().getSelection("ru.selnedor.artixadmin.view.document.WorkshiftTableView");
    		selectionIn = selectionTemp == null ? selectionIn : selectionTemp;
    	}
    	log.trace("selectionChanged part {} selection {}", part, selectionIn);
        IStructuredSelection selection = (IStructuredSelection) selectionIn;
        // After the first call, only WorkshiftTableView notifications count. Example: the first
        // call comes from another part with an empty selection while the workshift view has one
        // shift with id 5 selected. The selection is swapped, firstInitial admits it, and the
        // panel input gets workshiftid 5. The next call from that part is ignored.
        if(part instanceof WorkshiftTableView || (selectionIn != null && !selectionIn.isEmpty() && firstInitial)){
        	if(selection.size() == 1 && selection.getFirstElement() instanceof Workshift){
        		Workshift workshift = (Workshift) selection.getFirstElement();
        		// A fresh Cashierstats from the class resolver acts as the filter object, and only
        		// its workshiftid is set before it becomes the panel input.
        		Cashierstats user = ((Cashierstats)LibActivator.getDefault().getActualClassResolver().getInstance(Cashierstats.class));
        		user.setWorkshiftid(workshift == null ? -1 : workshift.getWorkshiftid());
        		getViewPanel().setInput(user);
        	}
        }
        // The flag is cleared on every call, even when no input was set.
        firstInitial = false;
    }

	protected String getID() {
		return ID;
	}
}
