/*
 * Builds the flat product group directory view. It uses a group panel, a lazy content provider
 * with no sort property and a column-based label provider. It puts edit actions on the action
 * bars. The base createPartControl runs after this, then restoreState.
 */
package ru.selnedor.artixadmin.view.directory.goods;

import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;

import ru.selnedor.cashadmin.domain.InventGroup;

import su.obvaza.cashserver.security.SecurityKey;
import su.obvaza.yuki.action.DirectoryEditActionGroup;
import su.obvaza.yuki.provider.LazyContentProvider;
import su.obvaza.yuki.provider.PojoTableLabelProvider;
import su.obvaza.yuki.view.DirectoryTableView;

@SecurityKey(title="Справочники. Товары. Группы товаров")
public class GroupTableView extends DirectoryTableView<InventGroup>{

    public static final String ID = "ru.selnedor.artixadmin.view.directory.GroupTableView";

    @Override
    public void createPartControl(Composite parent) {
        setPojoClass(InventGroup.class);
        setViewPanel(new GroupViewPanel(parent, SWT.NONE, false));
        getSite().setSelectionProvider(getViewer());

        ((TableViewer)getViewer()).setContentProvider(new LazyContentProvider<InventGroup>(InventGroup.class, (TableViewer) getViewer()));
        ((TableViewer)getViewer()).setLabelProvider(new PojoTableLabelProvider(getColumns()));

        getViewPanel().setInput(null);

        // Uses the edit action group rather than the export group used by the country and
        // department views.
        commonActionGroup = new DirectoryEditActionGroup(InventGroup.class);
        commonActionGroup.fillActionBars(getViewSite().getActionBars());

        super.createPartControl(parent);
        // Restores saved view state last, after the base part control has been built.
        restoreState();
    }

    @Override
    protected String getID() {
        return ID;
    }

}
