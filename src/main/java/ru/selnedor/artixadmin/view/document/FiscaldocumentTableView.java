/*
 * Shows the fiscal data of one document in a lazily loaded table view that follows selections
 * elsewhere in the workbench. createPartControl builds the panel, the providers and an action
 * group without the add, edit and copy actions, then restores saved state. selectionChanged turns
 * a single selected Document into a Fiscaldocument that carries only its documentid and sets it as
 * the panel input. A workshift selection swaps in a template with documentid -1.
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
import ru.selnedor.cashadmin.domain.docs.Fiscaldocument;

import su.obvaza.cashserver.security.SecurityKey;
import su.obvaza.yuki.action.DirectoryEditActionGroup;
import su.obvaza.yuki.provider.LazyContentProvider;
import su.obvaza.yuki.provider.PojoTableLabelProvider;
import su.obvaza.yuki.view.DirectoryTableView;

@SecurityKey(title="Документы. Документы. Фискальная информация о документе")
public class FiscaldocumentTableView extends DirectoryTableView<Fiscaldocument> {
		
	public static final String ID = "ru.selnedor.artixadmin.view.document.FiscaldocumentTableView";
		
	private static final Logger log = LoggerFactory.getLogger(FiscaldocumentTableView.class);
	
	/**
	 * True until the first selectionChanged call finishes. While it is set, an empty incoming
	 * selection is replaced by the document table's selection, and any non-empty selection is
	 * accepted whatever part sent it.
	 */
	private boolean firstInitial = true;
	
	@Override
	public void createPartControl(Composite parent) {	
		setPojoClass(Fiscaldocument.class);
		setViewPanel(new FiscaldocumentViewPanel(parent, SWT.NONE, true));
		getSite().setSelectionProvider(getViewer());
		
		((TableViewer)getViewer()).setContentProvider(new LazyContentProvider(Fiscaldocument.class, (TableViewer)getViewer()));
		((TableViewer)getViewer()).setLabelProvider(new PojoTableLabelProvider(getColumns(), false));
		
		// The add, edit and copy actions are removed by their ids, so only the remaining directory
		// actions reach the view's action bars.
		commonActionGroup = new DirectoryEditActionGroup(Fiscaldocument.class).removeAction("ru.selnedor.artixadmin.action.DirectoryAddAction", "ru.selnedor.artixadmin.action.DirectoryEditAction", "ru.selnedor.artixadmin.action.DirectoryCopyAction");		
		commonActionGroup.fillActionBars(getViewSite().getActionBars());
		
		super.createPartControl(parent);
		commonActionGroup.setEnabledEditGroupActions(false);
		restoreState();
	}

	@Override
	public void selectionChanged(IWorkbenchPart part,
			ISelection selectionIn) {		
		// Only on the first call does an empty selection fall back to the current selection of the
		// document table view. If the page returns null, the empty selection is kept.
		if (selectionIn.isEmpty() && firstInitial) {
			ISelection selectionTemp = part.getSite().getPage().getSelection("ru.selnedor.artixadmin.view.document.DocumentTableView");
			selectionIn = selectionTemp == null ? selectionIn : selectionTemp;
		}
		
		log.trace("selectionChanged part {} selection {}", part, selectionIn);
		
		IStructuredSelection selection = (IStructuredSelection) selectionIn;

		// Example: on the first call, a fallback selection holding one Document with id 42 passes
		// the second condition even when part is another view, and the panel input gets documentid
		// 42. Later calls pass only when part is the DocumentTableView.
		if (part instanceof DocumentTableView || (selectionIn != null && !selectionIn.isEmpty() && firstInitial)) {			
			if (selection.size() == 1 && selection.getFirstElement() instanceof Document) {					
				Fiscaldocument fiscaldocument = (Fiscaldocument) LibActivator.getDefault().getActualClassResolver().getInstance(Fiscaldocument.class);
				Document document = (Document) selection.getFirstElement(); 
				fiscaldocument.setDocumentid(document.getDocumentid());
				getViewPanel().setInput(fiscaldocument);
			}
		} else {
			if (part instanceof WorkshiftTableView) {
				Fiscaldocument fiscaldocument = (Fiscaldocument) LibActivator.getDefault().getActualClassResolver().getInstance(Fiscaldocument.class);
				fiscaldocument.setDocumentid(-1);
				getViewPanel().setInput(fiscaldocument); 
			}
		}
		
		firstInitial = false;
	}	
	
	protected String getID() {
		return ID;
	}
}
