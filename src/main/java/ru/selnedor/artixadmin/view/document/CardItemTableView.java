/*
 * Shows card rows for the document chosen in DocumentTableView, following the same pattern as
 * BonusItemTableView. createPartControl builds a CardItemViewPanel, puts a lazy content provider
 * and a label provider on its viewer, publishes the viewer as the site's selection provider and
 * removes the add, edit and copy actions. selectionChanged turns a single selected Document into a
 * Carditem that carries its documentid and cashcode, and sets it as the panel input. A
 * WorkshiftTableView selection resets that input, and the firstInitial flag limits the
 * page-selection fallback to the first call.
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
import ru.selnedor.cashadmin.domain.docs.Carditem;
import ru.selnedor.cashadmin.domain.docs.Document;

import su.obvaza.cashserver.security.SecurityKey;
import su.obvaza.yuki.action.DirectoryEditActionGroup;
import su.obvaza.yuki.provider.LazyContentProvider;
import su.obvaza.yuki.provider.PojoTableLabelProvider;
import su.obvaza.yuki.view.DirectoryTableView;

@SecurityKey(title="Документы. Документы. Карты")
public class CardItemTableView extends DirectoryTableView<Carditem> {
	
	public static final String ID = "ru.selnedor.artixadmin.view.document.CardItemTableView";

	private static final Logger log = LoggerFactory
			.getLogger(CardItemTableView.class);

	/**
	 * Stays true until the first selectionChanged call ends.
	 */
	private boolean firstInitial = true;
	
	@Override
	public void createPartControl(Composite parent) {
	
		setPojoClass(Carditem.class);
		setViewPanel(new CardItemViewPanel(parent, SWT.NONE, true));
		getSite().setSelectionProvider(getViewer());

		((TableViewer)getViewer()).setContentProvider(new LazyContentProvider(Carditem.class, (TableViewer)getViewer()));
		((TableViewer)getViewer()).setLabelProvider(new PojoTableLabelProvider(getColumns(), false));
		
		// Same action setup as the bonus view: three actions are removed and the edit-group
		// actions are disabled, all before super.createPartControl(parent), with restoreState()
		// last.
		commonActionGroup = new DirectoryEditActionGroup(Carditem.class).removeAction(new String[] {"ru.selnedor.artixadmin.action.DirectoryAddAction", "ru.selnedor.artixadmin.action.DirectoryEditAction", "ru.selnedor.artixadmin.action.DirectoryCopyAction"});
		commonActionGroup.fillActionBars(getViewSite().getActionBars());
		
		commonActionGroup.setEnabledEditGroupActions(false);
		
		super.createPartControl(parent);
		
		restoreState();
	}
	
	@Override
	public void selectionChanged(IWorkbenchPart part, ISelection selectionIn) {

		// При первом открытии и пустом выделении - берем выделение getSite().getPage()
		if (selectionIn.isEmpty() && firstInitial) {
			// On the first call with an empty selection, uses DocumentTableView's page selection
			// if there is one.
			ISelection selectionTemp = part.getSite().getPage().getSelection("ru.selnedor.artixadmin.view.document.DocumentTableView");
			selectionIn = selectionTemp == null ? selectionIn : selectionTemp;
		}

		log.trace("selectionChanged part {} selection {}", part, selectionIn);
		
		IStructuredSelection selection = (IStructuredSelection)selectionIn;

		// Parsed as: the sender is DocumentTableView, or (the selection is non-empty and
		// firstInitial is set). Anything from DocumentTableView lands here, so it never reaches
		// the clearing branch.
		if (part instanceof DocumentTableView || 
				( selectionIn != null && !selectionIn.isEmpty()) && firstInitial) { 
			// Отработаем выбор Document
			if (selection.size() == 1 && selection.getFirstElement() instanceof Document) {
				// Only a single Document selection builds input; for example, document 1001 on
				// cash 5 gives a Carditem with documentid 1001 and cashcode 5. Other selections
				// leave the panel as it was.
				Carditem carditem = (Carditem)LibActivator.getDefault().getActualClassResolver().getInstance(Carditem.class);
				Document document = (Document)selection.getFirstElement();
				carditem.setDocumentid(document.getDocumentid());
				carditem.setCashcode(document.getCashcode());
				getViewPanel().setInput(carditem);
			}
			
		} else if (part instanceof WorkshiftTableView) {
			// Или WorkshiftTableView, а именно их выбор сразу очистит вью
			Carditem carditem = (Carditem)LibActivator.getDefault().getActualClassResolver().getInstance(Carditem.class);
			// The reset input is a fresh Carditem with documentid -1.
			carditem.setDocumentid(-1);
			getViewPanel().setInput(carditem);
		}
		
		// Cleared on every call, whichever branch ran.
		firstInitial = false;
	}
	
	@Override
	protected String getID() {
		return ID;
	}
	
}
