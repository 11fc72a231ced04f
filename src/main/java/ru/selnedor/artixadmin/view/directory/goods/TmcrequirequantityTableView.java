/*
 * Shows the directory of goods that require quantity entry as a standalone table sorted by goods
 * code. createPartControl builds the panel first and then the lazy content provider and label
 * provider. It sets up the edit actions without the copy action and finally hands over to the base
 * view.
 */
package ru.selnedor.artixadmin.view.directory.goods;

import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;

import ru.selnedor.cashadmin.domain.Tmcrequirequantity;

import su.obvaza.cashserver.security.SecurityKey;
import su.obvaza.yuki.action.DirectoryEditActionGroup;
import su.obvaza.yuki.provider.LazyContentProvider;
import su.obvaza.yuki.provider.PojoTableLabelProvider;
import su.obvaza.yuki.view.DirectoryTableView;

@SecurityKey(title = "Справочники. Свойства товаров. Товары с обязательным вводом количества")
public class TmcrequirequantityTableView extends DirectoryTableView<Tmcrequirequantity> {

	public final static String ID = "ru.selnedor.artixadmin.view.directory.goods.TmcrequirequantityTableView";

	@Override
	public void createPartControl(Composite parent) {
		setPojoClass(Tmcrequirequantity.class);
		setViewPanel(new TmcrequirequantityViewPanel(parent, SWT.NONE, false));
		getSite().setSelectionProvider(getViewer());
		LazyContentProvider<Tmcrequirequantity> lazyContentProvider = new LazyContentProvider<>(Tmcrequirequantity.class, (TableViewer) getViewer());
		// Rows are loaded lazily and ordered by goods code.
		lazyContentProvider.setSortProperty("tmccode");
		((TableViewer) getViewer()).setContentProvider(lazyContentProvider);
		((TableViewer) getViewer()).setLabelProvider(new PojoTableLabelProvider(getColumns()));
		getViewPanel().setInput(null);		
		commonActionGroup = new DirectoryEditActionGroup(Tmcrequirequantity.class);
		// The copy action is dropped by id before the group fills the view's action bars, so
		// copying is not offered here.
		commonActionGroup.removeAction(new String[]{"ru.selnedor.artixadmin.action.DirectoryCopyAction"});
		commonActionGroup.fillActionBars(getViewSite().getActionBars());
		// The base setup runs only after the panel, providers and actions exist; restoreState
		// comes last.
		super.createPartControl(parent);
		restoreState();
	}

	protected String getID() {
		return ID;
	}
        
        
    
}
