/*
 * Shows the clients linked to the document picked in the document table view. createPartControl
 * builds the panel, the content and label providers, and an action group without add, edit and
 * copy, then restores saved state. Each selectionChanged call turns a single selected Document
 * into new table input. In one mode that input is a clientitemid filter built from card items;
 * when the activator reports cash server mode it is a Client prototype holding the document id.
 * The firstInitial flag is shared by those calls, so only the first one may borrow the document
 * view's current selection.
 */
package ru.selnedor.artixadmin.view.document;

import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IWorkbenchPart;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import ru.selnedor.artixadmin.ObvazaAdminActivator;
import ru.selnedor.cashadmin.LibActivator;
import ru.selnedor.cashadmin.dao.DaoFactory;
import ru.selnedor.cashadmin.dao.DaoInterface;
import ru.selnedor.cashadmin.domain.docs.Carditem;
import ru.selnedor.cashadmin.domain.docs.Client;
import ru.selnedor.cashadmin.domain.docs.ClientServerV22;
import ru.selnedor.cashadmin.domain.docs.Document;
import ru.selnedor.cashadmin.excep.ExecuteQueryException;
import ru.selnedor.cashadmin.utils.FilterRestriction;
import ru.selnedor.cashadmin.utils.FilterRestriction.Condition;
import ru.selnedor.cashadmin.utils.FilterRestriction.LinkCondition;

import su.obvaza.cashserver.security.SecurityKey;
import su.obvaza.yuki.action.DirectoryEditActionGroup;
import su.obvaza.yuki.provider.LazyContentProvider;
import su.obvaza.yuki.provider.PojoTableLabelProvider;
import su.obvaza.yuki.view.DirectoryTableView;

@SuppressWarnings("serial")
@SecurityKey(title="Документы. Документы. Клиенты")
public class ClientTableView extends DirectoryTableView<Client> {
	public static final String ID="ru.selnedor.artixadmin.view.document.ClientTableView"; //$NON-NLS-1$
	private static final Logger log = LoggerFactory.getLogger(ClientTableView.class);
	/**
	 * True until the first selectionChanged call ends. While it is set, an empty selection is
	 * replaced by the document view's selection, and a non-empty selection from any part is acted
	 * on.
	 */
	private boolean firstInitial=true;
	
	@Override
	public void createPartControl(Composite parent) {
		setPojoClass(Client.class);
		
		setViewPanel(new ClientViewPanel(parent, 0, true));
		// Publishes the viewer's selection to the workbench, so views listening to this part see
		// the selected client.
		getSite().setSelectionProvider(getViewer());
    	((TableViewer)getViewer()).setContentProvider(new LazyContentProvider(Client.class, (TableViewer)getViewer()));
		((TableViewer)getViewer()).setLabelProvider(new PojoTableLabelProvider(getColumns(), false));
		
		commonActionGroup=new DirectoryEditActionGroup(Client.class)
			.removeAction(new String[]{"ru.selnedor.artixadmin.action.DirectoryAddAction",
					"ru.selnedor.artixadmin.action.DirectoryEditAction","ru.selnedor.artixadmin.action.DirectoryCopyAction"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		commonActionGroup.fillActionBars(getViewSite().getActionBars());
		commonActionGroup.setEnabledEditGroupActions(false);
		super.createPartControl(parent);
		restoreState();
	}

	@Override
	public void selectionChanged(IWorkbenchPart part, ISelection selectionIn) {
		// On the first call only, an empty selection is swapped for whatever the document table
		// view has selected, if the page returns one.
		if(selectionIn.isEmpty() && firstInitial){
			ISelection selectionTemp=part.getSite().getPage().getSelection("ru.selnedor.artixadmin.view.document.DocumentTableView"); //$NON-NLS-1$
			selectionIn=selectionTemp==null ? selectionIn : selectionTemp;
		}
		log.trace("selectionChanged part {} selection {}",part,selectionIn); //$NON-NLS-1$
		IStructuredSelection selection = (IStructuredSelection) selectionIn;
		// Acts on events from the document table view, or on the first call when a selection from
		// any part is non-empty. Later events from other parts go to the workshift branch or are
		// ignored.
		if((part instanceof DocumentTableView) || 
				(selectionIn!=null && !selectionIn.isEmpty() && firstInitial)){
			if(selection.size() == 1 && (selection.getFirstElement() instanceof Document)){
				if(!ObvazaAdminActivator.getDefault().isCashServer()){
					// A Carditem prototype with the document id and cash code set serves as the
					// query example, and getProjectionList returns the clientitemid values of the
					// matching card items.
					Carditem carditem=(Carditem)LibActivator.getDefault().getActualClassResolver()
							.getInstance(Carditem.class);
					Document document=(Document)selection.getFirstElement();
					carditem.setDocumentid(document.getDocumentid());
					carditem.setCashcode(document.getCashcode());
					try {
						DaoInterface<Carditem> dao=DaoFactory.getDAO(Carditem.class);
						List<?> ids=dao.getProjectionList("clientitemid", carditem);	 //$NON-NLS-1$
						getViewPanel().getFilter().clearAll();
						// A list whose first element is null counts as empty. The first id gets
						// LinkCondition.unique and each later one gets or, so ids [5, 9] give
						// clientitemid = 5 OR clientitemid = 9.
						if(CollectionUtils.isNotEmpty(ids) && ids.get(0)!=null){				
							int k=0;
				    		for(Object id : ids){
				    			getViewPanel().getFilter().add(new FilterRestriction("clientitemid",id,
				    					(k>0 ? LinkCondition.or : LinkCondition.unique),Condition.eq,true));
				    			k++;
				    		}
				    		((TableViewer)getViewPanel().getViewer()).setInput(getViewPanel().getFilter());
							}else{
								// With no linked ids, the filter holds only clientitemid = -1, the
								// same single restriction the workshift branch uses.
								getViewPanel().getFilter().add(new FilterRestriction("clientitemid",-1,
										LinkCondition.unique,Condition.eq,true));
								((TableViewer)getViewPanel().getViewer()).setInput(getViewPanel().getFilter());
							}
					} catch (ExecuteQueryException e) {
						// If the query fails, the exception is only logged; the filter and the
						// input are left as they were, because the throw comes before clearAll.
						log.error(e.getMessage(),e);
					}
				}else{
					// The cast requires the resolver to return a ClientServerV22 for Client. The
					// prototype carries just the document id.
					getViewPanel().getFilter().clearAll();
					ClientServerV22 client=(ClientServerV22)LibActivator
							.getDefault().getActualClassResolver().getInstance(Client.class);
					Document document=(Document)selection.getFirstElement();
					client.setDocumentid(document.getDocumentid());
					getViewPanel().setInput(client);
				}
			}
		}else if(part instanceof WorkshiftTableView){
			// A selection in the workshift view resets the table to the single clientitemid = -1
			// restriction.
			getViewPanel().getFilter().clearAll();
			getViewPanel().getFilter().add(new FilterRestriction("clientitemid",-1,
					LinkCondition.unique,Condition.eq,true));
			((TableViewer)getViewPanel().getViewer()).setInput(getViewPanel().getFilter());				
		}
		// Cleared after every call, whatever branch ran, so the fallback and the any-part rule
		// apply only once.
		firstInitial=false;
	}
    
    protected String getID() {
        return ID;
    }
}
