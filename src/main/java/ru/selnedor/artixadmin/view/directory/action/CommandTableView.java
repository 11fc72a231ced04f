/*
 * Lists Command records in a lazily loaded table sorted by commandcode, with export actions; its
 * selection feeds CommandRoleTableView. createPartControl sets the pojo class and view panel
 * before getViewer is used, then wires the providers and action bars, and runs the parent setup
 * and restoreState last.
 */
package ru.selnedor.artixadmin.view.directory.action;

import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;

import ru.selnedor.cashadmin.domain.Command;

import su.obvaza.cashserver.security.SecurityKey;
import su.obvaza.yuki.action.DirectoryEditActionGroup;
import su.obvaza.yuki.action.DirectoryExportActionGroup;
import su.obvaza.yuki.provider.LazyContentProvider;
import su.obvaza.yuki.provider.PojoTableLabelProvider;
import su.obvaza.yuki.view.DirectoryTableView;

@SecurityKey(title = "Сервис. Действия. Команды")
public class CommandTableView extends DirectoryTableView<Command> {

    public static final String ID = "ru.selnedor.artixadmin.view.directory.CommandTableView";

    @Override
    public void createPartControl(Composite parent) {
		setPojoClass(Command.class);
		setViewPanel(new CommandViewPanel(parent, SWT.NONE, false));
        // Publishing the viewer as the site selection provider is what lets CommandRoleTableView
        // see the selected command.
        getSite().setSelectionProvider(getViewer());
		LazyContentProvider<Command> lazyContentProvider = new LazyContentProvider<>(Command.class, (TableViewer) getViewer());
		lazyContentProvider.setSortProperty("commandcode");
		((TableViewer)getViewer()).setContentProvider(lazyContentProvider);
        ((TableViewer)getViewer()).setLabelProvider(new PojoTableLabelProvider<Command>(getColumns()));
		getViewPanel().setInput(null);

		// The export group goes into the inherited edit-group field through a cast.
		commonActionGroup = (DirectoryEditActionGroup) new DirectoryExportActionGroup<Command>(Command.class);
		commonActionGroup.fillActionBars(getViewSite().getActionBars());

		super.createPartControl(parent);
		// Saved state is restored after super.createPartControl has built the part.
		restoreState();
    }
	
	@Override
	protected String getID() {
		return ID;
	}

}
