/*
 * Shows additional prices as a detail table of the goods view. createPartControl builds a lazily
 * loaded table sorted by name and keeps adding disabled. When exactly one goods item is selected
 * in the goods view, selectionChanged builds a template InventPrice with that item's barcode. That
 * template becomes both the panel input and the add action's model, and the view title is renamed
 * after the item.
 */
package ru.selnedor.artixadmin.view.directory.goods;

import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IWorkbenchPart;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import ru.selnedor.cashadmin.LibActivator;
import ru.selnedor.cashadmin.domain.Invent;
import ru.selnedor.cashadmin.domain.InventPrice;

import su.obvaza.cashserver.security.SecurityKey;
import su.obvaza.yuki.action.DirectoryEditActionGroup;
import su.obvaza.yuki.provider.LazyContentProvider;
import su.obvaza.yuki.provider.PojoTableLabelProvider;
import su.obvaza.yuki.view.DirectoryTableView;

@SecurityKey(title = "Справочники. Товары. Дополнительные цены")
public class TpricesTableView extends DirectoryTableView<InventPrice> {

	public final static String ID = "ru.selnedor.artixadmin.view.directory.TpricesTableView";
	private static final Logger log = LoggerFactory.getLogger(TpricesTableView.class);

	@Override
	public void createPartControl(Composite parent) {
		setPojoClass(InventPrice.class);
		setViewPanel(new TpricesViewPanel(parent, SWT.NONE, false));
		getSite().setSelectionProvider(getViewer());
		LazyContentProvider<InventPrice> lazyContentProvider = new LazyContentProvider<>(InventPrice.class, (TableViewer) getViewer());
		// Rows are fetched lazily and ordered by price name.
		lazyContentProvider.setSortProperty("name");
		((TableViewer) getViewer()).setContentProvider(lazyContentProvider);
		((TableViewer) getViewer()).setLabelProvider(new PojoTableLabelProvider(getColumns()));
		commonActionGroup = new DirectoryEditActionGroup(InventPrice.class);
		commonActionGroup.fillActionBars(getViewSite().getActionBars());
		// Adding is off until a goods item is chosen, since a new price needs its barcode.
		commonActionGroup.getAddAction().setEnabled(false);
		super.createPartControl(parent);
		restoreState();
	}

	@Override
	public void selectionChanged(IWorkbenchPart part, ISelection selectionIn) {
		log.trace("selectionChanged part {} selection {}", part, selectionIn);
		IStructuredSelection selection = (IStructuredSelection) selectionIn;
		// All three conditions must hold. Otherwise nothing changes: the previous input, add model
		// and title stay in place.
		if(part instanceof InventTableView && selection.size() == 1 && selection.getFirstElement() instanceof Invent){			
			Invent tmc = (Invent) selection.getFirstElement();
			// The template is created through the class resolver. Setting only the barcode makes
			// it a filter for that item's prices and a pre-filled model for new ones.
			InventPrice price = LibActivator.getDefault().getActualClassResolver().getInstance(InventPrice.class);
			price.setBcode(tmc.getBcode());
			commonActionGroup.getAddAction().setModel(price);
			commonActionGroup.getAddAction().setEnabled(true);
			getViewPanel().setInput(price);
			// The title is the prefix, the barcode and the name, with no space after the prefix.
			// For example, barcode "123" and name "Milk" give "Параметры123-Milk".
			setPartName(new StringBuilder("Параметры").append(tmc.getBcode()).append("-").append(tmc.getName()).toString());
		}
	}
	
	protected String getID() {
		return ID;
	}
  	
}
