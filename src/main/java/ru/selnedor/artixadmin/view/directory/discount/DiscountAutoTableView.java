/*
 * Lists automatic discount conditions in a lazily loaded table sorted by "disccode", and allows
 * adding a condition only while exactly one price scheme is selected in a SpricesTableView part.
 * createPartControl sets up the panel, the content and label providers and the edit action group,
 * with the add action disabled at first. selectionChanged then builds a DiscountAuto bound to the
 * chosen Sprices. It hands that object to the add action as its model and to the panel as its
 * input, so a new condition is created for that scheme.
 */
package ru.selnedor.artixadmin.view.directory.discount;

import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IWorkbenchPart;

import ru.selnedor.artixadmin.view.directory.goods.SpricesTableView;
import ru.selnedor.cashadmin.LibActivator;
import ru.selnedor.cashadmin.domain.DiscountAuto;
import ru.selnedor.cashadmin.domain.Sprices;

import su.obvaza.cashserver.security.SecurityKey;
import su.obvaza.yuki.action.DirectoryEditActionGroup;
import su.obvaza.yuki.provider.LazyContentProvider;
import su.obvaza.yuki.provider.PojoTableLabelProvider;
import su.obvaza.yuki.view.DirectoryTableView;

@SecurityKey(title = "Скидки. Автоматические скидки. Условия автоматических скидок")
public class DiscountAutoTableView extends DirectoryTableView<DiscountAuto> {
    public static final String ID = "ru.selnedor.artixadmin.view.directory.discount.DiscountAutoTableView";

    @Override
    public void createPartControl(Composite parent) {
        setPojoClass(DiscountAuto.class);
        // The panel is created with selectMode false, so it works as an editable directory rather
        // than a picker.
        setViewPanel(new DiscountAutoViewPanel(parent, SWT.NONE, false));
        getSite().setSelectionProvider(getViewer());
        LazyContentProvider<DiscountAuto> lazyContentProvider = new LazyContentProvider<DiscountAuto>(DiscountAuto.class, (TableViewer)getViewer());
        lazyContentProvider.setSortProperty("disccode");
        ((TableViewer)getViewer()).setContentProvider(lazyContentProvider);
        ((TableViewer)getViewer()).setLabelProvider(new PojoTableLabelProvider(getColumns()));       
        
        commonActionGroup = new DirectoryEditActionGroup(DiscountAuto.class);    
        commonActionGroup.fillActionBars(getViewSite().getActionBars());
        // A new condition needs a scheme, and none is known yet; selectionChanged turns adding on
        // once a single Sprices row is picked.
        commonActionGroup.getAddAction().setEnabled(false);  
        // The base setup runs only after the viewer, providers and action group are configured.
        super.createPartControl(parent);
        restoreState(); 
    }    

	@Override
	public void selectionChanged(IWorkbenchPart part, ISelection selectionIn) {
		IStructuredSelection selection = (IStructuredSelection) selectionIn;
		// Selections from any other part, including this view's own table, are ignored and leave
		// the add action as it is.
		if (part instanceof SpricesTableView) {
			if ((selection.size() == 1) && (selection.getFirstElement() instanceof Sprices)) {
				final Sprices sheme = (Sprices)selection.getFirstElement();
				// The instance comes from the class resolver rather than a constructor, and its
				// scheme is set before it becomes the add model.
				DiscountAuto discountAuto = (DiscountAuto)(LibActivator.getDefault().getActualClassResolver().getInstance(DiscountAuto.class));
				discountAuto.setScheme(sheme);
				commonActionGroup.getAddAction().setModel(discountAuto);	
				commonActionGroup.getAddAction().setEnabled(true);
				getViewPanel().setInput(discountAuto);	
			}
			else {
				// No selection, several rows, or an element that is not a Sprices disables adding
				// again.
				commonActionGroup.getAddAction().setEnabled(false);
			}
		}
	}

	@Override
	protected String getID() {        
		return ID;
	}
    @Override
    protected boolean isMaster() {
        return false;
    }

}
