/*
 * Lists the Moneyitem payment records of the document selected in the document view.
 * createPartControl sets up the panel, the viewer, the providers and an action group without the
 * add, edit and copy actions. selectionChanged builds a Moneyitem from the selected document's id
 * and cash code and sets it as the panel input. A workshift selection sets documentid -1 instead.
 * The firstInitial flag lets only the first call borrow the document view's selection.
 */
package ru.selnedor.artixadmin.view.document;

import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IWorkbenchPart;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import ru.selnedor.cashadmin.LibActivator;
import ru.selnedor.cashadmin.domain.docs.Document;
import ru.selnedor.cashadmin.domain.docs.Moneyitem;

import su.obvaza.cashserver.security.SecurityKey;
import su.obvaza.yuki.action.DirectoryEditActionGroup;
import su.obvaza.yuki.provider.LazyContentProvider;
import su.obvaza.yuki.provider.PojoTableLabelProvider;
import su.obvaza.yuki.view.DirectoryTableView;

@SecurityKey(title = "Документы. Документы. Оплаты")
public class MoneyItemTableView extends DirectoryTableView<Moneyitem> {

	private static final Logger log = LoggerFactory.getLogger(MoneyItemTableView.class);

	public static final String ID = "ru.selnedor.artixadmin.view.document.MoneyItemTableView";

	/**
	 * True until the first selectionChanged call ends. Only during that call can an empty
	 * selection be swapped for the document view's selection.
	 */
	private boolean firstInitial = true;
	
	/**
	 * This is a callback that will allow us to create the viewer and initialize
	 * it.
	 */
	@Override
	public void createPartControl(Composite parent) {
		setPojoClass(Moneyitem.class);
		setViewPanel(new MoneyItemViewPanel(parent,0,true));
		// Makes this table's selection visible to other parts through the workbench selection
		// service.
		getSite().setSelectionProvider(getViewer()); 
		((TableViewer) (getViewer())).setContentProvider(new LazyContentProvider(Moneyitem.class, ((TableViewer) (getViewer()))));
		((TableViewer) (getViewer())).setLabelProvider(new PojoTableLabelProvider(getColumns(),false));
		commonActionGroup = new DirectoryEditActionGroup(Moneyitem.class).removeAction(new String[]{"ru.selnedor.artixadmin.action.DirectoryAddAction","ru.selnedor.artixadmin.action.DirectoryEditAction","ru.selnedor.artixadmin.action.DirectoryCopyAction"});
		commonActionGroup.fillActionBars(getViewSite().getActionBars());
		super.createPartControl(parent);
		// Here the edit-group actions are disabled after the base createPartControl has run.
		commonActionGroup.setEnabledEditGroupActions(false);		
		restoreState();
	}

	@Override
	public void selectionChanged(IWorkbenchPart part, ISelection selectionIn) {
		// on the first call with an empty selection, take the one from the document view
		if (selectionIn.isEmpty() && firstInitial) {
			// If the page returns null for the document view, the empty selection passed in is
			// kept.
			ISelection selectionTemp = part.getSite().getPage()
				.getSelection("ru.selnedor.artixadmin.view.document.DocumentTableView");
			selectionIn =  selectionTemp == null?selectionIn:selectionTemp;
		}
		log.trace("selectionChanged part {} selection {}", part, selectionIn);
		IStructuredSelection selection = (IStructuredSelection) selectionIn;
		// On the first call with a non-empty selection, this branch runs no matter which part sent
		// it. Later calls enter it only from a DocumentTableView. It needs exactly one Document.
		if((part instanceof DocumentTableView)||!((selectionIn == null)||(selectionIn.isEmpty()) || !firstInitial)){
			if(selection.size() == 1 && selection.getFirstElement() instanceof Document){
				Moneyitem moneyItem = (Moneyitem) LibActivator.getDefault().getActualClassResolver().getInstance(Moneyitem.class);
				Document document = (Document)selection.getFirstElement();
				moneyItem.setDocumentid(document.getDocumentid());
				// Both the document id and the cash code are copied, so the input identifies the
				// document together with its cash code.
				moneyItem.setCashcode(document.getCashcode());
				getViewPanel().setInput(moneyItem);
			}
		}else if((part instanceof WorkshiftTableView)){
			// A workshift selection gives a Moneyitem whose documentid is -1 rather than a
			// selected document's id.
			Moneyitem moneyItem = (Moneyitem) LibActivator.getDefault().getActualClassResolver().getInstance(Moneyitem.class);
			moneyItem.setDocumentid(-1);
			getViewPanel().setInput(moneyItem);			
		}
		// Reset on every call, so later selections are judged only by the type of the sending
		// part.
		firstInitial = false;
	}

	protected String getID() {
		return ID;
	}
	
}
