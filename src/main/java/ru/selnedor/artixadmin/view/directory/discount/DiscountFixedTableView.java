/*
 * Lists fixed discounts in a lazily loaded table sorted by "disccode", using
 * DiscountFixedViewPanel for the columns. The panel input is cleared before the action group is
 * attached, and the action group comes from DirectoryExportActionGroup. Unlike the automatic
 * discount view, this view does not listen to other parts, and its add action keeps whatever state
 * the group gives it.
 */
package ru.selnedor.artixadmin.view.directory.discount;

import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;

import ru.selnedor.cashadmin.domain.DiscountFixed;

import su.obvaza.cashserver.security.SecurityKey;
import su.obvaza.yuki.action.DirectoryEditActionGroup;
import su.obvaza.yuki.action.DirectoryExportActionGroup;
import su.obvaza.yuki.provider.LazyContentProvider;
import su.obvaza.yuki.provider.PojoTableLabelProvider;
import su.obvaza.yuki.view.DirectoryTableView;

@SecurityKey(title = "Скидки. Фиксированные скидки. Фиксированные скидки")
public class DiscountFixedTableView extends DirectoryTableView<DiscountFixed>{
    public static final String ID = "ru.selnedor.artixadmin.view.directory.discount.DiscountFixedTableView";

    @Override
    public void createPartControl(Composite parent) {
        setPojoClass(DiscountFixed.class);
        setViewPanel(new DiscountFixedViewPanel(parent, SWT.NONE, false));
        getSite().setSelectionProvider(getViewer());
        LazyContentProvider<DiscountFixed> lazyContentProvider = new LazyContentProvider<DiscountFixed>(DiscountFixed.class, (TableViewer)getViewer());
        lazyContentProvider.setSortProperty("disccode");
        ((TableViewer)getViewer()).setContentProvider(lazyContentProvider);
        ((TableViewer)getViewer()).setLabelProvider(new PojoTableLabelProvider(getColumns()));       
        
        // The panel starts with a null input; no template object is prepared here, as the
        // automatic view does.
        getViewPanel().setInput(null);
        
        // The export group is cast to DirectoryEditActionGroup so it fits the inherited
        // commonActionGroup field, which is then used the same way as in the other views.
        commonActionGroup = (DirectoryEditActionGroup)new DirectoryExportActionGroup(DiscountFixed.class);    
        commonActionGroup.fillActionBars(getViewSite().getActionBars());
        super.createPartControl(parent);
        restoreState(); 
    }

    @Override
    protected String getID() {        
        return ID;
    }

}
