/*
 * Shows discount records (Discitem) in a table fed by a LazyContentProvider, with the add, edit
 * and copy actions removed. selectionChanged listens to other workbench parts: a single selected
 * Goodsitem becomes a Discitem template carrying its goodsitemid and cashcode, which is set as the
 * panel input. Selections from document or shift views reset the input to a template with
 * goodsitemid -1. The firstInitial flag lets only the first selection event borrow the goods
 * view's current selection.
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
import ru.selnedor.cashadmin.domain.docs.Discitem;
import ru.selnedor.cashadmin.domain.docs.Goodsitem;

import su.obvaza.cashserver.security.SecurityKey;
import su.obvaza.yuki.action.DirectoryEditActionGroup;
import su.obvaza.yuki.provider.LazyContentProvider;
import su.obvaza.yuki.provider.PojoTableLabelProvider;
import su.obvaza.yuki.view.DirectoryTableView;

@SecurityKey(title = "Документы. Документы. Карты")
public class DiscItemTableView extends DirectoryTableView<Discitem> {

	public static final String ID = "ru.selnedor.artixadmin.view.document.DiscItemTableView";

	private static final Logger log = LoggerFactory
			.getLogger(DiscItemTableView.class);

	/**
	 * True until the first selectionChanged call ends; while true, an empty incoming selection is
	 * swapped for the goods view's selection.
	 */
	private boolean firstInitial = true;

	@Override
	public void createPartControl(Composite parent) {
		// The pojo class and panel must be set before getViewer and getColumns are used below,
		// since both come from the panel.
		setPojoClass(Discitem.class);
		setViewPanel(new DiscItemViewPanel(parent, SWT.NONE, true));
		// Publishing the viewer as the site's selection provider lets other parts listen to rows
		// picked here.
		getSite().setSelectionProvider(getViewer());
		((TableViewer) getViewer())
		.setContentProvider(new LazyContentProvider(Discitem.class,
				(TableViewer) getViewer()  ));
		((TableViewer) getViewer()).setLabelProvider(new PojoTableLabelProvider(getColumns(), false));

		// Groups
		commonActionGroup =
			new DirectoryEditActionGroup(Discitem.class).removeAction(new String[] {
					"ru.selnedor.artixadmin.action.DirectoryAddAction",
					"ru.selnedor.artixadmin.action.DirectoryEditAction",
					"ru.selnedor.artixadmin.action.DirectoryCopyAction" });
		commonActionGroup.fillActionBars(getViewSite().getActionBars());
		// The action group is filled first and edit actions are disabled only after the parent
		// set-up, so that set-up cannot turn them back on.
		super.createPartControl(parent);	
		commonActionGroup.setEnabledEditGroupActions(false);
		// Runs last, once viewer, providers and actions all exist.
		restoreState();
	}


	/**
	 * Example: on the first event, from an unrelated part with an empty selection, while
	 * GoodsItemTableView has one goods row selected, selectionIn becomes that row. It is no longer
	 * empty and firstInitial is true, so the first branch is skipped and the else branch loads
	 * that row's discounts. Afterwards firstInitial is false, so only events from
	 * GoodsItemTableView reach the else branch.
	 */
	@Override
	public void selectionChanged(IWorkbenchPart part, ISelection selectionIn) {
		if (selectionIn.isEmpty() && firstInitial){
			ISelection selectionTemp = part.getSite().getPage().getSelection("ru.selnedor.artixadmin.view.document.GoodsItemTableView");
			selectionIn = selectionTemp==null?selectionIn:selectionTemp;
		}
		
		log.trace("selectionChanged part {} selection {}", part, selectionIn);
		IStructuredSelection selection = (IStructuredSelection) selectionIn;
		// Events from GoodsItemTableView always skip this branch; other parts enter it when the
		// selection is empty or after the first call.
		if (!(part instanceof GoodsItemTableView)
				&& (selectionIn==null
				|| selectionIn.isEmpty()
				|| !firstInitial)){
			if (part instanceof DocumentTableView
					|| part instanceof WorkshiftTableView){
				Discitem discitem = (Discitem) LibActivator.getDefault()
						.getActualClassResolver().getInstance(Discitem.class);
				// The goodsitemid -1 on the template replaces any goods row shown before.
				discitem.setGoodsitemid(-1);
				getViewPanel().setInput(discitem);
			}
		}else if (selection.size() == 1 && selection.getFirstElement() instanceof Goodsitem) {
			Discitem discitem = (Discitem) LibActivator.getDefault()
					.getActualClassResolver().getInstance(Discitem.class);
			Goodsitem goodsitem = (Goodsitem) selection.getFirstElement();
			// Only goodsitemid and cashcode are copied from the goods row into the template.
			discitem.setGoodsitemid(goodsitem.getGoodsitemid());
			discitem.setCashcode(goodsitem.getCashcode());
			getViewPanel().setInput(discitem);
		}

		// Cleared on every call, whichever branch ran, so the borrowing above happens at most
		// once.
		firstInitial = false;
	}


	protected  String getID(){
		return ID;
	}

}
