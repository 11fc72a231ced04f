/*
 * Opens the accumulative discount scheme directory as a workbench view. createPartControl sets up
 * the panel and a lazy content provider sorted by code. It then attaches an export action group
 * with the copy action id removed. Finally it lets the base class finish the part and restores
 * saved state.
 */
package ru.selnedor.artixadmin.view.directory.goods;

import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;

import ru.selnedor.cashadmin.domain.AccumulateSprices;

import su.obvaza.cashserver.security.SecurityKey;
import su.obvaza.yuki.action.DirectoryExportActionGroup;
import su.obvaza.yuki.provider.LazyContentProvider;
import su.obvaza.yuki.provider.PojoTableLabelProvider;
import su.obvaza.yuki.view.DirectoryTableView;

@SecurityKey(title="Скидки. Накопительные скидки. Схемы скидок")
public class AccumulateSpricesTableView extends DirectoryTableView<AccumulateSprices> {
    /**
     * The id string names the directory package rather than goods, where the class lives, so
     * anything that opens this view must use this exact value.
     */
    public static final String ID = "ru.selnedor.artixadmin.view.directory.AccumulateSpricesTableView";

    public void createPartControl(Composite parent) {
        setPojoClass(AccumulateSprices.class);
        setViewPanel(new AccumulateSpricesViewPanel(parent, SWT.NONE, false));
        getSite().setSelectionProvider(getViewer());

        LazyContentProvider<AccumulateSprices> lazyContentProvider = new LazyContentProvider<AccumulateSprices>(AccumulateSprices.class, (TableViewer) getViewer());
        lazyContentProvider.setSortProperty("code");
        ((TableViewer) getViewer()).setContentProvider(lazyContentProvider);
        ((TableViewer) getViewer()).setLabelProvider(new PojoTableLabelProvider(getColumns()));

        getViewPanel().setInput(null);
        // removeAction's return value is what gets stored, so that call must hand back the group
        // for fillActionBars to work on it.
        commonActionGroup = new DirectoryExportActionGroup(AccumulateSprices.class).removeAction(new String[] {"ru.selnedor.artixadmin.action.DirectoryCopyAction"});
        commonActionGroup.fillActionBars(getViewSite().getActionBars());

        super.createPartControl(parent);
        restoreState();
    }

    protected String getID() {
        return ID;
    }
}
