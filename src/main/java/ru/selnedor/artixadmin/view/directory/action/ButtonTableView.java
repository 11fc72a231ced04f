/*
 * Lists Button records in a lazily loaded table sorted by code, with export actions in the view's
 * action bars. createPartControl sets the pojo class and view panel first because the viewer comes
 * from that panel. It then wires the selection provider and the content and label providers and
 * clears the input, and only after that runs the parent setup and restoreState.
 */
package ru.selnedor.artixadmin.view.directory.action;

import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;

import ru.selnedor.cashadmin.domain.Button;

import su.obvaza.cashserver.security.SecurityKey;
import su.obvaza.yuki.action.DirectoryEditActionGroup;
import su.obvaza.yuki.action.DirectoryExportActionGroup;
import su.obvaza.yuki.provider.LazyContentProvider;
import su.obvaza.yuki.provider.PojoTableLabelProvider;
import su.obvaza.yuki.view.DirectoryTableView;

@SecurityKey(title = "Скидки. Скидки по кнопкам. Скидки по кнопкам")
public class ButtonTableView extends DirectoryTableView<Button> {

    public static final String ID = "ru.selnedor.artixadmin.view.directory.ButtonTableView";

	@Override
	protected String getID() {
		return ID;
	}
	
    @Override
    public void createPartControl(Composite parent) {
		setPojoClass(Button.class);
		setViewPanel(new ButtonViewPanel(parent, SWT.NONE, false));
        // The viewer becomes the site selection provider so other parts can react to the selected
        // button.
        getSite().setSelectionProvider(getViewer());
		LazyContentProvider<Button> lazyContentProvider = new LazyContentProvider<>(Button.class, (TableViewer) getViewer());
		lazyContentProvider.setSortProperty("code");
		((TableViewer)getViewer()).setContentProvider(lazyContentProvider);
        ((TableViewer)getViewer()).setLabelProvider(new PojoTableLabelProvider<Button>(getColumns()));
		getViewPanel().setInput(null);

		// The export group goes into the inherited edit-group field through a cast.
		commonActionGroup = (DirectoryEditActionGroup) new DirectoryExportActionGroup<Button>(Button.class);
		commonActionGroup.fillActionBars(getViewSite().getActionBars());

		super.createPartControl(parent);
		// Restoring state comes last, after super.createPartControl has built the part.
		restoreState();
    }
	

}
