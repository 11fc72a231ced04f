/*
 * Shows bonus rows for the goods item chosen elsewhere in the workbench. createPartControl builds
 * a BonusItemViewPanel, puts a lazy content provider and a label provider on its viewer, and
 * strips the add, edit and copy actions. selectionChanged turns a single selected Goodsitem into a
 * Bonusitem that carries its goodsitemid and cashcode, and hands it to the panel as input.
 * Selections from DocumentTableView or WorkshiftTableView reset that input instead. The
 * firstInitial flag lets only the first selectionChanged call borrow the GoodsItemTableView
 * selection from the page.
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
import ru.selnedor.cashadmin.domain.docs.Bonusitem;
import ru.selnedor.cashadmin.domain.docs.Goodsitem;

import su.obvaza.cashserver.security.SecurityKey;
import su.obvaza.yuki.action.DirectoryEditActionGroup;
import su.obvaza.yuki.provider.LazyContentProvider;
import su.obvaza.yuki.provider.PojoTableLabelProvider;
import su.obvaza.yuki.view.DirectoryTableView;

@SecurityKey(title="Документы. Документы. Бонусы")
public class BonusItemTableView 
	extends DirectoryTableView<Bonusitem> {
	
	private static final Logger log = LoggerFactory
			.getLogger(BonusItemTableView.class);
	
	public static final String ID = "ru.selnedor.artixadmin.view.document.BonusItemTableView";

	/**
	 * True only until the end of the first selectionChanged call; it enables the page-selection
	 * fallback and the non-goods branch on that call.
	 */
	private boolean firstInitial = true;
	

	@Override
	public void createPartControl(Composite parent) {
		
		setPojoClass(Bonusitem.class);
		setViewPanel(new BonusItemViewPanel(parent, SWT.NONE, true));
		// Registers the viewer as the site's selection provider, so selections made in this table
		// are published to other workbench parts.
		getSite().setSelectionProvider(getViewer());

		((TableViewer)getViewer()).setContentProvider(new LazyContentProvider(Bonusitem.class, (TableViewer)getViewer()));
		((TableViewer)getViewer()).setLabelProvider(new PojoTableLabelProvider(getColumns(), false));
		
		// Add, edit and copy actions are removed from the group, and the remaining edit-group
		// actions are disabled, all before super.createPartControl(parent) runs; restoreState()
		// comes last.
		commonActionGroup = new DirectoryEditActionGroup(Bonusitem.class).removeAction(new String[] {"ru.selnedor.artixadmin.action.DirectoryAddAction", "ru.selnedor.artixadmin.action.DirectoryEditAction", "ru.selnedor.artixadmin.action.DirectoryCopyAction"});
		commonActionGroup.fillActionBars(getViewSite().getActionBars());
		
		commonActionGroup.setEnabledEditGroupActions(false);
		
		super.createPartControl(parent);
	
		restoreState();
	}

	
	@Override
	public void selectionChanged(IWorkbenchPart part, ISelection selectionIn) {
		
		// При первом открытии и пустом выделении - берем выделение getSite().getPage()
		if (selectionIn.isEmpty() && firstInitial) {
			// Falls back to the page's current selection in GoodsItemTableView; a null result
			// keeps the empty selection.
			ISelection selectionTemp = part.getSite().getPage().getSelection("ru.selnedor.artixadmin.view.document.GoodsItemTableView");
			selectionIn = selectionTemp == null ? selectionIn : selectionTemp;
		}

		log.trace("selectionChanged part {} selection {}", part, selectionIn);
		
		IStructuredSelection selection = (IStructuredSelection)selectionIn;

		// && binds tighter than ||, so this reads as: the sender is GoodsItemTableView, or (the
		// selection is non-empty and firstInitial is set). On the first call, a borrowed Goodsitem
		// selection is therefore loaded even when part is some other view.
		if (part instanceof GoodsItemTableView || 
				( selectionIn != null && !selectionIn.isEmpty()) && firstInitial) { 
			// Отработаем выбор Goodsitem
			if (selection.size() == 1 && selection.getFirstElement() instanceof Goodsitem) {
				Goodsitem goodsitem = (Goodsitem)selection.getFirstElement();
				// A fresh Bonusitem from the class resolver gets only goodsitemid and cashcode and
				// becomes the panel input; for example, goods item 42 on cash 3 gives goodsitemid
				// 42 and cashcode 3. Selections of more than one element, or of other types,
				// change nothing.
				Bonusitem bonusitem = (Bonusitem)LibActivator.getDefault().getActualClassResolver().getInstance(Bonusitem.class);
				bonusitem.setGoodsitemid(goodsitem.getGoodsitemid());
				bonusitem.setCashcode(goodsitem.getCashcode());
				getViewPanel().setInput(bonusitem);
			}
			
		} else if (part instanceof DocumentTableView || part instanceof WorkshiftTableView) {
			// Или DocumentTableView или WorkshiftTableView, а именно их выбор сразу очистит вью
			Bonusitem bonusitem = (Bonusitem)LibActivator.getDefault().getActualClassResolver().getInstance(Bonusitem.class);
			// The clearing input is a fresh Bonusitem whose goodsitemid is -1 instead of a real
			// id.
			bonusitem.setGoodsitemid(-1);
			getViewPanel().setInput(bonusitem);
		}
		
		// Cleared after every branch, including calls that changed nothing.
		firstInitial = false;
	}

	@Override
	protected String getID() {
		return ID;
	}
	
}
