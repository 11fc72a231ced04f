/*
 * Lists the coupons of the card item selected in the card item table view. createPartControl wires
 * the coupon panel, a lazy content provider, a label provider and an action group without add,
 * edit and copy, then restores state. selectionChanged turns a single selected Carditem from that
 * view into a Couponitem prototype used as the panel's input. Any other selection leaves the
 * current input unchanged.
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
import ru.selnedor.cashadmin.domain.docs.Carditem;
import ru.selnedor.cashadmin.domain.docs.Couponitem;

import su.obvaza.cashserver.security.SecurityKey;
import su.obvaza.yuki.action.DirectoryEditActionGroup;
import su.obvaza.yuki.provider.LazyContentProvider;
import su.obvaza.yuki.provider.PojoTableLabelProvider;
import su.obvaza.yuki.view.DirectoryTableView;

@SuppressWarnings("serial")
@SecurityKey(title="Документы. Документы. Купоны")
public class CouponitemTableView extends DirectoryTableView<Couponitem> {
	public static final String ID="ru.selnedor.artixadmin.view.document.CouponitemTableView"; //$NON-NLS-1$
	public static final Logger log=LoggerFactory.getLogger(CouponitemTableView.class);
	
	@Override
	public void createPartControl(Composite parent) {
		setPojoClass(Couponitem.class);
		// selectMode is false here, unlike in the client and journal views.
		setViewPanel(new CouponitemViewPanel(parent, 0, false));
		getSite().setSelectionProvider(getViewer());
    	((TableViewer)getViewer()).setContentProvider(new LazyContentProvider(Couponitem.class, (TableViewer)getViewer()));
		((TableViewer)getViewer()).setLabelProvider(new PojoTableLabelProvider(getColumns(), false));
		commonActionGroup=new DirectoryEditActionGroup(Couponitem.class)
			.removeAction(new String[]{"ru.selnedor.artixadmin.action.DirectoryAddAction", //$NON-NLS-1$
					"ru.selnedor.artixadmin.action.DirectoryEditAction","ru.selnedor.artixadmin.action.DirectoryCopyAction"}); //$NON-NLS-1$ //$NON-NLS-2$
		commonActionGroup.fillActionBars(getViewSite().getActionBars());
		super.createPartControl(parent);
		restoreState();
	}
	
	@Override
	public void selectionChanged(IWorkbenchPart part, ISelection selectionIn) {
		log.trace("selectionChanged part {} selection {}",part,selectionIn); //$NON-NLS-1$
		// The cast runs before the part is checked, so every incoming selection must be
		// structured.
		IStructuredSelection selection = (IStructuredSelection) selectionIn;
		if(part instanceof CardItemTableView && (selection.size() == 1 && 
				(selection.getFirstElement() instanceof Carditem))){
			Carditem carditem=(Carditem)selection.getFirstElement();
			// The new input is a Couponitem, built through the class resolver, with only its card
			// item set.
			Couponitem couponitem=(Couponitem)LibActivator.getDefault().getActualClassResolver()
					.getInstance(Couponitem.class);
			couponitem.setCarditem(carditem);
			getViewPanel().setInput(couponitem);
		}
	}
	
	protected String getID() {
		return ID;
	}
}
