/*
 * Lists Cashconfig name/value records in a lazily loaded table sorted by name, with export
 * actions. Inside createPartControl the pojo class and view panel are set before any call to
 * getViewer, since the viewer belongs to that panel. Provider wiring and action bars follow, and
 * then the parent setup and restoreState run last.
 */
package ru.selnedor.artixadmin.view.directory.action;

import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;

import ru.selnedor.cashadmin.domain.Cashconfig;

import su.obvaza.cashserver.security.SecurityKey;
import su.obvaza.yuki.action.DirectoryEditActionGroup;
import su.obvaza.yuki.action.DirectoryExportActionGroup;
import su.obvaza.yuki.provider.LazyContentProvider;
import su.obvaza.yuki.provider.PojoTableLabelProvider;
import su.obvaza.yuki.view.DirectoryTableView;

@SecurityKey(title = "Сервис. Настройки кассы. Настройки кассы")
public class CashconfigTableView extends DirectoryTableView<Cashconfig> {

    public static final String ID = "ru.selnedor.artixadmin.view.directory.CashconfigTableView";

    @Override
    public void createPartControl(Composite parent) {
		setPojoClass(Cashconfig.class);
		setViewPanel(new CashconfigViewPanel(parent, SWT.NONE, false));
        // The viewer is published as the site selection provider.
        getSite().setSelectionProvider(getViewer());
		LazyContentProvider<Cashconfig> lazyContentProvider = new LazyContentProvider<>(Cashconfig.class, (TableViewer) getViewer());
		lazyContentProvider.setSortProperty("name");
		((TableViewer)getViewer()).setContentProvider(lazyContentProvider);
        ((TableViewer)getViewer()).setLabelProvider(new PojoTableLabelProvider<Cashconfig>(getColumns()));
		getViewPanel().setInput(null);

		// The export group is kept in the inherited edit-group field through a cast.
		commonActionGroup = (DirectoryEditActionGroup) new DirectoryExportActionGroup<Cashconfig>(Cashconfig.class);
		commonActionGroup.fillActionBars(getViewSite().getActionBars());
		
		super.createPartControl(parent);
		// State is restored after the parent has built the part.
		restoreState();
    }
	
	@Override
	protected String getID() {
		return ID;
	}

}
