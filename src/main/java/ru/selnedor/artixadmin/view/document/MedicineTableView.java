/*
 * Shows the medicine records of a document in a lazily loaded table and decides what to show by
 * following selections in other workbench views. createPartControl configures the table and a
 * reduced action group before the base class builds the part, then restores saved state.
 * selectionChanged turns one selected goods or storno goods item into a Medicine filter with its
 * document and item ids and hands it to the view panel. The firstInitial flag persists between
 * calls, so only the first notification borrows a selection from the goods views.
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
import ru.selnedor.cashadmin.domain.docs.Goodsitem;
import ru.selnedor.cashadmin.domain.docs.Medicine;
import ru.selnedor.cashadmin.domain.docs.Stornogoodsitem;

import su.obvaza.cashserver.security.SecurityKey;
import su.obvaza.yuki.action.DirectoryEditActionGroup;
import su.obvaza.yuki.provider.LazyContentProvider;
import su.obvaza.yuki.provider.PojoTableLabelProvider;
import su.obvaza.yuki.view.DirectoryTableView;

@SecurityKey(title = "Документы. Документы. Лекарственные препараты")
public class MedicineTableView extends DirectoryTableView<Medicine> {

	private static final Logger log = LoggerFactory.getLogger(MedicineTableView.class);

	public static final String ID = "ru.selnedor.artixadmin.view.document.MedicineTableView";

	/**
	 * Stays true until the first selectionChanged call ends; while true, an empty incoming
	 * selection is replaced by one from the goods views, and a non-empty one is handled whatever
	 * part sent it.
	 */
	private boolean firstInitial = true;

	/**
	 * This is a callback that will allow us to create the viewer and initialize
	 * it.
	 */
	@Override
	public void createPartControl(Composite parent) {
		setPojoClass(Medicine.class);
		setViewPanel(new MedicineViewPanel(parent,0,true));
		getSite().setSelectionProvider(getViewer()); 
		((TableViewer) (getViewer())).setContentProvider(new LazyContentProvider(Medicine.class, ((TableViewer) (getViewer()))));
		((TableViewer) (getViewer())).setLabelProvider(new PojoTableLabelProvider(getColumns(),false));
		// Add, edit and copy are removed from the directory actions by id, so this view neither
		// creates nor changes records; the remaining edit-group actions start disabled.
		commonActionGroup = new DirectoryEditActionGroup(Medicine.class).removeAction(new String[]{"ru.selnedor.artixadmin.action.DirectoryAddAction","ru.selnedor.artixadmin.action.DirectoryEditAction","ru.selnedor.artixadmin.action.DirectoryCopyAction"});
		commonActionGroup.fillActionBars(getViewSite().getActionBars());
		commonActionGroup.setEnabledEditGroupActions(false);
		super.createPartControl(parent);
		restoreState();
	}

	@Override
	public void selectionChanged(IWorkbenchPart part, ISelection selectionIn) {
		// on the first call with an empty selection, take the one from the goods or storno goods view
		if (selectionIn.isEmpty() && firstInitial) {
			ISelection selectionTemp = part.getSite().getPage()
				.getSelection("ru.selnedor.artixadmin.view.document.GoodsItemTableView");
			// The storno goods view is consulted only when the page returns no selection for the
			// goods view; if both are null, the original empty selection is kept.
			if (selectionTemp == null){
				selectionTemp = part.getSite().getPage()
						.getSelection("ru.selnedor.artixadmin.view.document.StornoGoodsItemTableView");
			}
			selectionIn =  selectionTemp == null?selectionIn:selectionTemp;
		}
		log.trace("selectionChanged part {} selection {}", part, selectionIn);
		IStructuredSelection selection = (IStructuredSelection) selectionIn;
		// Entered when the goods view sent the event, or on the first call with a non-empty
		// selection from any part; input is set only if that selection holds exactly one
		// Goodsitem.
		if((part instanceof GoodsItemTableView)||!((selectionIn == null)||(selectionIn.isEmpty()) || !firstInitial)){
			if(selection.size() == 1 && selection.getFirstElement() instanceof Goodsitem){
				Goodsitem goodsitem = (Goodsitem)selection.getFirstElement();
				// A fresh Medicine from the class resolver serves as a filter: only the document
				// id and goods item id are set before it becomes the panel input.
				Medicine medicine = (Medicine) LibActivator.getDefault().getActualClassResolver().getInstance(Medicine.class);
				medicine.setDocumentid(goodsitem.getDocumentid());
				medicine.setGoodsitemid(goodsitem.getGoodsitemid());
				getViewPanel().setInput(medicine);
			}
		}else if((part instanceof StornoGoodsItemTableView)||!((selectionIn == null)||(selectionIn.isEmpty()) || !firstInitial)){
			if(selection.size() == 1 && selection.getFirstElement() instanceof Stornogoodsitem){
				Stornogoodsitem goodsitem = (Stornogoodsitem)selection.getFirstElement();
				Medicine medicine = (Medicine) LibActivator.getDefault().getActualClassResolver().getInstance(Medicine.class);
				medicine.setDocumentid(goodsitem.getDocumentid());
				medicine.setStornogoodsitemid(goodsitem.getStornogoodsitemid());
				getViewPanel().setInput(medicine);
			}
		}else if((part instanceof DocumentTableView)||(part instanceof WorkshiftTableView)){
			Medicine medicine = (Medicine) LibActivator.getDefault().getActualClassResolver().getInstance(Medicine.class);
			medicine.setGoodsitemid(-1);
			getViewPanel().setInput(medicine);			
		}
		// Cleared on every call, including calls that set no input, so the fallback lookup happens
		// at most once.
		firstInitial = false;
	}

	protected String getID() {
		return ID;
	}
	
}
