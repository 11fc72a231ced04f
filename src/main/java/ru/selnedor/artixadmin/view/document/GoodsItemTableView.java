/*
 * Shows the goods items of one document in a lazily loaded table view driven by selections in the
 * document and workshift tables. createPartControl sets up the panel, the providers and an action
 * group without add, edit and copy, then restores saved state. Unlike the fiscal and gift views,
 * selectionChanged has no first-call fallback and reacts only to the DocumentTableView or
 * WorkshiftTableView parts. Its template also carries the document's cashcode.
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
import ru.selnedor.cashadmin.domain.docs.Document;
import ru.selnedor.cashadmin.domain.docs.Goodsitem;

import su.obvaza.cashserver.security.SecurityKey;
import su.obvaza.yuki.action.DirectoryEditActionGroup;
import su.obvaza.yuki.provider.LazyContentProvider;
import su.obvaza.yuki.provider.PojoTableLabelProvider;
import su.obvaza.yuki.view.DirectoryTableView;

@SecurityKey(title="Документы. Документы. Позиции")
public class GoodsItemTableView extends DirectoryTableView<Goodsitem> {

	public static final String ID = "ru.selnedor.artixadmin.view.document.GoodsItemTableView";
	
	private static final Logger log = LoggerFactory.getLogger(GoodsItemTableView.class);

	@Override
	public void createPartControl(Composite parent) {
		
		setPojoClass(Goodsitem.class);
		setViewPanel(new GoodsItemViewPanel(parent, SWT.NONE, true));

		getSite().setSelectionProvider(getViewer());
		
		((TableViewer)getViewer()).setContentProvider(new LazyContentProvider(Goodsitem.class, (TableViewer)getViewer()));
		((TableViewer)getViewer()).setLabelProvider(new PojoTableLabelProvider(getColumns(), false));

		
		commonActionGroup = new DirectoryEditActionGroup(Goodsitem.class).removeAction("ru.selnedor.artixadmin.action.DirectoryAddAction", "ru.selnedor.artixadmin.action.DirectoryEditAction", "ru.selnedor.artixadmin.action.DirectoryCopyAction");		
		commonActionGroup.fillActionBars(getViewSite().getActionBars());
		// Here the edit group is disabled before super.createPartControl runs, the reverse of the
		// order used in the fiscal and gift views.
		commonActionGroup.setEnabledEditGroupActions(false);
		
		super.createPartControl(parent);		
		
		restoreState();
	}

	@Override
	public void selectionChanged(IWorkbenchPart part, ISelection selectionIn) { 
		log.trace("selectionChanged part {} selection {}", part, selectionIn);
		
		IStructuredSelection selection = (IStructuredSelection) selectionIn;

		// Only the DocumentTableView part is accepted here, with no firstInitial fallback to the
		// document table's existing selection.
		if (part instanceof DocumentTableView) {
			if (selection.size() == 1 && selection.getFirstElement() instanceof Document) {					
				Goodsitem goodsitem = (Goodsitem) LibActivator.getDefault().getActualClassResolver().getInstance(Goodsitem.class);
				Document document = (Document) selection.getFirstElement();
				goodsitem.setDocumentid(document.getDocumentid());
				// Both documentid and cashcode are copied from the Document. For example, document
				// id 42 at cash 3 gives a template with documentid 42 and cashcode 3.
				goodsitem.setCashcode(document.getCashcode());
				getViewPanel().setInput(goodsitem);
			}
		} else {
			if (part instanceof WorkshiftTableView) {
				Goodsitem goodsitem = (Goodsitem) LibActivator.getDefault().getActualClassResolver().getInstance(Goodsitem.class);
				// A workshift selection resets the input to a template with documentid -1 and no
				// cashcode copied from any document.
				goodsitem.setDocumentid(-1);
				getViewPanel().setInput(goodsitem); 
			}			
		}
	}	

	protected String getID() {
		return ID;
	}
}
